/*
 * Robolectric tests of ad behaviour across screens. Each test starts with AdUtils.bought at 0 and
 * no start ad. It builds the ad wait screen with a test time and the single flag set. It then
 * checks that the screen forwards those extras to ThrottleTestActivity and finishes. Timing is
 * driven by advancing the main looper.
 */
package com.norravo.throttlebench;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.FrameLayout;

import com.norravo.throttlebench.activities.MainActivity;
import com.norravo.throttlebench.activities.StartActivity;
import com.norravo.throttlebench.activities.ThrottleTestActivity;
import com.norravo.throttlebench.activities.history;
import com.norravo.throttlebench.utils.utils;
import com.simpleapps.admaster.AdUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

/** The banner slot on each screen and the rewarded ad shown before a test. */
@RunWith(RobolectricTestRunner.class)
public class AdsTest {
    @Before
    public void setUp() {
        // AdUtils fields are static and outlive a test, so they are reset before each one.
        AdUtils.bought = 0;
        AdUtils.TestRewardedInterstitialAd = null;
    }

    static showTestStartAd waitScreen(long time) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), showTestStartAd.class)
                .putExtra("time", time).putExtra("fbright", false).putExtra("single", true);
        // setup() takes the screen through create, start and resume before it is returned.
        return Robolectric.buildActivity(showTestStartAd.class, intent).setup().get();
    }

    static void assertStartsTest(showTestStartAd wait, long time) {
        Intent test = shadowOf(wait).getNextStartedActivity();
        // The extras checked are the ones waitScreen set, so the wait screen must pass them on
        // unchanged.
        assertEquals(ThrottleTestActivity.class.getName(), test.getComponent().getClassName());
        assertEquals(time, test.getLongExtra("time", 0));
        assertTrue(test.getBooleanExtra("single", false));
        assertFalse(test.getBooleanExtra("fbright", true));
        assertTrue(wait.isFinishing());
    }

    @Test
    public void bannerFillsEachScreensAdFrameUnlessBought() {
        history screen = Robolectric.buildActivity(history.class).setup().get();
        assertEquals(1, ((FrameLayout) screen.findViewById(R.id.adFrame)).getChildCount());
        // A screen built after bought becomes 2 gets an empty ad frame.
        AdUtils.bought = 2;
        history paid = Robolectric.buildActivity(history.class).setup().get();
        assertEquals(0, ((FrameLayout) paid.findViewById(R.id.adFrame)).getChildCount());
    }

    @Test
    public void startAdIsShownThenTheTestStarts() {
        // Loads a start ad first, so the wait screen has one to show.
        utils.loadTestStartAd(Robolectric.buildActivity(MainActivity.class).get(), 0, StartActivity.Companion.getRINSList());
        shadowOf(Looper.getMainLooper()).idle();
        Object ad = AdUtils.TestRewardedInterstitialAd;
        showTestStartAd wait = waitScreen(600);
        // At 1000 ms nothing has started yet; by 1600 ms the ad has been shown, counted in
        // rad_count, and the test started.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
        assertNull(shadowOf(wait).getNextStartedActivity());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        assertEquals(1, wait.getSharedPreferences("options", 0).getInt("rad_count", 0));
        assertStartsTest(wait, 600);
        // Showing the ad replaces it with a newly loaded one, so the field holds a different
        // object.
        assertNotSame("the next start ad is loaded", ad, AdUtils.TestRewardedInterstitialAd);
    }

    @Test
    public void withoutAdOrWhenBoughtTheTestStarts() {
        showTestStartAd wait = waitScreen(300);
        // With no ad loaded, the test still starts within 1600 ms.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1600));
        assertStartsTest(wait, 300);
        AdUtils.bought = 2;
        // When bought, the test starts during setup, without advancing the looper.
        assertStartsTest(waitScreen(1200), 1200);
    }
}
