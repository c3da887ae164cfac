/*
 * Measures how a device's speed holds up under sustained load. Worker threads repeat unitOfWork
 * and add each unit's duration and count to two shared atomic counters. A main-thread tick drains
 * those counters once a second and turns them into milliseconds per unit and a percent of the best
 * second so far. It writes that percent and the temperature under the second's number. When the
 * set time is reached, finishTest stops the workers, stores and uploads average, max, min and
 * median, and opens the result screen for this run's start time.
 */
package com.norravo.throttlebench.activities;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import com.google.firebase.database.DatabaseReference;
import com.norravo.throttlebench.R;
import com.norravo.throttlebench.utils.utils;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.atomic.AtomicLong;

/**
 * The throttle test: loads one core ("single") or all of them with a fixed unit of work for "time"
 * seconds, stores each second's temperature and performance in RUN_<start millis>, then uploads the
 * run's scores and opens its result.
 */
public class ThrottleTestActivity extends AppCompatActivity {
    private final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Sum, in nanoseconds, of the durations of units that ended since the last tick, across all
     * workers; each tick resets it to 0.
     */
    private final AtomicLong unitNanos = new AtomicLong();
    /**
     * Count of units that ended since the last tick; divided into unitNanos it gives the mean
     * duration of one unit, not the total throughput of all workers.
     */
    private final AtomicLong units = new AtomicLong();
    /** Milliseconds per unit of work, one value a second. */
    private final List<Double> secondMillis = new ArrayList<>();
    /**
     * Volatile so the worker threads see it turn false and leave their loops.
     */
    private volatile boolean running;
    /**
     * time is the test length in seconds; start is the launch time in millis, which names this
     * run's preferences file and is handed to the result screen.
     */
    private long time, start;
    private int second;
    /**
     * Since bestMillis is the fastest second so far, lastPercent never exceeds 100; lastPercent
     * stays 0 until the first unit ends.
     */
    private double bestMillis = Double.MAX_VALUE, lastPercent;
    private SharedPreferences run;
    private TextView timeLeftTv, perfTv, tempTv;
    /**
     * Each unit's result is written here, so the loop's work has an effect outside the method.
     */
    static volatile double sink;

    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            // A tick already queued when the test stops or the screen closes returns here without
            // writing anything.
            if (!running) return;
            second++;
            // Each counter is reset as it is read, so a second only sees units that ended within
            // it.
            long done = units.getAndSet(0);
            long nanos = unitNanos.getAndSet(0);
            // A second in which no unit ended keeps the last measured performance.
            if (done > 0) {
                // Example: four workers each ending ten 25 ms units give nanos 1,000,000,000 and
                // done 40, so 25 ms per unit; with a best of 20 ms that is 20 / 25 * 100 = 80%.
                double millis = nanos / 1e6 / done;
                secondMillis.add(millis);
                bestMillis = Math.min(bestMillis, millis);
                lastPercent = bestMillis / millis * 100;
            }
            float temp = readTemperature(ThrottleTestActivity.this);
            // Stored under key "12" for second 12, with a value such as "[41.0, 80.0]"; the
            // percent is cast to float so both numbers print in the same form.
            run.edit().putString("" + second, "[" + temp + ", " + (float) lastPercent + "]").apply();
            timeLeftTv.setText(String.format(Locale.ENGLISH, "%d Second Left", time - second));
            perfTv.setText(String.format(Locale.ENGLISH, "Performance %.1f%%", lastPercent));
            // The percent is truncated to a whole number first, so 79.9% gets the middle colour,
            // not the good one.
            perfTv.setTextColor(getColorValue((long) lastPercent, ThrottleTestActivity.this));
            tempTv.setText(String.format(Locale.ENGLISH, "Temperature %.1f°C", temp));
            // Reaching time ends the run instead of posting again, so finishTest runs once; with
            // time 300 that happens on the 300th tick.
            if (second >= time) finishTest();
            else handler.postDelayed(this, 1000);
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.throttle_test);
        MainActivity.setABAR(getSupportActionBar(), "Throttle Test", getApplicationContext(), this);
        timeLeftTv = findViewById(R.id.test_time_left_tv);
        perfTv = findViewById(R.id.test_perf_tv);
        tempTv = findViewById(R.id.test_temp_tv);
        // Without a "time" extra the test lasts 300 seconds.
        time = getIntent().getLongExtra("time", 300);
        // The screen is kept on for the whole run so the device doesn't sleep while the load is
        // measured.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        if (getIntent().getBooleanExtra("fbright", false)) {
            WindowManager.LayoutParams params = getWindow().getAttributes();
            params.screenBrightness = WindowManager.LayoutParams.BRIGHTNESS_OVERRIDE_FULL;
            getWindow().setAttributes(params);
        }
        // Taken once: it is both the suffix of the RUN_ file and the value the result screen
        // receives.
        start = System.currentTimeMillis();
        run = getSharedPreferences("RUN_" + start, MODE_PRIVATE);
        // Must be true before the workers start, or each would find it false and exit at once.
        running = true;
        // One worker for the single-core test, else one per processor the runtime reports, for
        // example 8 on an eight-core device.
        int threads = getIntent().getBooleanExtra("single", false) ? 1 : Runtime.getRuntime().availableProcessors();
        for (int i = 0; i < threads; i++) {
            Thread worker = new Thread(() -> {
                while (running) {
                    long begin = System.nanoTime();
                    unitOfWork();
                    // Only the time inside unitOfWork is counted, and a unit still running at a
                    // tick is counted in the second in which it ends.
                    unitNanos.addAndGet(System.nanoTime() - begin);
                    units.incrementAndGet();
                }
            });
            // Daemon threads don't keep the process alive once running is cleared.
            worker.setDaemon(true);
            worker.start();
        }
        // The first tick comes one second after launch, so second 1 covers the first second of
        // load.
        handler.postDelayed(tick, 1000);
    }

    /** The fixed unit of work whose duration is measured. */
    static void unitOfWork() {
        double x = 0;
        // Adds 1/sqrt(i) for i from 1 to 200000; the amount of work never changes, so a longer
        // duration means the core ran slower.
        for (int i = 1; i <= 200000; i++) x += Math.sqrt(i) / i;
        sink = x;
    }

    private void finishTest() {
        // Stops the workers; the tick loop has already ended, because it called this method
        // instead of posting itself again.
        running = false;
        // A sorted copy, so min is the first element and max the last.
        List<Double> sorted = new ArrayList<>(secondMillis);
        Collections.sort(sorted);
        double sum = 0;
        for (double v : sorted) sum += v;
        Map<String, Object> calculated = new HashMap<>();
        // Empty when no unit ever ended, for example in a run shorter than one unit; then no
        // statistics are stored and nothing is uploaded.
        if (!sorted.isEmpty()) {
            int n = sorted.size();
            calculated.put("average", String.valueOf(sum / n));
            calculated.put("max", String.valueOf(sorted.get(n - 1)));
            calculated.put("min", String.valueOf(sorted.get(0)));
            // For n = 5 the median is sorted.get(2); for n = 4 with [20, 21, 22, 30] it is the
            // mean of 21 and 22, which is 21.5.
            calculated.put("median", String.valueOf(n % 2 == 1 ? sorted.get(n / 2) : (sorted.get(n / 2 - 1) + sorted.get(n / 2)) / 2));
        }
        // test_time and version are written even for an empty run, beside the per-second entries
        // the ticks stored.
        SharedPreferences.Editor editor = run.edit().putLong("test_time", time).putString("version", "2");
        for (Map.Entry<String, Object> e : calculated.entrySet()) editor.putString(e.getKey(), (String) e.getValue());
        editor.apply();
        if (!calculated.isEmpty()) {
            // Scores go under rank/scores/<time>/<device path> and the device's names under
            // rank/Details/<device path>, the node editValues shows and edits.
            DatabaseReference rank = getCPUReference(this, false).child("rank");
            rank.child("scores").child("" + time).child(utils.getPathString()).child("calculated").setValue(calculated);
            Map<String, Object> details = new HashMap<>();
            details.put("model", Build.MANUFACTURER + " " + Build.MODEL);
            details.put("raw_phone_model", Build.MODEL);
            details.put("cpu_model", Build.HARDWARE);
            details.put("raw_cpu_model", Build.BOARD);
            rank.child("Details").child(utils.getPathString()).setValue(details);
        }
        // The start millis let the result screen find this run's RUN_ file.
        startActivity(new Intent(this, result.class).putExtra("time", start));
        finish();
    }

    @Override
    public void onBackPressed() {
        // The positive answer does nothing, so the test keeps running.
        utils.Companion.showBackPressMessage(this, new utils.Companion.AlertResponse() {
            @Override
            public void positiveResponse() {
            }

            @Override
            public void negativeResponse() {
                // Stopping loses the run: its file goes, so no result or history entry is left.
                running = false;
                handler.removeCallbacks(tick);
                // commit writes the emptied file synchronously, before the file itself is deleted.
                run.edit().clear().commit();
                deleteSharedPreferences("RUN_" + start);
                finish();
            }
        }, "THROTTLE");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops workers and ticks however the screen closes; unlike the back dialog's stop, this
        // keeps the RUN_ file with the seconds written so far.
        running = false;
        handler.removeCallbacks(tick);
    }

    /**
     * The mean of the thermal zones left selected in "temp_sensors" (all, before any choice), in
     * °C, read as tempSensSelect reads them; 0 when none can be read.
     */
    static float readTemperature(Context context) {
        SharedPreferences selected = context.getSharedPreferences("temp_sensors", MODE_PRIVATE);
        File[] zones = new File("sys/class/thermal").listFiles();
        float sum = 0;
        int count = 0;
        if (zones != null) {
            for (File zone : zones) {
                // A zone whose type or temp file can't be opened or parsed is skipped by the catch
                // below.
                try (BufferedReader type = new BufferedReader(new FileReader(new File(zone, "type")));
                     BufferedReader temp = new BufferedReader(new FileReader(new File(zone, "temp")))) {
                    String name = type.readLine();
                    // The loop below divides by 10 until the reading is 100 or less, so
                    // millidegrees 45678 become 45; a reading that ends at exactly 100, such as
                    // 1000, is then dropped by the t < 100 test.
                    int t = Integer.parseInt(temp.readLine().trim());
                    while (t > 100) t = t / 10;
                    // Zones never set in temp_sensors count as selected because of the true
                    // default.
                    if (name != null && t > 0 && t < 100 && selected.getBoolean(name, true)) {
                        sum += t;
                        count++;
                    }
                } catch (Exception ignored) {
                }
            }
        }
        // Example: zones reading 40 and 45 give 42.5.
        return count == 0 ? 0 : sum / count;
    }

    /** The colour of a performance percent: good from 80, middle from 50, else bad. */
    public static int getColorValue(long percent, Context context) {
        // The bounds are inclusive: 80 is good, 50 is middle, 49 is bad.
        int color = percent >= 80 ? R.color.goodColor : percent >= 50 ? R.color.middleColor : R.color.badColor;
        return ContextCompat.getColor(context, color);
    }

    /** The app's root in the database; both callers' flags read the same tree here. */
    public static DatabaseReference getCPUReference(Context context, boolean online) {
        return utils.Companion.getPackageFbase(context.getPackageName());
    }
}
