// Stand-in for Google Mobile Ads: every load succeeds with a blank placeholder rewarded interstitial.
package com.google.android.gms.ads.rewardedinterstitial;

import android.app.Activity;
import android.content.Context;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.OnUserEarnedRewardListener;
import com.google.android.gms.ads.PlaceholderAd;

public class RewardedInterstitialAd implements PlaceholderAd.Holder {
    private FullScreenContentCallback callback;

    public static void load(Context context, String adUnitId, AdRequest request, RewardedInterstitialAdLoadCallback loadCallback) {
        PlaceholderAd.deliver(() -> loadCallback.onAdLoaded(new RewardedInterstitialAd()));
    }

    public void setFullScreenContentCallback(FullScreenContentCallback callback) {
        this.callback = callback;
    }

    public FullScreenContentCallback getFullScreenContentCallback() {
        return callback;
    }

    /**
     * Activity unused; every call rewards, while a real ad shows once and rewards only when
     * watched.
     */
    public void show(Activity activity, OnUserEarnedRewardListener listener) {
        PlaceholderAd.show(this, listener);
    }
}
