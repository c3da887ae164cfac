/*
 * Drives the leaderboard activity under Robolectric against an in-memory Firebase database that
 * each test refills before the activity reads it. setUp writes score and details records, starts
 * the activity and drains the main looper so the asynchronous reads have landed; the helpers then
 * read the list, its size and the rank banner. Tests check how scores are joined with details,
 * ordering and reversal by each sort button, search filtering, switching test durations, restart
 * behaviour and the time-unit formatting of stored millisecond values.
 */
package com.norravo.throttlebench.activities;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.os.Build;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.norravo.throttlebench.R;
import com.norravo.throttlebench.utils.utils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** Scores of three devices (this one among them) and one without details, for 5 minutes. */
@RunWith(RobolectricTestRunner.class)
public class LeaderboardTest {
    leaderboard board;
    ActivityController<leaderboard> controller;

    /**
     * Writes one device's records under the rank node: a Details entry only when model or raw
     * model is present, and a calculated entry for the 5 minute scores with times taken in the
     * order average, max, min, median. times must therefore hold at least four values.
     */
    static void device(String key, String model, String rawModel, String cpu, String rawCpu, String... times) {
        DatabaseReference rank = FirebaseDatabase.getInstance().getReference("com_norravo_throttlebench/rank");
        Map<String, Object> details = new HashMap<>();
        details.put("model", model);
        details.put("raw_phone_model", rawModel);
        details.put("cpu_model", cpu);
        details.put("raw_cpu_model", rawCpu);
        if (model != null || rawModel != null) rank.child("Details").child(key).setValue(details);
        Map<String, Object> calculated = new HashMap<>();
        calculated.put("average", times[0]);
        calculated.put("max", times[1]);
        calculated.put("min", times[2]);
        calculated.put("median", times[3]);
        rank.child("scores/300").child(key).child("calculated").setValue(calculated);
    }

    @Before
    public void setUp() {
        // Wipes the whole database so records left by an earlier test cannot add rows or change
        // the rank.
        FirebaseDatabase.getInstance().getReference("").removeValue();
        device("googlepixel7", "Google Pixel 7", "Pixel 7", "Tensor G2", "gs201", "5.0", "9.0", "2.0", "6.0");
        // This device's key comes from utils.getPathString, so the activity can find it for the
        // banner; its 3.0 average is the lowest of the four, placing it first.
        device(utils.getPathString(), Build.MANUFACTURER + " " + Build.MODEL, Build.MODEL, null, "board-x", "3.0", "4.0", "1.0", "3.5");
        // No model, so the list is expected to fall back to the raw model SM-G991B; its 1500,
        // 150000 and 50 exercise the second, minute and millisecond units.
        device("samsungsmg991b", null, "SM-G991B", "Exynos 2100", "exynos", "1500.0", "150000.0", "50.0", "2.0");
        // read last, so the pass ends on an entry it drops
        device("zznodetails", null, null, null, null, "1.0", "1.0", "1.0", "1.0");
        // A lone 600 average for one device, so that duration should list one row while the 5
        // minute list stays at three.
        FirebaseDatabase.getInstance().getReference("com_norravo_throttlebench/rank/scores/600/googlepixel7/calculated/average").setValue("7.0");
        controller = Robolectric.buildActivity(leaderboard.class).setup();
        board = controller.get();
        // Lets the database listeners and UI posts queued during setup run before any assertion.
        shadowOf(Looper.getMainLooper()).idle();
    }

    String row(int position, int id) {
        RecyclerView rv = board.findViewById(R.id.leader_rv);
        // Measures and lays out the list at a fixed size so view holders exist; without layout
        // findViewHolderForAdapterPosition returns null and the cast would throw.
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(5000, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, 5000);
        return ((TextView) rv.findViewHolderForAdapterPosition(position).itemView.findViewById(id)).getText().toString();
    }

    int rows() {
        // Reads the adapter count, which needs no layout, so it also counts rows that would be off
        // screen.
        return ((RecyclerView) board.findViewById(R.id.leader_rv)).getAdapter().getItemCount();
    }

    String banner() {
        TextView banner = board.findViewById(R.id.device_rank_tv);
        // Null when hidden, so a hidden banner fails the text comparison instead of passing on
        // stale text.
        return banner.getVisibility() == View.VISIBLE ? banner.getText().toString() : null;
    }

