/*
 * Stands between test setup and ThrottleTestActivity, copying the time, fbright and single extras
 * into an intent for the test. When AdUtils.bought is 0 it waits 1500 ms, counts and shows a
 * rewarded ad, and moves on once the ad is dismissed or fails to show, or at once if none is
 * loaded. Otherwise it moves on immediately. Every route forward goes through goToTest, which
 * calls utils.loadTestStartAd, starts the test and finishes this screen.
 */
package com.norravo.throttlebench;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.CountDownTimer;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.OnUserEarnedRewardListener;
import com.google.android.gms.ads.rewarded.RewardItem;
import com.simpleapps.admaster.AdUtils;
import com.norravo.throttlebench.activities.StartActivity;
import com.norravo.throttlebench.activities.ThrottleTestActivity;
import com.norravo.throttlebench.utils.utils;

public class showTestStartAd extends AppCompatActivity implements OnUserEarnedRewardListener {

    Intent intent;
    boolean fbright, single;
    long time;
    CountDownTimer countDownTimer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.showiad);
        // Defaults are time 0, fbright true and single false; the values are passed on unchanged
        // to the test.
        time = getIntent().getLongExtra("time", 0);
        fbright = getIntent().getBooleanExtra("fbright", true);
        single = getIntent().getBooleanExtra("single", false);
        intent = new Intent(this, ThrottleTestActivity.class);
        intent.putExtra("time", time);
        intent.putExtra("fbright", fbright);
        intent.putExtra("single", single);
        // Only onFinish matters, so the screen always waits 1500 ms before an ad is tried; leaving
        // the screen before then cancels the wait.
        countDownTimer = new CountDownTimer(1500, 500) {
            @Override
            public void onTick(long millisUntilFinished) {

            }

            @Override
            public void onFinish() {
                if (AdUtils.bought == 0) {
                    // count shown rewarded ads, then show one
                    SharedPreferences sp = getSharedPreferences("options", 0);
                    int ra_count = sp.getInt("rad_count", 0);
                    sp.edit().putInt("rad_count", ra_count + 1).apply();
                    showRewardedAd();
                } else {
                    goToTest();
                }
            }
        };
        if (AdUtils.bought == 0) {
            countDownTimer.start();
        } else {
            goToTest();
        }
    }

    @Override
    protected void onDestroy() {
        // Cancelling a timer that was never started does nothing, which covers the path where
        // bought is nonzero.
        countDownTimer.cancel();
        super.onDestroy();
    }

    private void showRewardedAd() {
        // With no loaded ad the user goes straight to the test instead of waiting on this screen.
        if (AdUtils.TestRewardedInterstitialAd != null) {
            AdUtils.TestRewardedInterstitialAd.show(this, null);
            // Both dismissal and failure to show continue to the test, so the user reaches it
            // whether or not the ad plays.
            AdUtils.TestRewardedInterstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                @Override
                public void onAdDismissedFullScreenContent() {
                    // Fired when fullscreen content is dismissed.
                    super.onAdDismissedFullScreenContent();
                    goToTest();
                }

                @Override
                public void onAdFailedToShowFullScreenContent(@NonNull AdError adError) {
                    // Fired when fullscreen content failed to show.
                    super.onAdFailedToShowFullScreenContent(adError);
                    goToTest();
                }
            });
        } else {
            goToTest();
        }
    }

    @Override
    public void onUserEarnedReward(@NonNull RewardItem rewardItem) {

    }

    private void goToTest() {
        if (intent != null) {
            // Called with this activity, 0 and the list from StartActivity before the test starts;
            // finish then removes this screen, so going back from the test does not return here.
            utils.loadTestStartAd(this, 0, StartActivity.Companion.getRINSList());

            startActivity(intent);
            finish();
        }
    }
}
