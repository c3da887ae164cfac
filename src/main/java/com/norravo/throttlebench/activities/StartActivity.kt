/*
 * Shows the start layout, then after 1500 ms configures AdMob and hands AdUtils the ad unit lists
 * to load. When AdUtils reports that initialization is done, it shows an app-open ad. When the ad
 * flow calls moveNext, it moves to MainActivity in a cleared task. The gone flag makes that move
 * happen once.
 */
package com.norravo.throttlebench.activities

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import com.google.android.gms.ads.MobileAds
import com.google.android.gms.ads.RequestConfiguration
import com.simpleapps.admaster.AdUtils
import com.norravo.throttlebench.R
import com.norravo.throttlebench.databinding.StartActivityLayoutBinding
import com.norravo.throttlebench.utils.utils
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class StartActivity : Activity() {
    lateinit var inflate : StartActivityLayoutBinding
    /**
     * It is set after the first navigation, so a repeated moveNext call does nothing.
     */
    var gone = false
    private var adSetup: Job? = null
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        inflate = StartActivityLayoutBinding.inflate(layoutInflater)
        setContentView(inflate.root)
        // AdMob setup starts 1500 ms after the layout is shown and runs on the main thread; leaving
        // the screen before then cancels it.
        adSetup = CoroutineScope(Dispatchers.Main).launch {
            delay(1500)
            initializeAdmob()
        }
    }

    override fun onDestroy() {
        adSetup?.cancel()
        super.onDestroy()
    }
    private fun initializeAdmob(){
        // Requests from this test device id are served as test ads by the Mobile Ads SDK.
        val testDeviceIds = listOf("6BF1F07A834F4A14D99B566D06A2965D")
        val configuration = RequestConfiguration.Builder()
            .setTestDeviceIds(testDeviceIds).build()
        MobileAds.setRequestConfiguration(configuration)
        // With showWaterFallAds set, three tiered app-open units HIGH, MED and ALL are used;
        // otherwise one AUTO unit is used.
        val appOpenList = if(AdUtils.showWaterFallAds) listOf(
            AdUtils.Companion.appOpenAdObject(R.string.appOpenHighID,"HIGH"),
            AdUtils.Companion.appOpenAdObject(R.string.appOpenMedID,"MED"),
            AdUtils.Companion.appOpenAdObject(R.string.appOpenAllID,"ALL"))
        else listOf(AdUtils.Companion.appOpenAdObject(R.string.AUTO_APPOPEN_CPU,"AUTO"))
        // Loading of the rewarded interstitial units starts before initializeMobileAds is called.
        AdUtils.loadStartAdByType(this,RINSList)
        // Each launch shuffles the banner and native units, so their order varies between runs.
        val bannerAdList = if(AdUtils.showWaterFallAds) listOf(
            AdUtils.Companion.bannerAdObject(R.string.nativeIDHigh,"NATIVE_HIGH"),
            AdUtils.Companion.bannerAdObject(R.string.bannerIDHigh,"BAN_HIGH"),
            AdUtils.Companion.bannerAdObject(R.string.nativeMedId,"NATIVE_MED"),
            AdUtils.Companion.bannerAdObject(R.string.bannerMedID,"BAN_MED")).shuffled()
        else listOf(
            AdUtils.Companion.bannerAdObject(R.string.AUTO_NATIVE_CPU,"NATIVE_AUTO"),
            AdUtils.Companion.bannerAdObject(R.string.AUTO_BANNER_CPU,"BANNER_AUTO")).shuffled()
        // The trailing lambda runs once AdUtils finishes initialization and starts the app-open ad
        // flow.
        AdUtils.initializeMobileAds(this,"D0C629DD6D3E4F8C87BEC3599B28062D",appOpenList,bannerAdList){
            AdUtils.showAppOpenAd(this@StartActivity, object: AdUtils.Companion.AppOpenListener {
                override fun moveNext() {
                    goToHomeAct()
                }
            })

        }
    }
    companion object{
        /**
         * The getter builds a new single-item list on every access.
         */
        val RINSList: List<AdUtils.Companion.RinsAdObject>
            get() = listOf(AdUtils.Companion.RinsAdObject(R.string.rewardedIntersHighId,"HIGH"))
    }
    fun goToHomeAct(){
        if (!gone) {
            val intent = Intent(this, MainActivity::class.java)
            intent.flags =
                Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_CLEAR_TASK
            utils.startA(this, intent)
            finish()
            gone = true
        }
    }

}
