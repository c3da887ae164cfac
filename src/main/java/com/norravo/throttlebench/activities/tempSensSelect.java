/*
 * Helps the user choose which thermal zones the app should treat as temperature sensors. It reads
 * every zone's type and temp files from sysfs and shows one switch per zone type. A heat-up mode
 * loads the CPU on a background thread for 30 seconds and refreshes the readings every second.
 * Zones that rise more than one degree above the baseline taken when heat-up starts are shown in
 * red. Each switch is saved at once as a boolean under the zone type in the "temp_sensors"
 * preferences, and Save adds a "NUM" count of enabled zones before closing.
 */
package com.norravo.throttlebench.activities;

import android.annotation.SuppressLint;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.SwitchCompat;

import com.norravo.throttlebench.R;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Locale;

public class tempSensSelect  extends AppCompatActivity {
    SharedPreferences temp_pref;
    /**
     * Latest temperature per zone type, in whole degrees. Entries are never removed, so a zone
     * that stops reading keeps its last value.
     */
    HashMap<String,Integer> currentVal = new HashMap<>();
    /**
     * Baseline per zone for the increase shown on each row; it is filled on the first read and
     * replaced when heat-up starts.
     */
    HashMap<String,Integer> lowestVal = new HashMap<>();
    LinearLayout sensors_ll;
    TextView time_left_tv;
    int maxx_increase = 0;
    /**
     * Count of rows placed as enabled during the latest rebuild; onDestroy reads it.
     */
    int selected = 0;
    /**
     * Volatile because the worker thread reads it while the UI thread sets it.
     */
    volatile boolean stop =false;
    CountDownTimer countDownTimer;
    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.temp_sens_select_layout);
        temp_pref = getSharedPreferences("temp_sensors", MODE_PRIVATE);
        sensors_ll = findViewById(R.id.sensors_list);
        time_left_tv = findViewById(R.id.time_left_tv);
        Button heatup_btn = findViewById(R.id.heatup_button);

        getTemp();

        AlertDialog.Builder b = new AlertDialog.Builder(tempSensSelect.this);
        SharedPreferences settings = getSharedPreferences("options", MODE_PRIVATE);
        if(settings.getBoolean("showTempHelp", true)){
            b.setTitle("Choose Temperature Sensors");
            b.setMessage("In this Screen You will be able to select the temperature Sensors in case you are getting wrong temperature values\n\nPress Heatup to increase the temperatures and then select the RED temperature switches and then save to go Back");
            b.setNegativeButton("Don't Show Again", (dialogInterface, i) -> settings.edit().putBoolean("showTempHelp", false).apply());
            b.setPositiveButton("OK", null);
            b.create().show();
        }

        findViewById(R.id.refresh_button).setOnClickListener(v -> {
            temp_pref = getSharedPreferences("temp_sensors", MODE_PRIVATE);
            getTemp();
        });

        // Runs for 30 seconds with a tick each second; each tick rebuilds the sensor list from
        // fresh readings.
        countDownTimer = new CountDownTimer(30000, 1000) {
            @Override
            @SuppressLint("SetTextI18n")
            public void onTick(long millisUntilFinished) {
                heatup_btn.setEnabled(false);
                String v = String.format(Locale.ENGLISH, "Heating Up -> %d Second", millisUntilFinished / 1000);
                time_left_tv.setText(v);
                getTemp();
            }

            @Override
            @SuppressLint("SetTextI18n")
            public void onFinish() {
                heatup_btn.setEnabled(true);
                time_left_tv.setText("If you are unsure then please Select the Temperatures with RED Color");
                stop =true;
            }
        };
        heatup_btn.setOnClickListener(v -> {
            stop = false;
            // The readings taken when heat-up starts become the new baseline, so the increases
            // that follow measure the heat-up alone.
            lowestVal.putAll(currentVal);
            Thread aThread = new Thread(
                    () -> primeNumbersBruteForce(10000000));
            aThread.start();
            countDownTimer.start();
        });

        // Ends heat-up early. Setting stop makes the worker skip the rest of its prime checks.
        findViewById(R.id.heatup_button2).setOnClickListener(v -> {
            heatup_btn.setEnabled(true);
            stop =true;
            time_left_tv.setText("If you are unsure then please Select the Temperatures with RED Color");
            countDownTimer.cancel();
        });
        findViewById(R.id.reset_button).setOnClickListener(v -> {
            temp_pref = getSharedPreferences("temp_sensors", MODE_PRIVATE);
            clearTemps();
            getTemp();
        });
        findViewById(R.id.save_btn).setOnClickListener(v -> {
            int select = 0;
            // NUM is skipped because it holds an int, and getBoolean on it would throw
            // ClassCastException.
            for (String key : temp_pref.getAll().keySet()) {
                if (!key.equals("NUM")) {
                    if (temp_pref.getBoolean(key, false))
                        select++;
                }
            }
            // commit writes synchronously and reports success, so the screen closes only once the
            // count is stored.
            if (temp_pref.edit().putInt("NUM", select).commit()) {
                finish();
            } else {
                Toast.makeText(this, "Unable to Save, Please Try Again", Toast.LENGTH_SHORT).show();
            }
        });
    }

    public List<Integer> primeNumbersBruteForce(int max) {
        final List<Integer> primeNumbers = new LinkedList<>();
        for (int i = 2; i <= max; i++) {
            // Once stop is set, the loop still runs to max but does no more trial division, so it
            // ends quickly.
            if(!stop){
                if (isPrimeBruteForce(i)) {
                    primeNumbers.add(i);
                }
            }
        }
        return primeNumbers;
    }

    /**
     * Plain trial division from 2 to number-1; numbers of 2 or less return true because the loop
     * never runs.
     */
    public boolean isPrimeBruteForce(int number) {
        for (int i = 2; i < number; i++) {
            if (number % i == 0) {
                return false;
            }
        }
        return true;
    }

    private void applyPrefVal(String key, boolean val) {
        temp_pref.edit().putBoolean(key, val).apply();
    }

    private boolean getTempVal(String key) {
        // Zones with no stored choice count as enabled.
        return temp_pref.getBoolean(key, true);
    }

    private boolean hasTempVal(String key) {
        return temp_pref.contains(key);
    }

    /**
     * Clears the list and selected, then rebuilds them from the first directory whose valid
     * readings sum above zero. The return value is 0 in every case.
     */
    float getTemp() {
        selected = 0;
        sensors_ll.removeAllViews();
        try {
            if (tempGet("/sys/class/thermal") != 0.0f)
                return 0;
            if (tempGet("/sys/devices/virtual/thermal") != 0.0f)
                return 0;

            if (tempGet("/sys/class/thermal") != 0.0f)
                return 0;
            if (tempGet("/sys/devices/virtual/thermal") != 0.0f)
                return 0;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return 0;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        stop =true;
        countDownTimer.cancel();
        // If the last rebuild enabled no zone, all stored choices are wiped on exit.
        if (selected == 0) {
            try {
                clearTemps();
            } catch (Exception ignored) {
            }
        }

    }

    private void clearTemps() {
        temp_pref.edit().clear().apply();
    }

    /**
     * Returns the sum of valid readings in the directory, which getTemp only tests against zero,
     * and rebuilds a row for every zone type in currentVal.
     */
    float tempGet(String file) {
        int sum = 0;
        HashMap<String, String> temps = new HashMap<>();
        File dir = new File(file);
        final File[] files = dir.listFiles();
        if (files != null) {
            for (File thermalFile : files) {
                // A zone needs both a type and a temp file; if either cannot be opened or parsed,
                // the zone is skipped silently.
                try (BufferedReader type_buf = new BufferedReader(new FileReader(new File(thermalFile, "type")));
                     BufferedReader temp_buf = new BufferedReader(new FileReader(new File(thermalFile, "temp")))) {
                    String type = type_buf.readLine();
                    if (type != null) {
                        String temp = temp_buf.readLine();
                        if (temp != null) {
                            int t = Integer.parseInt(temp);
                            // Raw values are cut by tens until they are at most 100, e.g. 38500
                            // becomes 3850, then 385, then 38; 100 itself stays 100 and is
                            // rejected below.
                            while(t>100){
                                t=t/10;
                            }
                            if (t > 0 && t < 100) {
                                temps.put(type, "" + t);
                                currentVal.put(type, t);
                                sum = sum + t;
                            }
                        }
                    }

                } catch (Exception ignored) {
                }
            }
            // Rows come from currentVal, so zones read on an earlier refresh still appear.
            for (String key : currentVal.keySet()) {
                View v = getLayoutInflater().inflate(R.layout.sensors_row, null);
                SwitchCompat s = v.findViewById(R.id.temp_row_switch);
                setValuesToLL(currentVal.get(key), key, v, s);
            }
            // The baseline is seeded only once, from the first successful read.
            if(lowestVal.keySet().size()==0){
                lowestVal.putAll(currentVal);
            }
        }
        return sum;
    }

    private void setValuesToLL(int temp, String key, View v, SwitchCompat s) {
        Integer base_temp_lowest = lowestVal.get(key);
        // The increase is measured against the baseline, e.g. a zone at 37 with a baseline of 35
        // shows 2 and is colored red.
        @SuppressLint("DefaultLocale") int increase = (base_temp_lowest!=null)? (temp-base_temp_lowest) : 0;
        if (increase >= maxx_increase) {
            maxx_increase = increase;
        }
        if (increase > 1) {
            s.setTextColor(Color.RED);
        }
        if (base_temp_lowest!=null) {
            s.setText(String.format(Locale.ENGLISH, "%s ->\nCurrent Temp - %d°C\nlowest temp -> %d °C\nTemp Increase -> %d °C", key, temp,base_temp_lowest,increase));
        } else {
            s.setText(String.format(Locale.ENGLISH, "%s ->\nCurrent Temp - %d°C\nTemp Increase -> %d °C", key, temp, increase));
        }
        // Zone types that match this pattern start switched off, and all others start switched on;
        // once a choice is stored, it is used instead.
        if (key.matches("^.*(battery|light|quiet|emmc|bms|pa|backlight|tsens).*$")) {
            if (!hasTempVal(key)){
                applyPrefVal(key, false);
                s.setChecked(false);
            }
            else s.setChecked(getTempVal(key));
        } else {
            if (!hasTempVal(key)){
                applyPrefVal(key, true);
                s.setChecked(true);
            }
            else s.setChecked(getTempVal(key));
        }
        // Each toggle is stored at once, so leaving without Save keeps the choices unless
        // onDestroy clears them.
        s.setOnCheckedChangeListener((buttonView, isChecked) -> {
            s.setChecked(isChecked);
            applyPrefVal(key, isChecked);

        });
        // Enabled zones go to the top and are counted; disabled zones that heated up also go to
        // the top, uncounted, and the rest go to the bottom.
        if (getTempVal(key)) {
            sensors_ll.addView(v, 0);
            selected++;
        } else {
            if (increase > 1) {
                sensors_ll.addView(v, 0);
            } else {
                sensors_ll.addView(v);
            }
        }
    }

}
