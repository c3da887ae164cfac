/*
 * Opens the result screen for runs written into shared preferences and checks what it derives from
 * them: throttle and temperature totals, the windows with the largest and smallest performance
 * drop, per-second fluctuation rows built on a worker thread, chart taps, and the ad loader and
 * donate flow. Each run lives in a preferences file named from the time extra passed in the
 * intent. AdUtils keeps static fields, so setUp resets them before every test.
 */
package com.norravo.throttlebench.activities;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import com.github.mikephil.charting.charts.BarChart;
import com.norravo.throttlebench.R;
import com.norravo.throttlebench.utils.utils;
import com.simpleapps.admaster.AdUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

/**
 * A stored run of 120 seconds: performance 100 up to second 62, then 75; temperature 40 °C for the
 * first minute, then 50 °C.
 */
@RunWith(RobolectricTestRunner.class)
public class ResultTest {
    @Before
    public void setUp() {
        // Static ad state outlives a test, so an ad or purchase left by one test would change the
        // donate checks of the next.
        AdUtils.bought = 0;
        AdUtils.TestRewardedInterstitialAd = null;
    }

    static void writeRun(long time, boolean withVersion) {
        SharedPreferences.Editor run = RuntimeEnvironment.getApplication().getSharedPreferences("RUN_" + time, 0).edit();
        for (int s = 1; s <= 120; s++) {
            // Each value is a bracketed pair of temperature then performance, keyed by second from
            // 1 to 120.
            run.putString("" + s, "[" + (s <= 60 ? 40f : 50f) + ", " + (s <= 62 ? 100f : 75f) + "]");
        }
        // Test time is stored in seconds; 300 is shown as 5 Min.
        run.putLong("test_time", 300);
        // Leaving out version 2 makes the screen refuse the run.
        if (withVersion) run.putString("version", "2");
        run.commit();
    }

    static ActivityController<result> build(long time) {
        return Robolectric.buildActivity(result.class, new Intent(RuntimeEnvironment.getApplication(), result.class).putExtra("time", time));
    }

    static result open(long time) {
        return build(time).setup().get();
    }

    static String text(result r, int id) {
        return ((TextView) r.findViewById(id)).getText().toString();
    }

