// Stand-in for Google Mobile Ads: the ad network is not rebuilt here. Set-up completes at once
// (on the main thread), and loads give a blank placeholder ad (see PlaceholderAd).
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

public class MobileAds {
    public static void initialize(Context context, OnInitializationCompleteListener listener) {
        // Passes null, whereas the SDK hands over a non-null InitializationStatus.
        post(() -> listener.onInitializationComplete(null));
    }

    /** The placeholder ads need no request settings. */
    public static void setRequestConfiguration(RequestConfiguration configuration) {
    }

    static void post(Runnable r) {
        new Handler(Looper.getMainLooper()).post(r);
    }
}
