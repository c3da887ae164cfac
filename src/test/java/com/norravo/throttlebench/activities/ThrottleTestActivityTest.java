/*
 * Runs ThrottleTestActivity under Robolectric against a thermal zone written to files, then checks
 * what a run leaves behind: one RUN_ SharedPreferences file of per-second samples with min, median
 * and max, the uploaded scores and device details, and the result screen it opens. Each test
 * starts from an empty database tree and a fresh zone. Time moves by advancing the main looper's
 * clock one simulated second per tick. A back press answered with stop must leave no run and open
 * no result screen.
 */
package com.norravo.throttlebench.activities;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.view.WindowManager;

import androidx.appcompat.app.AppCompatActivity;

import com.google.firebase.database.FirebaseDatabase;
import com.norravo.throttlebench.R;
import com.norravo.throttlebench.utils.utils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.time.Duration;
import java.util.Map;

/** A whole throttle run: the per-second samples, the stored scores and the upload, then its result. */
@RunWith(RobolectricTestRunner.class)
public class ThrottleTestActivityTest {
    /**
     * A relative path, so the folders are created under the test run's working directory and
     * removed after each test.
     */
    static final File ZONE = new File("sys/class/thermal/zone_test_cpu");

    @Before
    public void setUp() throws IOException {
        // The database tree lives for the whole process, so uploads from earlier tests are wiped
        // here; an empty path refers to the root.
        FirebaseDatabase.getInstance().getReference("").removeValue();
        ZONE.mkdirs();
        // Try-with-resources closes both writers, so the text is on disk before any activity
        // starts.
        try (FileWriter type = new FileWriter(new File(ZONE, "type")); FileWriter temp = new FileWriter(new File(ZONE, "temp"))) {
            type.write("cpu-test\n");
            // Read back as 41.0, which the run test expects as the first value of the last stored
            // sample.
            temp.write("41000\n");
        }
    }

    @After
    public void tearDown() {
        // Files go first because File.delete does not remove a directory that still holds any; the
        // sys/class/thermal parents stay.
        for (File f : ZONE.listFiles()) f.delete();
        ZONE.delete();
    }

    static ThrottleTestActivity start(long time, boolean fbright) {
        // The time extra is the run length in seconds; setup() takes the activity through create,
        // start and resume before it is returned.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ThrottleTestActivity.class)
                .putExtra("time", time).putExtra("fbright", fbright).putExtra("single", true);
        return Robolectric.buildActivity(ThrottleTestActivity.class, intent).setup().get();
    }

    static SharedPreferences onlyRun() {
        // The shared_prefs folder sits beside the cache folder in the app's data directory, and
        // each run is saved in a file whose name begins RUN_.
        File[] runs = new File(RuntimeEnvironment.getApplication().getCacheDir().getParent(), "shared_prefs").listFiles((d, n) -> n.startsWith("RUN_"));
        // Null means no run is stored, which backThenStopLosesTheRun expects after a stop; more
        // than one run fails the next assertion.
        if (runs == null || runs.length == 0) return null;
        assertEquals(1, runs.length);
        // Dropping ".xml" turns the file name back into the preferences name; mode 0 is private.
        return RuntimeEnvironment.getApplication().getSharedPreferences(runs[0].getName().replace(".xml", ""), 0);
    }

