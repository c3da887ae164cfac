/*
 * Checks that MainActivity.getUpdatedPhone strips spaces, punctuation and line breaks, that
 * utils.getPathString equals it applied to the build's manufacturer and model, and that
 * utils.Companion.getRandom stays within 0 to 2.
 */
package com.norravo.throttlebench.utils;

import static org.junit.Assert.*;

import com.norravo.throttlebench.activities.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The device key that joins this device's runs, details and leaderboard rows. */
@RunWith(RobolectricTestRunner.class)
public class UtilsTest {
    @Test
    public void updatedPhoneMatchesPathStringRule() {
        // The space, hyphen, dot, newline and slash are all removed, and the test's toLowerCase
        // then gives googlepixel7a.
        assertEquals("googlepixel7a", MainActivity.getUpdatedPhone("Google Pixel-7.a\n/").toLowerCase());
        assertEquals("", MainActivity.getUpdatedPhone(""));
        assertEquals(utils.getPathString(), MainActivity.getUpdatedPhone(android.os.Build.MANUFACTURER + " " + android.os.Build.MODEL).toLowerCase());
    }

    @Test
    public void randomPicksOneOfThree() {
        // Five draws only sample the range; they cannot show that every value occurs.
        for (int i = 0; i < 5; i++) {
            int r = utils.Companion.getRandom();
            assertTrue(r >= 0 && r <= 2);
        }
    }
}