    /** Waits for the worker thread that builds the fluctuation rows. */
    static void awaitRows(result r) throws InterruptedException {
        // Polls at most 200 times 20 ms, about four seconds, draining the main looper each time so
        // the worker's posted results reach the views.
        for (int i = 0; i < 200 && text(r, R.id.average_fluc_tv).isEmpty(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    @Test
    public void showsThrottleTemperatureTimeDropsAndFluctuations() throws Exception {
        writeRun(1000, true);
        result r = open(1000);
        assertEquals("5 Min", text(r, R.id.test_time_tv));
        // 100 falling to 75 is a 25.0% throttle; temperature rising from 40 to 50 is 10/40, or
        // 25%.
        assertEquals("25.0%", text(r, R.id.total_throttl_tv));
        assertEquals("25%", text(r, R.id.total_temp_tv));
        // 5-sample windows: only the one over seconds 61-65 mixes 100 and 75; the first steady one
        // is the smallest drop
        assertEquals("of 25.0% from 60 second to  65 second", text(r, R.id.hdrop_tv));
        // Labels start at the window's zero-based offset, so samples 1-5 read as 0 to 5.
        assertEquals("of 0.0% from 0 second to  5 second", text(r, R.id.ldrop_tv));

        awaitRows(r);
        LinearLayout rows = r.findViewById(R.id.drop_rate_ll);
        // 120 samples give 90 rows, the first at second 31.
        assertEquals(90, rows.getChildCount());
        LinearLayout first = (LinearLayout) rows.getChildAt(0);
        assertEquals("Performance At 31 Second is stable", ((TextView) first.getChildAt(0)).getText().toString());
        LinearLayout at62 = (LinearLayout) rows.getChildAt(31);
        assertEquals("Performance At 62 Second", ((TextView) at62.getChildAt(0)).getText().toString());
        assertEquals("12.08% More", ((TextView) at62.getChildAt(1)).getText().toString());
        assertTrue(text(r, R.id.average_fluc_tv).endsWith("%"));

        BarChart chart = r.findViewById(R.id.resultChart);
        // The x of the middle of bar 100, taking 120 bars spread evenly over the chart width; a
        // tap there selects that bar.
        float x = (100 - 1 + 0.5f) * chart.getWidth() / 120f;
        long now = SystemClock.uptimeMillis();
        chart.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, 10, 0));
        chart.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, x, 10, 0));
        // Second 100 falls after the drop, so it shows 75.
        assertEquals("75% at 100.0 Second", text(r, R.id.point_data_tv));
    }

    @Test
    public void dropWindowSpinnersChangeTheWindow() {
        writeRun(1000, true);
        result r = open(1000);
        ((Spinner) r.findViewById(R.id.hdrop_spinner)).setSelection(1);
        shadowOf(Looper.getMainLooper()).idle();
        // 15-sample windows: the fifth (seconds 61-75) holds the drop
        assertEquals("of 25.0% from 60 second to  75 second", text(r, R.id.hdrop_tv));
        ((Spinner) r.findViewById(R.id.hdrop_spinner)).setSelection(3);
        shadowOf(Looper.getMainLooper()).idle();
        // two 60-sample windows; the last one holds the drop
        assertEquals("of 25.0% from 60 second to  120 second", text(r, R.id.hdrop_tv));
        ((Spinner) r.findViewById(R.id.ldrop_spinner)).setSelection(3);
        shadowOf(Looper.getMainLooper()).idle();
        // The first 60 samples are all 100, so the smallest drop is 0.0% over the first window.
        assertEquals("of 0.0% from 0 second to  60 second", text(r, R.id.ldrop_tv));
    }

    @Test
    public void startingAgainKeepsTheRows() throws Exception {
        writeRun(1000, true);
        ActivityController<result> c = build(1000).setup();
        awaitRows(c.get());
        String average = text(c.get(), R.id.average_fluc_tv);
        // A full stop and restart must neither rebuild nor duplicate the rows; the sleep gives any
        // new worker time to finish before counting.
        c.pause().stop().restart().resume();
        Thread.sleep(300);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(90, ((LinearLayout) c.get().findViewById(R.id.drop_rate_ll)).getChildCount());
        assertEquals(average, text(c.get(), R.id.average_fluc_tv));
    }

    @Test
    public void interstitialArrivingOffScreenHidesTheLoader() {
        writeRun(1000, true);
        // Created, started and resumed but never made visible, so the interstitial arrives while
        // the window is not shown.
        result r = build(1000).create().start().resume().get();
        utils.loadSimpleInters(r, "inters");
        View loader = r.findViewById(R.id.adLoaderLayout);
        assertEquals(View.VISIBLE, loader.getVisibility());
        // Three seconds of looper time lets the load finish and the loader hide.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertEquals(View.GONE, loader.getVisibility());
    }

    @Test
    public void refusesRunsWithoutVersionTwo() {
        writeRun(2000, false);
        result r = open(2000);
        // The run lacks version 2, so the screen toasts and closes itself.
        assertEquals("Incompatible Tests, Please re-test", ShadowToast.getTextOfLatestToast());
        assertTrue(r.isFinishing());
    }

    @Test
    public void donateAnswersUnpaidAndStartAdIsShownAndReloaded() {
        writeRun(1000, true);
        // Loads a start ad through a MainActivity that is only built, not set up; the ad lands in
        // the static AdUtils field.
        utils.loadTestStartAd(Robolectric.buildActivity(MainActivity.class).get(), 0, StartActivity.Companion.getRINSList());
        shadowOf(Looper.getMainLooper()).idle();
        Object startAd = AdUtils.TestRewardedInterstitialAd;
        assertNotNull(startAd);
        result r = open(1000);
        View loader = r.findViewById(R.id.adLoaderLayout);
        assertEquals(View.VISIBLE, loader.getVisibility());
        // The start ad is shown while the loader covers the screen; afterwards a fresh one
        // replaces it.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        assertEquals(View.GONE, loader.getVisibility());
        assertNotSame(startAd, AdUtils.TestRewardedInterstitialAd);

        r.findViewById(R.id.donate).performClick();
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        // Purchases are not available in the test runtime, so the dialog answers with a toast and
        // nothing is bought.
        assertEquals("Donations are not available on this device", ShadowToast.getTextOfLatestToast());
        assertEquals(0, AdUtils.bought);
    }

    @Test
    public void donateHiddenWithoutStartAd() {
        writeRun(1000, true);
        result r = open(1000);
        // Without a loaded start ad the donate button stays hidden.
        assertEquals(View.GONE, r.findViewById(R.id.donate).getVisibility());
    }
}