    @Test
    public void fiveMinuteRunStoresSecondsScoresAndUploads() throws Exception {
        ThrottleTestActivity test = start(300, true);
        // Full brightness follows from fbright being true; a delta of 0 demands the exact value.
        assertEquals(WindowManager.LayoutParams.BRIGHTNESS_OVERRIDE_FULL, test.getWindow().getAttributes().screenBrightness, 0);
        assertTrue((test.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON) != 0);
        // 300 ticks of one second each make up exactly the requested run length.
        for (int s = 0; s < 300; s++) {
            Thread.sleep(1); // lets the worker finish units of work between two ticks
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        }
        // After the last second the activity finishes itself, without any user input.
        assertTrue(test.isFinishing());
        SharedPreferences run = onlyRun();
        assertEquals(300L, run.getLong("test_time", 0));
        assertTrue(Integer.parseInt(run.getString("version", "0")) >= 2);
        // Samples are keyed by second number, so "300" holds the last one (the other test finds
        // "5" after five seconds).
        String last = run.getString("300", null);
        // The stored string doubles as the failure message, so a mismatch shows what was saved.
        assertTrue(last, last.startsWith("[41.0, "));
        double min = Double.parseDouble(run.getString("min", null));
        double median = Double.parseDouble(run.getString("median", null));
        double max = Double.parseDouble(run.getString("max", null));
        // The summary values are stored as strings and must be positive and in order.
        assertTrue(min > 0 && min <= median && median <= max);

        // getNextStartedActivity removes the intent it returns, so it can be read only once.
        Intent next = shadowOf(test).getNextStartedActivity();
        assertEquals(result.class.getName(), next.getComponent().getClassName());
        // The result intent's time extra names the run file, RUN_<time>, which must still hold
        // test_time 300.
        assertEquals(300L, RuntimeEnvironment.getApplication().getSharedPreferences("RUN_" + next.getLongExtra("time", 0), 0).getLong("test_time", 0));
        // The upload sits under the run length and the device key from utils.getPathString, and
        // its median must equal the locally stored string.
        Map<?, ?> calculated = (Map<?, ?>) HomeTest.read("com_norravo_throttlebench/rank/scores/300/" + utils.getPathString() + "/calculated");
        assertEquals(run.getString("median", null), calculated.get("median"));
        Map<?, ?> details = (Map<?, ?>) HomeTest.read("com_norravo_throttlebench/rank/Details/" + utils.getPathString());
        // The uploaded model, normalised by getUpdatedPhone and lowercased, must give back the
        // device key.
        assertEquals(utils.getPathString(), MainActivity.getUpdatedPhone((String) details.get("model")).toLowerCase());

        // Starting result with that intent must show the run rather than close at once.
        result shown = Robolectric.buildActivity(result.class, next).setup().get();
        assertFalse(shown.isFinishing());
        // 300 seconds is labelled "5 Min".
        assertEquals("5 Min", ((android.widget.TextView) shown.findViewById(R.id.test_time_tv)).getText().toString());
    }

    @Test
    public void backThenStopLosesTheRun() {
        ThrottleTestActivity test = start(300, false);
        // Three seconds pass before the first back press.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        // Back opens a confirm dialog instead of leaving the activity.
        test.onBackPressed();
        android.app.AlertDialog dialog = (android.app.AlertDialog) ShadowDialog.getLatestDialog();
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick(); // continue
        // Runs the work the click posted before checking that the activity is still running.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(test.isFinishing());
        // Two more seconds make five in all, so the sample under "5" shows the run kept recording.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertNotNull(onlyRun().getString("5", null));
        // A second back press, this time answered with the positive button, stops the run.
        test.onBackPressed();
        ((android.app.AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick(); // stop
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(test.isFinishing());
        // Stopping deletes the RUN_ file, so onlyRun finds none, and no result screen is started.
        assertNull(onlyRun());
        assertNull(shadowOf(test).getNextStartedActivity());
    }

    @Test
    public void performanceColours() {
        AppCompatActivity a = Robolectric.buildActivity(AppCompatActivity.class).get();
        // 95 maps to good, 60 to middle and 20 to bad; the exact boundaries between the bands are
        // not pinned down by these cases.
        assertEquals(a.getColor(R.color.goodColor), ThrottleTestActivity.getColorValue(95, a));
        assertEquals(a.getColor(R.color.middleColor), ThrottleTestActivity.getColorValue(60, a));
        assertEquals(a.getColor(R.color.badColor), ThrottleTestActivity.getColorValue(20, a));
    }
}
