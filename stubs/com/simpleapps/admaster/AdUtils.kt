// Stand-in for the admaster ad library (not served here). The ad network is not rebuilt: ads load
// through the Google Mobile Ads stand-in, which gives blank placeholder ads.
package com.simpleapps.admaster

import android.app.Activity
import android.graphics.Color
import android.view.Gravity
import android.widget.FrameLayout
import android.widget.TextView
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.MobileAds
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.rewardedinterstitial.RewardedInterstitialAd
import com.google.android.gms.ads.rewardedinterstitial.RewardedInterstitialAdLoadCallback

class AdUtils {
    companion object {
        /** Count of donations found by the billing client; 0 shows ads. */
        @JvmField
        var bought = 0

        /** Seconds between two ads in one frame. */
        var intervalTime = 30

        var showWaterFallAds = true

        @JvmField
        var TestRewardedInterstitialAd: RewardedInterstitialAd? = null

        private var bannerAds: List<bannerAdObject> = emptyList()

        fun setIntervalTime(seconds: Long) {
            intervalTime = seconds.toInt()
        }

        fun initializeMobileAds(activity: Activity, appId: String, appOpenAds: List<appOpenAdObject>,
                                bannerAds: List<bannerAdObject>, onDone: () -> Unit) {
            this.bannerAds = bannerAds
            MobileAds.initialize(activity) { onDone() }
        }

        /** No app-open ad is served here, so the caller moves on at once. */
        fun showAppOpenAd(activity: Activity, listener: AppOpenListener) {
            listener.moveNext()
        }

        fun loadStartAdByType(activity: Activity, rinsList: List<RinsAdObject>) {
            val unit = rinsList.firstOrNull() ?: return
            RewardedInterstitialAd.load(activity, activity.getString(unit.id), AdRequest.Builder().build(),
                object : RewardedInterstitialAdLoadCallback() {
                    override fun onAdLoaded(ad: RewardedInterstitialAd) {
                        TestRewardedInterstitialAd = ad
                    }

                    override fun onAdFailedToLoad(loadAdError: LoadAdError) {
                        TestRewardedInterstitialAd = null
                    }
                })
        }

        /** Fills the frame with a blank placeholder ad labelled with the ad unit's type. */
        fun showRestOfAds(frame: FrameLayout, activity: Activity, type: Int) {
            val ad = TextView(activity)
            ad.text = "Ad " + (bannerAds.getOrNull(type)?.type ?: "")
            ad.gravity = Gravity.CENTER
            ad.setTextColor(Color.DKGRAY)
            ad.setBackgroundColor(Color.LTGRAY)
            ad.minHeight = 120
            frame.removeAllViews()
            frame.addView(ad, FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT))
        }

        class appOpenAdObject(val id: Int, val type: String)

        class bannerAdObject(val id: Int, val type: String)

        class RinsAdObject(val id: Int, val type: String)

        interface AppOpenListener {
            fun moveNext()
        }
    }
}
