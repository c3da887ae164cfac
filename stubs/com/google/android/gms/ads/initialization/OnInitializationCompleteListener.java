// Stand-in for Google Mobile Ads: told when the ads SDK is set up.
package com.google.android.gms.ads.initialization;

public interface OnInitializationCompleteListener {
    void onInitializationComplete(Object initializationStatus);
}
