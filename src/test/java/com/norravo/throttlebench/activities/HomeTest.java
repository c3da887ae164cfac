/*
 * Robolectric tests of the home screen and the screens it leads to. Each test starts from an empty
 * database and unbought ads. home() builds MainActivity and runs its pending work, next() pops the
 * intent it started last, and read() fetches one database path. The rad_count, rated and
 * review_done preferences in "options" decide which rating prompt appears when home opens.
 */
package com.norravo.throttlebench.activities;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.RatingBar;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;
import com.norravo.throttlebench.R;
import com.norravo.throttlebench.showTestStartAd;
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
import java.util.Map;

/** The home screen's jobs: start, both test set-ups, share, terms, report, rating, exit, debug values. */
@RunWith(RobolectricTestRunner.class)
public class HomeTest {
    MainActivity home;

    @Before
    public void setUp() {
        // Removing the root empties the whole database, so reports and details from earlier tests
        // don't count.
        FirebaseDatabase.getInstance().getReference("").removeValue();
        AdUtils.bought = 0;
        AdUtils.TestRewardedInterstitialAd = null;
    }

    static void idle(long millis) {
        // Runs main-looper tasks due within millis; idle(0) runs only what is due now.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    MainActivity home() {
        home = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Lets work already posted during creation run before the test looks at the screen.
        idle(0);
        return home;
    }

    Intent next() {
        return shadowOf(home).getNextStartedActivity();
    }

    static Object read(String path) {
        // A one-element array, because the anonymous listener can't assign a local variable.
        Object[] value = {null};
        FirebaseDatabase.getInstance().getReference(path).addListenerForSingleValueEvent(new ValueEventListener() {
            public void onDataChange(DataSnapshot snapshot) {
                value[0] = snapshot.getValue();
            }

            public void onCancelled(DatabaseError error) {
            }
        });
        // The listener runs on the main looper, so the looper is advanced before the value is
        // returned; null means nothing is stored at the path.
        idle(0);
        return value[0];
    }

    @Test
    public void launcherSplashThenAdsSetUpThenHome() {
        ActivityController<StartActivity> start = Robolectric.buildActivity(StartActivity.class).setup();
        // The splash is still open after 1 s and has handed over to MainActivity by 2 s, with the
        // start ad loaded on the way.
        idle(1000);
        assertFalse(start.get().isFinishing());
        idle(1000);
        Intent next = shadowOf(start.get()).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(start.get().isFinishing());
        assertNotNull("the start ad is loaded during set-up", AdUtils.TestRewardedInterstitialAd);
        MainActivity home = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        assertEquals(View.VISIBLE, home.findViewById(R.id.startTest).getVisibility());

        // A second splash left after 500 ms and destroyed starts nothing, even 2 s later.
        ActivityController<StartActivity> left = Robolectric.buildActivity(StartActivity.class).setup();
        idle(500);
        left.pause().stop().destroy();
        idle(2000);
        assertNull("leaving the splash cancels the set-up", shadowOf(left.get()).getNextStartedActivity());
    }

    @Test
    public void standardTestNoticePassesDurationAndBrightness() {
        home().findViewById(R.id.startTest).performClick();
        View notice = home.findViewById(R.id.notice);
        assertEquals(View.VISIBLE, notice.getVisibility());
        ((Spinner) home.findViewById(R.id.notice_test_spinner)).setSelection(2);
        ((SwitchCompat) home.findViewById(R.id.brightnessSwitch)).setChecked(true);
        home.findViewById(R.id.test_start).performClick();
        Intent intent = next();
        assertEquals(showTestStartAd.class.getName(), intent.getComponent().getClassName());
        // Spinner position 2 became a 1200-second test, and the switch set the fbright extra.
        assertEquals(1200L, intent.getLongExtra("time", 0));
        assertTrue(intent.getBooleanExtra("fbright", false));
        // The standard test runs on all cores, so single is false.
        assertFalse(intent.getBooleanExtra("single", true));
        assertEquals(View.GONE, notice.getVisibility());

        // Once bought, the notice leads straight to ThrottleTestActivity without the ad wait
        // screen.
        AdUtils.bought = 2;
        home.findViewById(R.id.startTest).performClick();
        home.findViewById(R.id.test_start).performClick();
        assertEquals(ThrottleTestActivity.class.getName(), next().getComponent().getClassName());

        // Cancel hides the notice and starts nothing.
        home.findViewById(R.id.startTest).performClick();
        home.findViewById(R.id.cancel).performClick();
        assertEquals(View.GONE, notice.getVisibility());
        assertNull(next());
    }

