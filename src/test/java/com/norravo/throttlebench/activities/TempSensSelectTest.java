/*
 * Builds a fake thermal zone tree under the working directory, each zone a folder with type and
 * temp files, and has the sensor screen read it through tempGet. Tests check the returned sum, the
 * rows and their default switches, red marking of zones that warmed since their lowest reading,
 * saving and resetting choices, file handle use, the heat-up countdown and the help dialog.
 * tearDown removes the zone folders so runs do not pile up.
 */
package com.norravo.throttlebench.activities;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Looper;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.SwitchCompat;

import com.norravo.throttlebench.R;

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

/** Thermal zones laid under the working directory, as tempGet reads them. */
@RunWith(RobolectricTestRunner.class)
public class TempSensSelectTest {
    /**
     * Relative path, so it resolves under the process working directory rather than the machine's
     * own /sys.
     */
    static final File DIR = new File("sys/class/thermal");
    /**
     * Each entry is folder name, type and raw temp; raw values 40000, 30 and 350 are expected to
     * read as 40, 30 and 35 °C, per the sum checked below.
     */
    static final String[][] ZONES = {{"zone_test_a", "cpu-big", "40000"}, {"zone_test_b", "battery", "30"}, {"zone_test_c", "tsens_tz_sensor1", "350"}};
    tempSensSelect screen;

    static void zone(String name, String type, String temp) throws IOException {
        File zone = new File(DIR, name);
        zone.mkdirs();
        try (FileWriter t = new FileWriter(new File(zone, "type")); FileWriter v = new FileWriter(new File(zone, "temp"))) {
            t.write(type + "\n");
            v.write(temp + "\n");
        }
    }

    @Before
    public void setUp() throws IOException {
        for (String[] z : ZONES) zone(z[0], z[1], z[2]);
        screen = Robolectric.buildActivity(tempSensSelect.class).setup().get();
        // only the zones laid here count, whatever this machine's own /sys holds
        screen.currentVal.clear();
        screen.lowestVal.clear();
        // Both maps and the saved choices are emptied so the first read starts from the test zones
        // alone.
        prefs("temp_sensors").edit().clear().commit();
    }

    @After
    public void tearDown() {
        for (String[] z : ZONES) {
            File zone = new File(DIR, z[0]);
            // listFiles returns null for a missing folder, so this expects setUp to have created
            // every zone.
            for (File f : zone.listFiles()) f.delete();
            zone.delete();
        }
    }

    float read() {
        // Clears the list first so each call leaves only the rows from this read.
        screen.sensors_ll.removeAllViews();
        return screen.tempGet(DIR.getAbsolutePath());
    }

    SwitchCompat row(String type) {
        LinearLayout list = screen.findViewById(R.id.sensors_list);
        for (int i = 0; i < list.getChildCount(); i++) {
            SwitchCompat s = list.getChildAt(i).findViewById(R.id.temp_row_switch);
            // Rows are matched by switch text that starts with the type followed by " ->".
            if (s.getText().toString().startsWith(type + " ->")) return s;
        }
        return null;
    }

    SharedPreferences prefs(String name) {
        return RuntimeEnvironment.getApplication().getSharedPreferences(name, 0);
    }

    @Test
    public void listsZonesMarksHeatedOnesAndSavesChoices() throws IOException {
        // The sum 40 + 30 + 35 shows tempGet returns the total of all zones.
        assertEquals(40 + 30 + 35, read(), 0);
        assertEquals(3, ((LinearLayout) screen.findViewById(R.id.sensors_list)).getChildCount());
        assertTrue(row("cpu-big").isChecked());
        assertFalse("battery starts off", row("battery").isChecked());
        assertFalse("tsens starts off", row("tsens_tz_sensor1").isChecked());
        // The stored false for battery shows the defaults are written as soon as the rows are
        // built.
        assertFalse(prefs("temp_sensors").getBoolean("battery", true));

        // Rewriting zone a to 45 °C, 5 above its lowest reading of 40, should turn its row red.
        zone("zone_test_a", "cpu-big", "45000");
        read();
        assertEquals(Color.RED, row("cpu-big").getCurrentTextColor());
        assertTrue(row("cpu-big").getText().toString().contains("Temp Increase -> 5 °C"));
        assertNotEquals(Color.RED, row("battery").getCurrentTextColor());

        row("battery").setChecked(true);
        assertTrue(prefs("temp_sensors").getBoolean("battery", false));
        screen.findViewById(R.id.save_btn).performClick();
        // Two switches are on, cpu-big and battery, so NUM is 2.
        assertEquals(2, prefs("temp_sensors").getInt("NUM", 0));
        assertTrue(screen.isFinishing());
    }

    @Test
    public void readsCloseTheirFiles() {
        File fds = new File("/proc/self/fd");
        // Counts this process's open descriptors through Linux /proc; 50 reads of three zones
        // would leak hundreds if files stayed open, so growth must stay under 20.
        int open = fds.list().length;
        for (int i = 0; i < 50; i++) read();
        assertTrue(fds.list().length - open < 20);
    }

    @Test
    public void resetClearsChoices() {
        read();
        row("battery").setChecked(true);
        screen.findViewById(R.id.reset_button).performClick();
        // battery defaults to off, so reset must bring back false.
        assertFalse("back to its default", prefs("temp_sensors").getBoolean("battery", false));
    }

    @Test
    public void heatUpCountsDownThirtySeconds() {
        Button heat = screen.findViewById(R.id.heatup_button);
        heat.performClick();
        // Two seconds in, the countdown is running and the button stays disabled.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertFalse(heat.isEnabled());
        assertTrue(((TextView) screen.findViewById(R.id.time_left_tv)).getText().toString().startsWith("Heating Up -> "));
        // 30 more seconds end the countdown, re-enable the button and set stop.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(30));
        assertTrue(heat.isEnabled());
        assertTrue(screen.stop);
    }

    @Test
    public void helpDialogCanBeTurnedOff() {
        // The help dialog shows on first launch.
        AlertDialog help = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(help.isShowing());
        // The negative button stores showTempHelp false, so a second launch opens no dialog;
        // ShadowDialog.reset forgets the earlier dialog before that check.
        help.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(prefs("options").getBoolean("showTempHelp", true));
        ShadowDialog.reset();
        Robolectric.buildActivity(tempSensSelect.class).setup();
        assertNull(ShadowDialog.getLatestDialog());
    }
}
