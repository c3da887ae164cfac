/*
 * Shows the result of one recorded throttling run. onCreate opens the run's SharedPreferences
 * file, named "RUN_" plus the run time from the intent, reads the stored test length and version,
 * and sizes the chart and drop-rate container from the screen height. onStart turns each key whose
 * string value parses as "[temperature, cpu]" into entries in two maps, then fills the bar chart
 * and the throttle, temperature and test-time labels. It also wires both spinners to
 * updatespinner, which picks window sizes for updatedrop, and a worker thread adds one comparison
 * row per sample before posting the mean deviation. When AdUtils.bought is 0 and a rewarded
 * interstitial is loaded, the ad is shown three seconds after creation, and onDestroy cancels that
 * timer.
 */
package com.norravo.throttlebench.activities;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.simpleapps.admaster.AdUtils;
import com.norravo.throttlebench.R;
import com.norravo.throttlebench.utils.utils;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

public class result extends AppCompatActivity {
    /**
     * Bar chart of the run; it is the same view as smoothHistogramChart, since both come from
     * R.id.resultChart.
     */
    private BarChart charthist;
    /**
     * Screen height in pixels, read in onCreate and used to give the chart 33% and the drop-rate
     * container 30% of it.
     */
    int height;
    TextView testTimeTv, throttle_tv, temp_tv, ldrop_tv, hdrop_tv, average_fluc_tv;
    LinearLayout dropRateLL;
    /**
     * The run file; onStart reads it, and it must be assigned in onCreate before onStart runs.
     */
    SharedPreferences preferences;
    /**
     * Test length in seconds; it is shown as whole minutes, so 600 becomes "10 Min".
     */
    long test_time;
    Spinner ldrop_spinner, hdrop_spinner;
    /**
     * Both maps are keyed by the integer preference key of a sample; cpuhmap holds the CPU percent
     * and temphmap the temperature.
     */
    HashMap<Integer, Float> cpuhmap, temphmap;
    /**
     * Running sum and divisor for the mean deviation; the worker thread updates them and its final
     * UI post reads them. flucCount starts at 1, not 0, so rows of 4 and -2 give 2 / 3.
     */
    float flucVal = 0, flucCount = 1;
    /**
     * Held so onDestroy can cancel the ad countdown before it fires on a finished activity.
     */
    CountDownTimer adTimer;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.result);
        MainActivity.setABAR(getSupportActionBar(), "Test Result", getApplicationContext(), this);

        // The donate button, the banner and the ad are set up only for users with bought equal to
        // 0.
        if (AdUtils.bought == 0) {
            findViewById(R.id.donate).setOnClickListener(view -> {
                MainActivity.Companion.showDonateAlert(this);
                try {
                    MainActivity.Companion.prepareAndShowDonateOptions(this);
                } catch (Exception e) {
                }
            });

            MainActivity.loadBanner(this, getLifecycle());
            // With a loaded ad, a loader layout covers the screen until the ad shows or fails;
            // with none, the donate button is hidden instead.
            if (AdUtils.TestRewardedInterstitialAd != null) {
                findViewById(R.id.adLoaderLayout).setVisibility(View.VISIBLE);
                // The countdown runs 3000 ms; ticks every 500 ms do nothing, and only onFinish
                // acts.
                adTimer = new CountDownTimer(3000, 500) {
                    @Override
                    public void onTick(long l) {
                    }

                    @Override
                    public void onFinish() {
                        // The callback is set before show() so the loader layout is hidden in both
                        // the shown and the failed case.
                        AdUtils.TestRewardedInterstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                            @Override
                            public void onAdShowedFullScreenContent() {
                                super.onAdShowedFullScreenContent();
                                findViewById(R.id.adLoaderLayout).setVisibility(View.GONE);
                            }

                            @Override
                            public void onAdFailedToShowFullScreenContent(@NonNull AdError adError) {
                                super.onAdFailedToShowFullScreenContent(adError);
                                findViewById(R.id.adLoaderLayout).setVisibility(View.GONE);
                            }
                        });
                        AdUtils.TestRewardedInterstitialAd.show(result.this, rewardItem -> {
                        });
                        // After this ad is used, the next one is requested with the list from
                        // StartActivity.
                        utils.loadTestStartAd(result.this, 0, StartActivity.Companion.getRINSList());
                    }
                }.start();
            } else {
                try {
                    findViewById(R.id.donate).setVisibility(View.GONE);
                } catch (Exception e) {
                }
            }
        }

        testTimeTv = findViewById(R.id.test_time_tv);
        throttle_tv = findViewById(R.id.total_throttl_tv);
        hdrop_tv = findViewById(R.id.hdrop_tv);
        ldrop_tv = findViewById(R.id.ldrop_tv);
        average_fluc_tv = findViewById(R.id.average_fluc_tv);
        temp_tv = findViewById(R.id.total_temp_tv);
        dropRateLL = findViewById(R.id.drop_rate_ll);
        hdrop_spinner = findViewById(R.id.hdrop_spinner);
        ldrop_spinner = findViewById(R.id.ldrop_spinner);
        BarChart smoothHistogramChart = findViewById(R.id.resultChart);
        // This text is drawn only while the chart has no data, which holds if onStart finds no
        // keys.
        smoothHistogramChart.setNoDataText("Chart Coming Soon");


        // Zero means the intent carried no run time.
        long time = getIntent().getLongExtra("time", 0);

        // With no run time in the intent, a file named after the current time is opened, and it
        // holds no samples; nothing is written to it.
        if (time == 0) {
            preferences = getApplicationContext().getSharedPreferences(
                    "RUN_" + System.currentTimeMillis(), Context.MODE_PRIVATE);
        } else
            preferences = getApplicationContext().getSharedPreferences(
                    "RUN_" + time, Context.MODE_PRIVATE);

        // A stored test_time is read as a long first; if the stored type differs, getLong throws
        // and the value is parsed as a string instead. If both fail, test_time keeps its previous
        // value.
        if (preferences.contains("test_time")) {
            try {
                test_time = preferences.getLong("test_time", 0);
            } catch (Exception e) {
                try {
                    test_time = Integer.parseInt(preferences.getString("test_time", "0"));
                } catch (Exception ignore) {
                }
            }
        } else {
            // Without a stored value the intent's test_time is used, and it is saved into the run
            // file only for a real run time.
            test_time = getIntent().getLongExtra("test_time", 0);
            if (time != 0) preferences.edit().putLong("test_time", test_time).apply();
        }

        // A file with no version string yields "1", which is below 2, so it gets the toast and
        // finish(). This includes the empty file opened when time is 0.
        String app_version = preferences.getString("version", "1");

        if (Integer.parseInt(app_version) < 2) {
            utils.makeToast(this, "Incompatible Tests, Please re-test", 0);
            finish();
        }

        DisplayMetrics displayMetrics = new DisplayMetrics();
        // The full display height is read here so that the layout sizes below are fractions of the
        // screen.
        getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        height = displayMetrics.heightPixels;

        charthist = findViewById(R.id.resultChart);

        // For a 2000-pixel screen the chart is 660 pixels tall.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, height * 33 / 100);
        charthist.setLayoutParams(params);

        // Both Y axes are fixed to 0 through 120, so CPU percents up to 100 fit with headroom and
        // the two axes match.
        charthist.getAxisLeft().setAxisMinimum(0);
        charthist.getAxisLeft().setAxisMaximum(120);
        charthist.getAxisRight().setAxisMinimum(0);
        charthist.getAxisRight().setAxisMaximum(120);

        charthist.setBackground(ContextCompat.getDrawable(getApplicationContext(), R.drawable.button_bg));
        charthist.getDescription().setEnabled(false);

        // This height also sets each drop-rate row: the worker thread divides it by 5, so 600
        // pixels give 120-pixel rows.
        FrameLayout.LayoutParams params1 = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, height * 30 / 100);
        dropRateLL.setLayoutParams(params1);
    }

    @Override
    protected void onDestroy() {
        // Cancelling stops onFinish from showing the ad after the activity is gone.
        if (adTimer != null) adTimer.cancel();
        super.onDestroy();
    }

    @Override
    protected void onStart() {
        super.onStart();
        // The run is read and its rows built once; a later start keeps them.
        if (cpuhmap != null) return;
        // Initialize cpuhmap and temphmap
        cpuhmap = new HashMap<>();
        temphmap = new HashMap<>();
        Float totalFrequency = 100f;
        float totalPercentage;

        // Initialize data points for line chart
        List<Entry> entries = new ArrayList<>();
        List<Entry> fluctuations = new ArrayList<>();
        List<BarEntry> barentries = new ArrayList<>();

        // Check if preferences contain any keys
        if (preferences.getAll().keySet().size() > 0) {
            // Retrieve CPU percent and temperature values from shared preferences
            for (String key : preferences.getAll().keySet()) {
                try {
                    // Keys such as test_time hold a long, so getString throws, and the catch skips
                    // them; a key that is not a number fails at parseInt.
                    String storedValue = preferences.getString(key, "[]");
                    // Parse storedValue to extract two ArrayList values
                    storedValue = storedValue.replaceAll("[\\[\\]]", "");
                    String[] values = storedValue.split(",");

                    // A value with one field, such as a version string "2", gives a single item
                    // and is skipped.
                    if (values.length >= 2) {
                        Float tempF = Float.parseFloat(values[0]);
                        Float cpuF = Float.parseFloat(values[1]);

                        // Add parsed values to respective HashMaps
                        cpuhmap.put(Integer.parseInt(key), cpuF);
                        temphmap.put(Integer.parseInt(key), tempF);
                    }
                } catch (Exception ignore) {
                }
            }

            // Calculate min and max values for CPU percent and temperature
            Float minCpuPercent = null;
            Float maxTemp = null;

            // Find minimum CPU percent
            for (Integer key : cpuhmap.keySet()) {
                Float cpuPercent = cpuhmap.get(key);
                if (cpuPercent != null) {
                    if (minCpuPercent == null) {
                        minCpuPercent = cpuPercent;
                    } else {
                        minCpuPercent = Math.min(minCpuPercent, cpuPercent);
                    }
                }
            }

            // One color per bar, added in the same order as barentries so that each bar keeps its
            // own color.
            ArrayList<Integer> colors = new ArrayList<>();

            // Prepare data points for line chart
            float sum = 0;
            float count = 0;
            Float minTemp = null;
            // Only keys present in both maps become chart points and count toward the sum and the
            // temperature range.
            for (Integer key : cpuhmap.keySet()) {
                Float temp = temphmap.get(key);
                Float last = cpuhmap.get(key);
                if (temp != null && last != null) {
                    float key_ = key;
                    float last_ = last;
                    entries.add(new Entry(key_, last_));
                    BarEntry barEntry = new BarEntry(key_, last_);
                    // Each bar is colored from its own CPU percent, truncated to a long.
                    colors.add(ThrottleTestActivity.getColorValue((long) last_, getApplicationContext()));
                    barentries.add(barEntry);
                    minCpuPercent = (minCpuPercent == null) ? last : Math.min(minCpuPercent, last);
                    maxTemp = (maxTemp == null) ? temp : Math.max(maxTemp, temp);
                    minTemp = (minTemp == null) ? temp : Math.min(minTemp, temp);
                    sum += last;
                    count++;
                }
            }

            // With totalFrequency at 100 this reduces to the mean CPU percent: a mean of 80 gives
            // 100 - 20 * 100 / 100 = 80. With no parsed samples it is 0 / 0, which is NaN, and the
            // cast to long below turns NaN into 0.
            totalPercentage = 100 - (totalFrequency - (sum / count)) * 100 / totalFrequency;

            LineDataSet dataSet = new LineDataSet(entries, "Throttling");
            dataSet.setAxisDependency(YAxis.AxisDependency.LEFT);
            dataSet.setDrawValues(false);
            dataSet.setLineWidth(5.0f);
            dataSet.setDrawCircles(false);

            // The line set takes a single color from the mean CPU percent.
            dataSet.setColor(ThrottleTestActivity.getColorValue((long) totalPercentage, getApplicationContext()));

            // Iterate through the HashMap
            for (int i = 0; i < cpuhmap.size(); i++) {
                // For each split point i, this compares the mean of keys before i with the mean of
                // keys from i on. Samples 90, 80 and 70 at keys 0 to 2 give, at i = 1, 75 - 90 =
                // -15. i = 0 adds nothing because no key comes before it.
                double sumCPUPercent, avg1;
                sumCPUPercent = 0;

                double count1 = 0;

                // Sum up values from index 0 to i - 1
                for (int j = 0; j < i; j++) {
                    Float cpuPercent_ = cpuhmap.get(j);
                    if (cpuPercent_ != null) {
                        sumCPUPercent += cpuPercent_;
                        count1++;
                    }
                }

                // Calculate average
                if (count1 != 0) {
                    avg1 = sumCPUPercent / count1;
                } else {
                    avg1 = 0.0f; // Default to 0.0 if count is zero
                }

                sumCPUPercent = 0;

                // Initialize variables for the second average calculation
                double count2 = 0;

                // Keys are looked up as 0 through size - 1, so a missing key contributes nothing
                // to either mean.
                for (int j = i; j < cpuhmap.size(); j++) {
                    Float cpuPercent_ = cpuhmap.get(j);
                    if (cpuPercent_ != null) {
                        sumCPUPercent += cpuPercent_;
                        count2++;
                    }
                }
                if (count1 != 0 && count2 != 0)
                    fluctuations.add(new Entry(i, (float) ((sumCPUPercent / count2) - avg1)));

            }

            List<ILineDataSet> dataSets = new ArrayList<>();
            dataSets.add(dataSet);
            BarDataSet barDataSet = new BarDataSet(barentries, "Per Core Frequency");
            barDataSet.setColors(colors);
            BarData barData = new BarData(barDataSet);
            // Bars sit one unit apart on X, so a width of 1 makes neighbouring samples touch.
            barData.setBarWidth(1f);
            charthist.setData(barData);
            float throttlePercentage;
            if (minCpuPercent != null) {
                // With totalFrequency at 100 this is the distance of the lowest CPU percent from
                // 100: a minimum of 72 gives 28.0, shown as "28.0%".
                throttlePercentage = (Math.abs(totalFrequency - minCpuPercent) / totalFrequency) * 100;
                throttle_tv.setText(String.format("%s%%", throttlePercentage));
            }
            if (maxTemp != null) {
                // Shows the rise of the hottest sample over the coolest, in percent of the coolest:
                // 40 and 50 give "25%". minTemp is always set whenever maxTemp is.
                float tempPercentage = (Math.abs(maxTemp - minTemp) / minTemp) * 100;
                temp_tv.setText(String.format("%s%%", Math.round(tempPercentage)));
            }

            // 600 seconds give "10 Min"; integer division drops any leftover seconds.
            if (test_time != 0)
                testTimeTv.setText(String.format(Locale.ENGLISH, "%d Min", test_time / 60));
            else {
                int keySize = preferences.getAll().keySet().size();
                // Without a stored length, the label is chosen by testing the run file's key count
                // against 300, 600 and then 1200, and it falls back to "40 Min".
                if (history.between(keySize, 300))
                    testTimeTv.setText("5 Min");
                else if (history.between(keySize, 600))
                    testTimeTv.setText("10 Min");
                else if (history.between(keySize, 1200))
                    testTimeTv.setText("20 Min");
                else
                    testTimeTv.setText("40 Min");
            }

            // Getting a positions in Array of spinner using there selected position
            int[] lspinner_pos = {ldrop_spinner.getSelectedItemPosition()};
            // One-element arrays let the anonymous listeners below write the positions, because
            // captured locals must be effectively final.
            int[] hspinner_pos = {hdrop_spinner.getSelectedItemPosition()};

            // The drop labels are filled once with the current spinner positions; both listeners
            // later recompute both labels, since each call sets the high and the low text.
            updatespinner(hspinner_pos[0], lspinner_pos[0]);

            ldrop_spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                    lspinner_pos[0] = ldrop_spinner.getSelectedItemPosition();
                    hspinner_pos[0] = hdrop_spinner.getSelectedItemPosition();
                    updatespinner(hspinner_pos[0], lspinner_pos[0]);
                }

                @Override
                public void onNothingSelected(AdapterView<?> adapterView) {

                }
            });

            hdrop_spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                    lspinner_pos[0] = ldrop_spinner.getSelectedItemPosition();
                    hspinner_pos[0] = hdrop_spinner.getSelectedItemPosition();
                    updatespinner(hspinner_pos[0], lspinner_pos[0]);
                }

                @Override
                public void onNothingSelected(AdapterView<?> adapterView) {

                }
            });

            charthist.setOnChartValueSelectedListener(new OnChartValueSelectedListener() {
                @Override
                public void onValueSelected(Entry e, Highlight h) {
                    // The Y value is truncated to an int and the X value prints as a float, so a
                    // bar at 45 with 87.6 shows "87% at 45.0 Second".
                    int per = (int) e.getY();
                    try {
                        TextView pointDataTv = findViewById(R.id.point_data_tv);
                        pointDataTv.setText(String.format("%d%% at %s Second", per, e.getX()));
                    } catch (Exception ignore) {
                    }
                }

                @Override
                public void onNothingSelected() {

                }
            });

            // The window averaging runs off the UI thread, and every view change it makes is
            // posted back through runOnUiThread.
            new Thread(new Runnable() {
                @Override
                public void run() {
                    Float average;
                    // A window of 60 keys, [k, j), is centered on i. Near the start it is pinned
                    // to 0 through 60, and near the end to size - 60 through size. For i = 20, k
                    // would be -10, so the window becomes keys 0 to 59.
                    for (int i = 20; i <= cpuhmap.size(); i++) {
                        int j = i + 30;
                        int k = i - 30;
                        if (j > cpuhmap.size()) {
                            j = cpuhmap.size();
                            k = j - 60;
                        }
                        if (k < 0) {
                            j = 60;
                            k = 0;
                        }
                        Float cpu = cpuhmap.get(i);
                        // A row is built only when samples exist at i, at k and at j, even though
                        // j itself is outside the summed range.
                        if (cpu != null && cpuhmap.get(k) != null && cpuhmap.get(j) != null) {
                            Float count1 = 0F;
                            average = 0F;
                            for (int l = k; l < j; l++) {
                                if (cpuhmap.get(l) != null) {
                                    average += cpuhmap.get(l);
                                    count1++;
                                }
                            }
                            // A positive value means sample i is below its window mean: a mean of
                            // 80 and a sample of 85 give -5, shown as "5.00% More".
                            float avgfluctuations = (average / count1) - cpu;
                            flucVal += avgfluctuations;
                            flucCount++;

                            // The row height is a fifth of the container height set in onCreate.
                            LinearLayout.LayoutParams linearParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, dropRateLL.getLayoutParams().height / 5);

                            LinearLayout linearLayout = new LinearLayout(getApplicationContext());

                            linearLayout.setOrientation(LinearLayout.HORIZONTAL);
                            linearLayout.setWeightSum(3);
                            linearLayout.setPadding(0, 0, 0, 10);
                            linearLayout.setBackgroundColor(getColor(android.R.color.transparent));

                            TextView colm1 = new TextView(getApplicationContext());
                            TextView colm2 = new TextView(getApplicationContext());

                            colm1.setTextColor(Color.BLACK);

                            // The text uses the absolute difference with two decimals; the sign
                            // only chooses the wording and the color.
                            DecimalFormat decimalFormat = new DecimalFormat("0.00");
                            String string = decimalFormat.format(Math.abs(avgfluctuations));

                            if (avgfluctuations < 0) {
                                colm1.setText(String.format(Locale.ENGLISH, "Performance At %d Second", i));
                                colm2.setText(String.format(Locale.ENGLISH, "%s%% More", string));
                                colm2.setTextColor(getColor(R.color.goodColor));
                            } else if (avgfluctuations > 0) {
                                colm1.setText(String.format(Locale.ENGLISH, "Performance At %d Second", i));
                                colm2.setText(String.format(Locale.ENGLISH, "%s%% Less", string));
                                colm2.setTextColor(getColor(R.color.badColor));
                            } else {
                                colm1.setText(String.format(Locale.ENGLISH, "Performance At %d Second is stable", i));
                                colm2.setText(String.format(Locale.ENGLISH, "%s%%", string));
                                colm2.setTextColor(getColor(R.color.middleColor));
                            }

                            colm1.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT, 1f));
                            colm1.setPadding(2, 2, 2, 2);
                            colm1.setTextSize(14);

                            colm2.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT, 2f));
                            colm2.setPadding(3, 3, 3, 3);
                            colm2.setTextSize(13);

                            // Add TextViews to the LinearLayout
                            linearLayout.addView(colm1);
                            linearLayout.addView(colm2);

                            linearLayout.setLayoutParams(linearParams);

                            colm1.setGravity(Gravity.CENTER);
                            colm2.setGravity(Gravity.CENTER);
                            // The row is built on the worker thread but attached on the UI thread,
                            // because Android lets only the thread that owns a view hierarchy
                            // change it.
                            result.this.runOnUiThread(() -> {
                                // Add the LinearLayout to the drop rate container
                                dropRateLL.addView(linearLayout);
                            });
                        }
                    }
                    // This runs after the loop ends, so flucVal and flucCount are final when the
                    // label reads them.
                    result.this.runOnUiThread(() -> {
                        average_fluc_tv.setText(String.format("%s%%", flucVal / flucCount));
                        // The color index is 100 minus the rounded mean deviation, so a mean of 3
                        // is colored as 97.
                        average_fluc_tv.setTextColor(ThrottleTestActivity.getColorValue(100 - Math.round(flucVal / flucCount), getApplicationContext()));
                    });
                }
            }).start();
        }
    }


    /**
     * Turns spinner positions into sample-window sizes and refreshes both drop labels; it is
     * called from onStart and from both spinner listeners.
     */
    private void updatespinner(int h_pos, int l_pos) {
        // Initialize the window size based on spinner positions
        int hWindowSize = 5;
        int lWindowSize = 5;

        // Calculate the window size based on spinner positions
        if (h_pos != 0 && h_pos > 0) {
            // Position 0 or below keeps 5 samples; positions 1, 2 and 3 give 15, 30 and 60
            // samples.
            hWindowSize = (int) (15 * Math.pow(2, h_pos - 1));
        }
        if (l_pos != 0 && l_pos > 0) {
            lWindowSize = (int) (15 * Math.pow(2, l_pos - 1));
        }

        // Update the drop rates
        updatedrop(hWindowSize, hdrop_tv, "h");
        updatedrop(lWindowSize, ldrop_tv, "l");
    }

    /**
     * Splits cpuhmap, in its iteration order, into consecutive windows of windowSize samples and
     * records max minus min for each one. A trailing partial window is recorded only when the run
     * is shorter than one window. "h" reports the largest range, and anything else reports the
     * smallest.
     */
    private void updatedrop(int windowSize, TextView textView, String s) {
        // Initialize minAverage and maxAverage
        float minAverage = 0, maxAverage = 0;

        // Initialize a list to store the drop of each window
        List<Float> averages = new ArrayList<>();

        // Number of samples in the current window
        float count = 0;

        // Iterate through the HashMap
        for (Integer key : cpuhmap.keySet()) {
            // Close the current window once it holds windowSize samples
            if (count >= windowSize) {
                // A window is closed only when the next sample arrives, so a last window that is
                // just full is handled after the loop.
                averages.add(maxAverage - minAverage);

                // Reset count and min/max values for the next window
                count = 0;
                minAverage = 0;
                maxAverage = 0;
            }

            // Check if the key exists in the HashMap
            if (key != null && (cpuhmap != null)) {
                Float value = cpuhmap.get(key);
                if (value != null) {
                    float floatValue = value;
                    // Zero means that no value has been seen yet in this window, so the first
                    // sample sets both bounds.
                    if (maxAverage == 0) {
                        maxAverage = floatValue;
                    } else {
                        maxAverage = Math.max(maxAverage, floatValue);
                    }
                    if (minAverage != 0) {
                        minAverage = Math.min(minAverage, floatValue);
                    } else {
                        minAverage = floatValue;
                    }
                    count++;
                }
            }
        }

        // The last window is recorded when it is full or is the only one
        if (count > 0 && (count == windowSize || averages.isEmpty())) {
            // For 12 samples and a window of 5, two windows are recorded and the trailing 2 are
            // dropped. For 5 samples and a window of 15, averages is still empty, so the partial
            // window is kept.
            averages.add(maxAverage - minAverage);
        }

        // Find the maximum and minimum drop and their positions in the list
        float maxAverage_ = 0, minAverage_ = 0;
        float maxAveragePosition = -1, minAveragePosition = -1;

        for (int i = 0; i < averages.size(); i++) {
            float averageValue = averages.get(i);
            // A position of -1 means unset, so a window with no drop is kept like any other.
            if (maxAveragePosition == -1 || averageValue > maxAverage_) {
                maxAverage_ = averageValue;
                maxAveragePosition = i;
            }
            if (minAveragePosition == -1 || averageValue < minAverage_) {
                minAverage_ = averageValue;
                minAveragePosition = i;
            }
        }

        // Update the result
        if (s.equals("h")) {
            // The window index times windowSize gives the start; index 2 with windows of 15 shows
            // "from 30 second to  45 second". Ties keep the first window, because the comparisons
            // are strict.
            maxAveragePosition = maxAveragePosition * windowSize;
            textView.setText(String.format("of %s%% from %s second to  %s second", maxAverage_, (int) maxAveragePosition, (int) (windowSize + maxAveragePosition)));
        } else {
            minAveragePosition = minAveragePosition * windowSize;
            textView.setText(String.format("of %s%% from %s second to  %s second", minAverage_, (int) minAveragePosition, (int) (windowSize + minAveragePosition)));
        }

        // Start marquee animation if text is too long
        textView.setSelected(true);
    }

}