    @Test
    public void lightTestNoticeRunsOneThread() {
        // This button shows the light notice and starts a single-thread test with the default 300
        // seconds and no brightness change.
        home().findViewById(R.id.startTestMulti).performClick();
        assertEquals(home.getString(R.string.notice_light), ((TextView) home.findViewById(R.id.notice_tv)).getText().toString());
        home.findViewById(R.id.test_start).performClick();
        Intent intent = next();
        assertEquals(300L, intent.getLongExtra("time", 0));
        assertTrue(intent.getBooleanExtra("single", false));
        assertFalse(intent.getBooleanExtra("fbright", true));
    }

    @Test
    public void offlineTestIsRefused() {
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no active network, neither test button opens its notice or starts anything, and a
        // toast asks for internet.
        shadowOf(cm).setActiveNetworkInfo(null);
        home().findViewById(R.id.startTest).performClick();
        assertEquals("Please Turn On internet for storing results for leaderboard", ShadowToast.getTextOfLatestToast());
        assertEquals(View.GONE, home.findViewById(R.id.notice).getVisibility());
        home.findViewById(R.id.startTestMulti).performClick();
        assertNull(next());
    }

    @Test
    public void shareAndTerms() {
        home().findViewById(R.id.shareApp).performClick();
        Intent chooser = next();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The chooser wraps the share intent, whose text carries the app's store listing.
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).contains("details?id=com.norravo.throttlebench"));
        home.findViewById(R.id.tc_tv).performClick();
        Intent terms = next();
        // The terms link opens as a plain VIEW intent.
        assertEquals(Intent.ACTION_VIEW, terms.getAction());
        assertEquals("https://terms.example/cpu/", terms.getDataString());
    }

    @Test
    public void reportRefusesEmptyTextAndSendsToReports() {
        home().findViewById(R.id.report).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // An empty report is refused with a toast, and the dialog stays open.
        dialog.findViewById(R.id.rbutton).performClick();
        assertEquals("Please Write Something", ShadowToast.getTextOfLatestToast());
        assertTrue(dialog.isShowing());
        ((EditText) dialog.findViewById(R.id.problem)).setText("Chart is empty");
        dialog.findViewById(R.id.rbutton).performClick();
        idle(0);
        assertFalse(dialog.isShowing());
        // The report lands under the reports node as exactly one entry holding the raw text.
        Map<?, ?> reports = (Map<?, ?>) read("com_norravo_throttlebench/reports");
        assertEquals(1, reports.size());
        assertEquals("Chart is empty", reports.values().iterator().next());

        // emailBugReport builds a SENDTO mail whose body includes the device ID.
        home.emailBugReport(new Exception("no dialog"));
        Intent mail = next();
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        assertTrue(mail.getStringExtra(Intent.EXTRA_TEXT).contains("Device ID - "));
    }

    SharedPreferences options() {
        return RuntimeEnvironment.getApplication().getSharedPreferences("options", 0);
    }

    @Test
    public void ratingDialogHighRatingOpensStore() {
        // rad_count 1 makes the rating dialog appear as home opens.
        options().edit().putInt("rad_count", 1).commit();
        home();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        RatingBar bar = dialog.findViewById(R.id.ratingBar);
        // Setting the rating in code fires RatingChangeListener, which stores 5 as rated and shows
        // the 4+ panel.
        bar.setRating(5);
        assertEquals(View.VISIBLE, dialog.findViewById(R.id.four_plus_cl).getVisibility());
        assertEquals(View.GONE, dialog.findViewById(R.id.four_minus_cl).getVisibility());
        assertEquals(5, options().getInt("rated", 0));
        // Rating on the store marks review_done and opens the app's store page.
        dialog.findViewById(R.id.rate_pl_btn).performClick();
        assertTrue(options().getBoolean("review_done", false));
        assertEquals("https://play.google.com/store/apps/details?id=com.norravo.throttlebench", next().getDataString());
    }

    @Test
    public void ratingDialogLowRatingAsksFeedback() {
        options().edit().putInt("rad_count", 1).commit();
        home();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((RatingBar) dialog.findViewById(R.id.ratingBar)).setRating(2);
        // A rating of 2 shows the feedback panel, and empty feedback is refused.
        assertEquals(View.VISIBLE, dialog.findViewById(R.id.four_minus_cl).getVisibility());
        dialog.findViewById(R.id.feedback_btn).performClick();
        assertEquals("Please Write Something", ShadowToast.getTextOfLatestToast());
        ((EditText) dialog.findViewById(R.id.feedback_et)).setText("Too slow");
        dialog.findViewById(R.id.feedback_btn).performClick();
        idle(0);
        assertTrue(options().getBoolean("review_done", false));
        Map<?, ?> reports = (Map<?, ?>) read("com_norravo_throttlebench/reports");
        // Sent feedback starts with the rating line, "Rating - 2", followed by the text.
        assertTrue(reports.values().iterator().next().toString().startsWith("Rating - 2\nToo slow"));
    }

    @Test
    public void ratingDialogSkippedOnceDone() {
        options().edit().putInt("rad_count", 1).commit();
        home();
        // Closing the dialog also sets review_done, so the next home shows no dialog.
        ShadowDialog.getLatestDialog().findViewById(R.id.close_review_dialog).performClick();
        assertTrue(options().getBoolean("review_done", false));
        // reset clears the dialogs recorded so far, so a null below means the second home showed
        // none.
        ShadowDialog.reset();
        home();
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void secondRunWithHighRatingAsksPlayReviewOnce() {
        // With rad_count 2 and a stored rating of 5, home marks playRatingShown and shows no
        // rating dialog.
        options().edit().putInt("rad_count", 2).putInt("rated", 5).commit();
        home();
        assertTrue(options().getBoolean("playRatingShown", false));
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void exitDialogYesFinishes() {
        home().findViewById(R.id.exit_app_btn).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // Yes in the exit dialog finishes the home activity.
        dialog.findViewById(R.id.exit_yes).performClick();
        assertTrue(home.isFinishing());
    }

    @Test
    public void exitDialogNoLoadsInterstitialThatBackShows() {
        home().onBackPressed();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // No closes the dialog, keeps home open and starts loading the exit interstitial.
        dialog.findViewById(R.id.exit_no).performClick();
        assertFalse(dialog.isShowing());
        assertFalse(home.isFinishing());
        idle(0);
        assertNotNull(home.getInterstitialAd());
        int shown = ShadowDialog.getShownDialogs().size();
        // With the interstitial loaded, back no longer opens an exit dialog, so the count of shown
        // dialogs is unchanged.
        home.onBackPressed();
        assertEquals(shown, ShadowDialog.getShownDialogs().size());
    }

    @Test
    public void debugValuesEditAndDeleteThisDevice() {
        // performLongClick returns false: outside a debug package the long press isn't handled and
        // the debug screen doesn't open.
        assertFalse("no debug screen outside a debug package", home().findViewById(R.id.online_results).performLongClick());
        String details = "com_norravo_throttlebench/rank/Details/" + com.norravo.throttlebench.utils.utils.getPathString();
        // The seeded model is what editValues shows after its first load.
        FirebaseDatabase.getInstance().getReference(details).child("model").setValue("Old Model");
        editValues edit = Robolectric.buildActivity(editValues.class).setup().get();
        idle(0);
        assertEquals("Old Model", ((EditText) edit.findViewById(R.id.modeltv)).getText().toString());
        ((EditText) edit.findViewById(R.id.modeltv)).setText("New Model");
        ((EditText) edit.findViewById(R.id.cputv)).setText("Fast CPU");
        edit.findViewById(R.id.save).performClick();
        idle(0);
        // Save overwrites model and cpu_model at this device's Details path.
        assertEquals("New Model", read(details + "/model"));
        assertEquals("Fast CPU", read(details + "/cpu_model"));
        edit.findViewById(R.id.delete).performClick();
        idle(0);
        // Delete removes the whole node, and the reload shows the empty-node message.
        assertNull(read(details));
        assertTrue(((TextView) edit.findViewById(R.id.dataView)).getText().toString().startsWith("No details stored"));
    }
}
