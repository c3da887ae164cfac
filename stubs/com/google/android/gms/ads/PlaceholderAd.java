// Stand-in for Google Mobile Ads: what a blank placeholder full-screen ad does when shown. There is
// no ad network, so showing runs the callbacks a real ad would: showed, the reward, dismissed.
package com.google.android.gms.ads;

import com.google.android.gms.ads.rewarded.RewardItem;

public final class PlaceholderAd {
    private PlaceholderAd() {
    }

    /** Runs after the caller's current message, as a real ad appears after show() returns. */
    public static void show(Holder ad, OnUserEarnedRewardListener rewardListener) {
        MobileAds.post(() -> {
            FullScreenContentCallback callback = ad.getFullScreenContentCallback();
            if (callback != null) callback.onAdShowedFullScreenContent();
            if (rewardListener != null) rewardListener.onUserEarnedReward(new RewardItem() {
                public int getAmount() {
                    return 1;
                }

                public String getType() {
                    return "placeholder";
                }
            });
            callback = ad.getFullScreenContentCallback();
            if (callback != null) callback.onAdDismissedFullScreenContent();
        });
    }

    public interface Holder {
        FullScreenContentCallback getFullScreenContentCallback();
    }

    /** Load callbacks get their placeholder ad on the main thread, as the SDK delivers them. */
    public static void deliver(Runnable r) {
        MobileAds.post(r);
    }
}
