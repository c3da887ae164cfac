/*
 * Shared helpers, held in the companion object of an Activity subclass, for a test app's ads,
 * toasts, analytics, the in-app review, a stop-test dialog, database paths and purchase
 * consumption. Full-screen ads go through a timer chain that shows a loader view, waits two
 * seconds, loads the ad and hides the loader once the ad is shown, fails or is skipped.
 * Banner-style ads are repeated per activity through timers kept in ctdMap until that activity is
 * finishing or destroyed. Ads run only while AdUtils.bought is 0.
 */
package com.norravo.throttlebench.utils

import android.app.Activity
import android.app.AlertDialog
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.os.CountDownTimer
import android.view.View
import android.widget.FrameLayout
import android.widget.Toast
import androidx.core.content.ContextCompat
import androidx.lifecycle.Lifecycle
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.ConsumeParams
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback
import com.google.android.play.core.review.ReviewManagerFactory
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.database.DatabaseReference
import com.google.firebase.database.FirebaseDatabase
import com.simpleapps.admaster.AdUtils
import com.norravo.throttlebench.R
import java.util.Locale

class utils : Activity(){
    companion object{
        /**
         * One repeating timer per activity, created on the first showAdFromChoices call for it and
         * removed once showAdAndStartTimer finds the activity finishing or destroyed.
         */
        val ctdMap = HashMap<Activity, CountDownTimer>()
        var inflate : View?= null
        var review_time_diff = 0L
        var finalTime:Long = 10
        var i = 0L
        /**
         * Any exception, such as a layout that lacks adLoaderLayout, is swallowed, so callers need
         * not check the layout.
         */
        private fun showAdLoaderLayout(activity: Activity) {
            try {
                activity.findViewById<View>(R.id.adLoaderLayout).visibility = View.VISIBLE
            }catch (e : Exception){}
        }

        @JvmStatic
        fun  loadSimpleInters(activity: Activity?, adId:String?){
            if(AdUtils.bought == 0) {
                if(activity!=null){
                    showAdLoaderLayout(activity)
                    // Waits two seconds with the loader visible before the load is requested;
                    // ticks do nothing, only onFinish matters.
                    val ctd = object : CountDownTimer(2000,1000){
                        override fun onFinish() {
                            val adRequest = AdRequest.Builder().build()
                            InterstitialAd.load(activity, adId!!, adRequest, object:InterstitialAdLoadCallback(){
                                override fun onAdLoaded(interstitialAd: InterstitialAd) {
                                    try {
                                        // Any exception from the visibility check falls through to
                                        // the catch, which shows the ad without the loader
                                        // callbacks.
                                        val rl = activity.window.decorView.rootView
                                        // The ad is shown only while the activity's root view is
                                        // on screen; otherwise the loader is hidden.
                                        if(rl.isShown) {
                                            interstitialAd.fullScreenContentCallback = object : FullScreenContentCallback(){
                                                override fun onAdShowedFullScreenContent() {
                                                    super.onAdShowedFullScreenContent()
                                                    // Hides the loader one second after the ad has
                                                    // appeared, so it stays behind the ad until the ad
                                                    // covers the screen.
                                                    val k = object : CountDownTimer(1000,1000){
                                                        override fun onTick(millisUntilFinished: Long) {

                                                        }

                                                        override fun onFinish() {
                                                            hideAdLoaderLayout(activity)
                                                        }
                                                    }
                                                    k.start()
                                                }

                                                override fun onAdFailedToShowFullScreenContent(adError: AdError) {
                                                    super.onAdFailedToShowFullScreenContent(adError)
                                                    hideAdLoaderLayout(activity)

                                                }
                                            }
                                            interstitialAd.show(activity)
                                        } else {
                                            hideAdLoaderLayout(activity)
                                        }
                                    } catch (e: Exception) {
                                        interstitialAd.show(activity)
                                    }
                                }

                                // On a failed load the loader is hidden and nothing is retried.
                                override fun onAdFailedToLoad(loadAdError: LoadAdError) {
                                    hideAdLoaderLayout(activity)
                                }
                            })
                        }

                        override fun onTick(millisUntilFinished: Long) {

                        }
                    }
                    ctd.start()
                }
            }
        }

        @JvmStatic
        fun makeToast(activity : Activity?, message: String?, length:Int){
            activity?.let{
                try {
                    it.runOnUiThread {
                        Toast.makeText(it, message, length).show()
                    }
                }catch (e: Exception){
                }
            }

        }

        @JvmStatic
        fun makeToast(activity : Context?, message: String?, length:Int){
            activity?.let{
                try {
                    Toast.makeText(it, message, length).show()
                }catch (e: Exception){
                }
            }

        }

        @JvmStatic
        fun adChoicesFetch(templateView: FrameLayout, activity: Activity, lifeCycle : Lifecycle){
            showAdFromChoices(templateView, activity, lifeCycle)
        }

        /**
         * On the first call for an activity, this stores a timer of AdUtils.intervalTime seconds
         * (for example 30 gives 30000 ms), then shows an ad and starts it. Each onFinish shows an
         * ad and restarts the same timer, which makes a loop. Later calls reuse the stored timer.
         */
        private fun showAdFromChoices(templateView: FrameLayout, activity: Activity, lifeCycle : Lifecycle){
            if (ctdMap[activity] == null) {
                val ctd = object : CountDownTimer(AdUtils.intervalTime.toLong() * 1000, 1000) {
                    override fun onTick(millisUntilFinished: Long) {

                    }

                    override fun onFinish() {
                        showAdAndStartTimer(templateView, activity, lifeCycle)
                    }
                }
                ctdMap[activity] = ctd
                showAdAndStartTimer(templateView, activity, lifeCycle)
            }else{
                showAdAndStartTimer(templateView, activity, lifeCycle)
            }
        }

        private fun showAdAndStartTimer(
            templateView: FrameLayout,
            activity: Activity,
            lifeCycle : Lifecycle
        ){
            if (AdUtils.bought == 0) {
                // The ad is skipped while the lifecycle is in any other state, such as paused, but
                // the timer below still restarts, so the loop keeps going.
                if (lifeCycle.currentState == Lifecycle.State.RESUMED || lifeCycle.currentState == Lifecycle.State.INITIALIZED) {
                        AdUtils.showRestOfAds(templateView, activity, 0)
                }
            }
            // Ends the loop: once the activity is finishing or destroyed, its timer is dropped
            // from the map and not restarted.
            if (!activity.isFinishing && !activity.isDestroyed) {
                ctdMap[activity]?.start()
            }else{
                ctdMap.remove(activity)
            }
        }


        /**
         * The parent string is both the event name and the bundle key, so ("test", "start") logs
         * event "test" with test="start".
         */
        fun logCustomEvent(parent:String?, event:String?, context: Context?){
            val param = Bundle()
            param.putString(parent, event)
            FirebaseAnalytics.getInstance(context!!).logEvent(parent!!, param)
        }

        fun showReview(activity: Activity?){
            val manager = ReviewManagerFactory.create(activity!!)
            val mainreqflow = manager.requestReviewFlow()
            mainreqflow.addOnCompleteListener {
                if(it.isSuccessful){
                    val launchReviewFlow = manager.launchReviewFlow(activity, it.result)
                    launchReviewFlow.addOnCompleteListener {
                        // Stores the time whenever the launch flow completes, whether or not a
                        // review was shown; nothing is stored if the request itself fails.
                        review_time_diff = System.currentTimeMillis()
                    }
                }
            }
        }

        @JvmStatic
        fun onBackExitOnTest(activity: Activity , exit :onBackExit) {
            exit.onExit()
        }

        fun showBackPressMessage(
            activity: Activity?,
            alertResponse: AlertResponse,
            testname: String
        ) {
            // The "Stop Test" button calls negativeResponse and "Continue Test" calls
            // positiveResponse, after logging "<testname>_END" or "<testname>_CONTINUE" under the
            // key test_progress. A null activity goes straight to negativeResponse without a
            // dialog.
            activity?.let {
                // Declared before the builder so that the button lambdas can dismiss the dialog;
                // it is assigned before show, so the buttons see it as non-null.
                var dialog: AlertDialog? = null
                val alert = AlertDialog.Builder(it, R.style.Theme_AppCompat_Light_Dialog)
                alert.setTitle("Are You Sure?")
                // One bundle is shared by both buttons; each putString replaces the same key
                // before logging.
                val param = Bundle()
                alert.setMessage("WARNING! If you stop the test all the data till now will be lost and all the time taken in the test will be wasted and an Ad May be shown on Stopping the test while we process the results till now in background\nDo you want to Stop the Test")
                alert.setPositiveButton("Stop Test") { _, _ ->
                    param.putString("test_progress", "${testname}_END")
                    FirebaseAnalytics.getInstance(it).logEvent("test_progress", param)
                    alertResponse.negativeResponse()
                    dialog?.dismiss()
                }
                alert.setNegativeButton("Continue Test") { _, _ ->
                    param.putString("test_progress", "${testname}_CONTINUE")
                    FirebaseAnalytics.getInstance(it).logEvent("test_progress", param)
                    alertResponse.positiveResponse()
                    dialog?.dismiss()
                }
                dialog = alert.create().apply {
                    // Button colours are set in the show listener, since getButton only returns
                    // the buttons once the dialog is shown.
                    setOnShowListener { _ ->
                        this.getButton(AlertDialog.BUTTON_POSITIVE).setTextColor(
                            ContextCompat.getColor(
                                it,
                                R.color.primaryColor
                            )
                        )
                        this.getButton(AlertDialog.BUTTON_NEGATIVE).setTextColor(
                            ContextCompat.getColor(
                                it,
                                R.color.primaryColor
                            )
                        )
                    }
                }
                dialog!!.show()
            } ?: run {
                alertResponse.negativeResponse()
            }
        }



        fun getPackageFbase(pname: String): DatabaseReference {
            // Dots become underscores and the result is lowercased, so "com.norravo.throttlebench"
            // gives the reference "com_norravo_throttlebench".
            return FirebaseDatabase.getInstance().getReference(pname.replace("\\.".toRegex(), "_").lowercase(Locale.getDefault()))
        }


        private fun hideAdLoaderLayout(activity: Activity) {
            try {
                activity.findViewById<View>(R.id.adLoaderLayout).visibility = View.GONE
            }catch (e :Exception){}
        }

        fun startA(activity : Activity, i : Intent){
            // Starts the intent only if some installed app can handle it; otherwise the user gets
            // a short toast.
            if(i.resolveActivity(activity.packageManager) != null){
                activity.startActivity(i)
            }else{
                makeToast(activity, "Cannot Find Suitable Application", Toast.LENGTH_SHORT)
            }

        }

        fun consumePurchase(billingClient : BillingClient, token : String?){
            // Asks the billing client to consume the token so that the item can be bought again;
            // the callback ignores the result.
            billingClient.consumeAsync(
                    ConsumeParams.newBuilder().setPurchaseToken(token!!).build()
            ) { _, _ -> }
        }





        // Draws 100000 random values in 0..2; returns 1 or 2 when that value came up strictly most often, else 0
        fun getRandom() : Int{
            // Math.random() is below 1, so temp lies in [0, 3) and toLong() gives 0, 1 or 2; every
            // draw is counted once.
            val max = 2
            var total0 : Long = 0
            var total1 : Long= 0
            var total2 : Long= 0
            val totalNum: Long = 100000
            for (x in 0 until totalNum){
                val temp = Math.random()*(max+1)
                if(temp.toLong() == 0L){
                    total0++
                }else if(temp.toLong() == 1L){
                    total1++
                }else if(temp.toLong() == 2L){
                    total2++
                }
            }
            // Starts at 0, so any tie for the top count also returns 0.
            var bestAd = 0
            if(total1 > total0 && total1 > total2){
                bestAd = 1
            }else if(total0 > total2 && total0 > total1){
                bestAd = 0
            }else if(total2 > total0 && total2 > total1){
                bestAd = 2
            }

            return bestAd
        }


        @JvmStatic
        fun loadTestStartAd(activity: Activity, adType : Int, rinsList : List<AdUtils.Companion.RinsAdObject>) {
            // The list is passed on to AdUtils.loadStartAdByType; adType is not used here.
            AdUtils.loadStartAdByType(activity, rinsList)
        }


        @JvmStatic
        val pathString: String
            get() = "${Build.MANUFACTURER} ${Build.MODEL} ".replace(" ".toRegex(), "")
                .replace("-".toRegex(), "")
                .lowercase(Locale.getDefault()).replace("\\.".toRegex(), "")


        /**
         * Used by showBackPressMessage: positiveResponse for continuing the test, negativeResponse
         * for stopping it or when there is no activity.
         */
        interface AlertResponse{
            fun positiveResponse()
            fun negativeResponse()
        }

        interface onBackExit{
            fun onExit()
        }
    }
}
