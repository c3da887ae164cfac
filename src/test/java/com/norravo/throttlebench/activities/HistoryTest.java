/*
 * Tests the history screen against RUN_<millis> preferences files written directly. A run's label
 * comes from test_time when present, and otherwise from its number of per-second entries. The list
 * orders runs by start millis, newest first.
 */
package com.norravo.throttlebench.activities;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import androidx.appcompat.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.widget.Button;
import android.widget.LinearLayout;

import com.norravo.throttlebench.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The list of stored runs, newest first, with labels from their test time or their length. */
@RunWith(RobolectricTestRunner.class)
public class HistoryTest {
    /**
     * Each run is its own preferences file named by its start millis, as ThrottleTestActivity
     * writes them.
     */
    static SharedPreferences.Editor run(long time) {
        return RuntimeEnvironment.getApplication().getSharedPreferences("RUN_" + time, 0).edit();
    }

    static String label(LinearLayout list, int i) {
        return ((Button) list.getChildAt(i)).getText().toString();
    }

    @Test
    public void listsNewestFirstOpensAndDeletes() {
        // Oldest run: test_time 600 labels it 10 Min Test.
        run(1000000000000L).putLong("test_time", 600).commit();
        SharedPreferences.Editor sized = run(1100000000000L);
        // No test_time, but 300 second entries, which falls in the window around 300 and labels it
        // 5 Min Test.
        for (int s = 0; s < 300; s++) sized.putString("" + s, "[40.0, 100.0]");
        sized.commit();
        // Newest run: a single entry matches no test length and labels it Debug Test.
        run(1200000000000L).putString("1", "[40.0, 100.0]").commit();
        history h = Robolectric.buildActivity(history.class).setup().get();
        LinearLayout list = h.findViewById(R.id.score_ll);
        assertEquals(3, list.getChildCount());
        assertTrue(label(list, 0), label(list, 0).startsWith("Debug Test - "));
        assertTrue(label(list, 1), label(list, 1).startsWith("5 Min Test - "));
        assertTrue(label(list, 2), label(list, 2).startsWith("10 Min Test - "));

        // The oldest row, last in the list, opens the result screen with that run's millis.
        list.getChildAt(2).performClick();
        Intent open = shadowOf(h).getNextStartedActivity();
        assertEquals(result.class.getName(), open.getComponent().getClassName());
        assertEquals(1000000000000L, open.getLongExtra("time", 0));

        // Long-pressing the newest row and confirming deletes it, leaving the 5 Min run at the
        // top.
        list.getChildAt(0).performLongClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, list.getChildCount());
        assertTrue(label(list, 0).startsWith("5 Min Test - "));
    }

    @Test
    public void noRunsSaysSo() {
        RuntimeEnvironment.getApplication().getSharedPreferences("options", 0).edit().putInt("rad_count", 1).commit();
        // With no RUN_ files the list stays empty and a toast explains why.
        history h = Robolectric.buildActivity(history.class).setup().get();
        assertEquals(0, ((LinearLayout) h.findViewById(R.id.score_ll)).getChildCount());
        assertEquals("No Tests, Start a Test to see results here", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void labelWindows() {
        // The window is inclusive, 20 either side: 280 and 320 match 300, while 279 and 321 don't.
        assertTrue(history.between(280, 300));
        assertTrue(history.between(320, 300));
        assertFalse(history.between(279, 300));
        assertFalse(history.between(321, 300));
    }
}
