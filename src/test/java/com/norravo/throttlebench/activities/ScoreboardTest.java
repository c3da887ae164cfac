/*
 * Checks the scoreboard screen, which puts this device's online 5 minute scores beside the means
 * of the runs stored locally. Online records come from LeaderboardTest.device in a cleared
 * in-memory Firebase database, and local runs are preferences files named RUN_ plus a time.
 */
package com.norravo.throttlebench.activities;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.google.firebase.database.FirebaseDatabase;
import com.norravo.throttlebench.R;
import com.norravo.throttlebench.utils.utils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** This device's online scores against the runs stored on it. */
@RunWith(RobolectricTestRunner.class)
public class ScoreboardTest {
    /**
     * Stores the four summary values as strings; a null average marks a run the screen should
     * skip.
     */
    static void localRun(long time, String average, String max, String min, String median) {
        RuntimeEnvironment.getApplication().getSharedPreferences("RUN_" + time, 0).edit()
                .putString("average", average).putString("max", max).putString("min", min).putString("median", median).commit();
    }

    static String text(scoreboard s, int id) {
        return ((TextView) s.findViewById(id)).getText().toString();
    }

    @Test
    public void comparesOnlineWithStoredRuns() {
        FirebaseDatabase.getInstance().getReference("").removeValue();
        LeaderboardTest.device(utils.getPathString(), "Maker Phone", "Phone", "Fast CPU", "fast", "4.0", "6.0", "2.0", "3.0");
        localRun(1, "2.0", "4", "1", "2.0");
        localRun(2, "4.0", "8", "3", "2.0");
        // This run has no average and is expected to be left out: with it, the max mean would be
        // 20/3 rather than 6.00.
        localRun(3, null, "8", "3", "2.0");
        scoreboard s = Robolectric.buildActivity(scoreboard.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Online V/S Offline Details of\nPhone - Maker Phone\nCPU - Fast CPU", text(s, R.id.phone_details_tv));
        assertEquals("4.00 ms/ops", text(s, R.id.on_avg_tv));
        assertEquals("3.00 ms/ops", text(s, R.id.on_med_tv));
        assertEquals(View.VISIBLE, s.findViewById(R.id.offline_cl).getVisibility());
        // Means of the two usable runs: average (2+4)/2 = 3, max (4+8)/2 = 6, min (1+3)/2 = 2,
        // median 2.
        assertEquals("3.00 ms/ops", text(s, R.id.off_avg_tv));
        assertEquals("6.00 ms/ops", text(s, R.id.off_max_tv));
        assertEquals("2.00 ms/ops", text(s, R.id.off_min_tv));
        assertEquals("2.00 ms/ops", text(s, R.id.off_med_tv));
        // Online median 3.0 against local 2.0 gives (3 - 2) / 2 = 50% faster, measured relative to
        // the local score.
        assertEquals("Your Device Scored 2.0 ms/ops at median & all the median score of your devices at online results is 3.0 ms/ops."
                + "\n Your device is 50.00% Faster Than online", text(s, R.id.score_results_tv));

        // No online scores exist for 600, so the online block hides and the empty message shows.
        s.findViewById(R.id.btn_600).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.GONE, s.findViewById(R.id.online_cl).getVisibility());
        assertEquals(View.VISIBLE, s.findViewById(R.id.no_result_tv).getVisibility());
    }

    @Test
    public void noDetailsOnline() {
        FirebaseDatabase.getInstance().getReference("").removeValue();
        scoreboard s = Robolectric.buildActivity(scoreboard.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        // With no Details record for this device, the header shows the not-found text.
        assertEquals("Online Phone Details Not Found", text(s, R.id.phone_details_tv));
        assertEquals(View.VISIBLE, s.findViewById(R.id.no_result_tv).getVisibility());
    }
}
