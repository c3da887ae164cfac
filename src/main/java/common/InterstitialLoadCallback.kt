/*
 * Stores a loaded interstitial on the home activity and clears the field when loading fails, so
 * the activity finds either the latest loaded ad or null.
 */
package common

import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback
import com.norravo.throttlebench.activities.MainActivity

/** Keeps the loaded exit interstitial on the home screen, which shows it on back. */
class InterstitialLoadCallback(private val activity: MainActivity) : InterstitialAdLoadCallback() {
    override fun onAdLoaded(ad: InterstitialAd) {
        activity.interstitialAd = ad
    }

    override fun onAdFailedToLoad(loadAdError: LoadAdError) {
        activity.interstitialAd = null
    }
}