    @Test
    public void listsJoinedScoresByAverageWithRankBanner() {
        // Four score entries but three rows: the entry without details is dropped.
        assertEquals(3, rows());
        assertEquals(Build.MANUFACTURER + " " + Build.MODEL, row(0, R.id.phone_tv));
        assertEquals("board-x", row(0, R.id.cpu_tv));
        assertEquals("Google Pixel 7", row(1, R.id.phone_tv));
        assertEquals("SM-G991B", row(2, R.id.phone_tv));
        assertEquals("1.5 Second", row(2, R.id.av_tv));
        assertEquals("2.5 Minute", row(2, R.id.ma_tv));
        assertEquals("50.0 MilliSecond", row(2, R.id.mi_tv));
        // First of three by average, so every other device is beaten.
        assertEquals("Your Device Ranked 1 of 3 Devices\nDefeated 100% Devices", banner());
        assertEquals(View.GONE, board.findViewById(R.id.progressBar).getVisibility());
    }

    @Test
    public void sortsAndReversesAgain() {
        board.findViewById(R.id.sort_me).performClick();
        assertEquals("SM-G991B", row(0, R.id.phone_tv));
        // After sort_me the slowest average comes first and this device sits second of three.
        assertEquals("Your Device Ranked 2 of 3 Devices\nDefeated 67% Devices", banner());
        board.findViewById(R.id.sort_me).performClick();
        assertEquals("Google Pixel 7", row(0, R.id.phone_tv));
        board.findViewById(R.id.sort_a).performClick();
        // Sorting by average after a reversal keeps descending order, putting this device last of
        // three.
        assertEquals("a new sort keeps the reversed order", "SM-G991B", row(0, R.id.phone_tv));
        assertEquals("Your Device Ranked 3 of 3 Devices\nDefeated 34% Devices", banner());
        board.findViewById(R.id.sort_ma).performClick();
        // Max values 150000, 9.0 and 4.0 stay descending, so SM-G991B leads; the same holds below
        // for min 50.0 against 2.0 and 1.0.
        assertEquals("SM-G991B", row(0, R.id.phone_tv));
        board.findViewById(R.id.sort_mi).performClick();
        assertEquals("SM-G991B", row(0, R.id.phone_tv));
        board.findViewById(R.id.sort_mi).performClick();
        // A second press on the same button flips to ascending min, where this device's 1.0 leads.
        assertEquals(Build.MANUFACTURER + " " + Build.MODEL, row(0, R.id.phone_tv));
    }

    @Test
    public void searchFiltersByPhoneOrCpu() {
        ((EditText) board.findViewById(R.id.search_et)).setText("EXYNOS");
        // Matching ignores case and covers the CPU fields: EXYNOS finds the raw cpu value exynos.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, rows());
        assertEquals("SM-G991B", row(0, R.id.phone_tv));
        ((EditText) board.findViewById(R.id.search_et)).setText("pixel");
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, rows());
        assertEquals("Google Pixel 7", row(0, R.id.phone_tv));
    }

    @Test
    public void searchTypedWhileReadingShowsOnlyItsMatches() {
        // Starts a new read and types before draining the looper, so the filter must apply to data
        // that arrives after the text changed.
        board.findViewById(R.id.test5).performClick();
        ((EditText) board.findViewById(R.id.search_et)).setText("EXYNOS");
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, rows());
        assertEquals(View.GONE, board.findViewById(R.id.progressBar).getVisibility());
    }

    @Test
    public void otherDurationsReadTheirOwnScores() {
        // No scores exist for this duration, so the list is empty, a toast appears and the empty
        // view shows.
        board.findViewById(R.id.test20).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, rows());
        assertEquals("Nothing Found", ShadowToast.getTextOfLatestToast());
        assertEquals(View.VISIBLE, board.findViewById(R.id.no_result_tv).getVisibility());
        board.findViewById(R.id.test10).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, rows());
        board.findViewById(R.id.test5).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(3, rows());
    }

    @Test
    public void startingAgainShowsTheFiveMinuteListAndWatchesSearchOnce() {
        // mListeners is TextView's own list of text watchers, read by reflection to count how many
        // are attached.
        List<?> watchers = ReflectionHelpers.getField(board.findViewById(R.id.search_et), "mListeners");
        int watching = watchers.size();
        board.findViewById(R.id.test10).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // A full stop and restart must bring back the 5 minute list although test10 was selected,
        // and must not attach another search watcher.
        controller.pause().stop().restart().resume();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(3, rows());
        assertEquals(watching, watchers.size());
    }

    @Test
    public void timeUnits() {
        // Values below 100 stay in milliseconds, rounded to one decimal so 99.999 shows as 100.0;
        // from 100 up to 99999 they divide by 1000 into seconds; 100000 divides by 60000 into 1.67
        // minutes.
        assertEquals("100.0 MilliSecond", leaderboard.convertToAppropriateTime("99.999"));
        assertEquals("0.1 Second", leaderboard.convertToAppropriateTime("100"));
        assertEquals("100.0 Second", leaderboard.convertToAppropriateTime("99999"));
        assertEquals("1.67 Minute", leaderboard.convertToAppropriateTime("100000"));
        assertNull(leaderboard.convertToAppropriateTime(null));
    }
}
