/*
 * MainActivity is the app's home screen. Most of its buttons lead to one onClick, which starts the
 * throttle tests, opens other screens, shares or rates the app, and sends feedback. onCreate
 * connects a BillingClient, and its purchaseListener acknowledges completed purchases. Each
 * onResume reads the "rad_count" value from the "options" preferences to choose between the app's
 * own review dialog and the Play in-app review. The feedback, rate and dismiss paths read
 * reviewDialog, so that dialog must be built in onResume before those clicks can work. The
 * companion object holds process-wide maps and static helpers for the action bar, banner ads,
 * donations and the exit interstitial.
 */
package com.norravo.throttlebench.activities

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.net.ConnectivityManager
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.RatingBar
import android.widget.Spinner
import android.widget.TextView

import androidx.appcompat.app.ActionBar
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.SwitchCompat
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.lifecycle.Lifecycle

import com.android.billingclient.api.AcknowledgePurchaseParams
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchasesUpdatedListener
import com.android.billingclient.api.QueryProductDetailsParams
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.MobileAds
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.android.gms.ads.rewardedinterstitial.RewardedInterstitialAd
import com.google.android.gms.ads.rewardedinterstitial.RewardedInterstitialAdLoadCallback
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.firebase.database.FirebaseDatabase
import com.norravo.throttlebench.R
import com.norravo.throttlebench.showTestStartAd
import com.norravo.throttlebench.utils.utils
import com.simpleapps.admaster.AdUtils
import com.simpleapps.admaster.nativeTemplates.TemplateView

import common.AcknowledgeListener
import common.AdsInitListener
import common.BackClickListener
import common.ConnectionListener
import common.InterstitialLoadCallback
import common.RatingChangeListener
import common.ReportDialogListener
import common.ReportSuccessListener

import java.util.Locale
import java.util.regex.Matcher
import java.util.regex.Pattern

/**
 * The review dialog's four buttons register this activity as their click listener in onResume, so
 * their ids are handled in the same onClick as the main screen's ids.
 */
class MainActivity : AppCompatActivity(), View.OnClickListener {
    private val items: MutableList<Any> = ArrayList()
    var exitDialog: AlertDialog? = null
    var interstitialAd: InterstitialAd? = null
    var onlineResultsButton: Button? = null
    var count:Int = 0
    /**
     * Kept on the activity so onClick and dismissReviewDialog reach the dialog built in onResume.
     */
    var reviewDialog: AlertDialog? = null
    /**
     * Built in onCreate and null before that; the purchase listener's non-null assertion depends
     * on onCreate having built it before any purchase update arrives.
     */
    private var billingClient: BillingClient? = null
    /**
     * Three outcomes: response code 6 shows a payment-error toast, code 0 goes on to acknowledge
     * purchases, and any other code shows the generic "Error" toast.
     */
    private val purchaseListener: PurchasesUpdatedListener = object : PurchasesUpdatedListener {
        override fun onPurchasesUpdated(billingResult: BillingResult, purchases: List<Purchase>?) {
            val responseCode = billingResult.responseCode
            val debugMessage = "Error"
            if(responseCode == 6){
                utils.makeToast(this@MainActivity,"Error in Payment, Please Try again",0)
            }else if (responseCode == 0) {
                // With code 0, a null or empty purchase list does nothing.
                if (purchases != null && purchases.size>0){
                    for (purchase in purchases){
                        // Only completed (not pending), unacknowledged purchases are acknowledged
                        val state = purchase.purchaseState
                        if (state != Purchase.PurchaseState.PENDING && !purchase.isAcknowledged) {
                            val token = purchase.purchaseToken
                            val acknowledgePurchaseParams = AcknowledgePurchaseParams.newBuilder()
                                .setPurchaseToken(token).build()
                            // This local name hides the field; the assertion throws if the client
                            // was never built.
                            val billingClient = billingClient!!
                            // Inside this object expression, "this" is the anonymous
                            // PurchasesUpdatedListener, not the activity, so that object is what
                            // AcknowledgeListener receives.
                            val acknowledgePurchaseResponseListener = AcknowledgeListener(this)
                            billingClient.acknowledgePurchase(acknowledgePurchaseParams, acknowledgePurchaseResponseListener)
                        }
                    }
                }
            }else{
                utils.makeToast(this@MainActivity,debugMessage,0)
            }
        }

    }

    /**
     * Returns false when there is no active network at all, as well as when the active network is
     * not connected.
     */
    private fun isOnline(context: Context): Boolean {
        val connectivityManager =
            context.getSystemService(CONNECTIVITY_SERVICE) as ConnectivityManager
        val networkInfo = connectivityManager.activeNetworkInfo
        return networkInfo != null && networkInfo.isConnected
    }

    override fun onClick(view: View) {
        val intent: Intent
        // Handle any clickable button state utilising passed argument view
        when (view.id) {

            R.id.startTest -> {
                // Both test buttons refuse to start without a connection, because results are
                // meant to be stored online; the toast is shown and nothing else happens.
                if (!isOnline(applicationContext)){
                    utils.makeToast(this,"Please Turn On internet for storing results for leaderboard",0)
                    return
                }
                // If building the notice overlay throws, the code falls back to starting a fixed
                // test directly: 60 * 5 gives a "time" extra of 300 seconds, with no "single" or
                // "fbright" extras.
                try {
                    showTestNotice()
                } catch (e: Exception) {
                    Log.d("ThrottleBench", "onClick: ${e.localizedMessage}")
                    utils.makeToast(this,"Starting 5 Mins Test" ,0)
                    intent = Intent(this, ThrottleTestActivity::class.java).putExtra("time", 60L * 5)
                    startActivity(intent)
                }
            }
            R.id.startTestMulti -> {
                if (!isOnline(applicationContext)){
                    utils.makeToast(this,
                        "Please Turn On internet for storing results for leaderboard",
                        0)
                    return
                }
                // Same online check and fallback as the standard test, but this button opens the
                // light notice and its fallback adds single=true.
                try {
                    showLightTestNotice()
                } catch (e: Exception) {
                    Log.d("ThrottleBench", "onClick: ${e.localizedMessage}")
                    utils.makeToast(this,"Starting 5 Mins Test" ,0)
                    intent = Intent(this, ThrottleTestActivity::class.java).putExtra("time", 60L * 5).putExtra("single",true)
                    startActivity(intent)
                }
            }
            R.id.exit_app_btn -> showExitDialog()
            R.id.history -> {
                intent = Intent(this, history::class.java)
                this.startActivity(intent)
            }
            R.id.report -> {
                try {
                    // If the report dialog can't be built, an email with the device and version
                    // details is offered instead.
                    startNewReportAlertDialog()
                } catch (e: Exception) {
                    emailBugReport(e)
                }
            }
            R.id.shareApp -> {
                val shareIntent = Intent(Intent.ACTION_SEND)
                shareIntent.type = "text/plain"
                shareIntent.putExtra(Intent.EXTRA_SUBJECT, "Check your CPU Throttling")
                // The body is "\nDownload <app name> now", followed at once by the store prefix
                // and the package name, then two newlines.
                var shareBody = ""
                shareBody += "\nDownload ${resources.getString(R.string.app_name)} now"
                shareBody += "https://play.google.com/store/apps/details?id="
                val packageName = packageName
                // Strips ".debug" so a debug build shares the release listing, e.g.
                // com.norravo.throttlebench.debug becomes com.norravo.throttlebench.
                val pattern = Pattern.compile("\\.debug")
                val matcher: Matcher = pattern.matcher(packageName)
                shareBody += matcher.replaceAll("") + "\n" + "\n"
                shareIntent.putExtra(Intent.EXTRA_TEXT, shareBody)
                startActivity(Intent.createChooser(shareIntent, "choose one"))
            }
            R.id.tc_tv -> {
                intent = Intent(Intent.ACTION_VIEW)
                intent.data = Uri.parse("https://terms.example/cpu/")
                startActivity(intent)
            }
            R.id.online_results -> {
                intent = Intent(this, leaderboard::class.java)
                this.startActivity(intent)
            }
            R.id.scoreboard -> {
                intent = Intent(this, scoreboard::class.java)
                this.startActivity(intent)
            }
            R.id.select_temp_sens ->{
                intent = Intent(this, tempSensSelect::class.java)
                this.startActivity(intent)
            }
            R.id.rateapp, R.id.rate_pl_btn -> {
                // Rating closes the dialog and sets review_done, so onResume won't build the
                // dialog again; it then opens the store page for the package name with ".debug"
                // removed.
                reviewDialog?.cancel()
                utils.logCustomEvent("clicked", "rate", applicationContext)
                sendRatingAnalytics("Rate")
                // A preference failure is only logged; the store page is still opened.
                try {
                    this.getSharedPreferences("options", 0).edit()
                        .putBoolean("review_done", true).apply()
                } catch (ex: Exception) {
                    Log.d("ThrottleBench", "onClick: ${ex.localizedMessage}")
                }
                intent = Intent(Intent.ACTION_VIEW)
                var link = "https://play.google.com/store/apps/details?id="

                val pattern = Pattern.compile("\\.debug")
                val matcher: Matcher = pattern.matcher(packageName)
                // Replace input string
                link += matcher.replaceAll("")
                intent.data = Uri.parse(link)
                this@MainActivity.startActivity(intent)
            }
            R.id.feedback_btn -> {
                utils.logCustomEvent("clicked", "feedback", applicationContext)

                // Reachable only from the review dialog's button, since it reads reviewDialog's
                // window; prefixing "" turns the text into a String.
                var feedback = "" + reviewDialog!!.window!!.findViewById<EditText>(R.id.feedback_et).text.toString()
                // The trim drops spaces and control characters; blank input, or the literal text
                // "null", is rejected and the dialog stays open.
                if (feedback.trim { it <= ' ' } == "" || feedback == "null"){
                    utils.makeToast(this,"Please Write Something",0)
                    return
                }
                val deviceId = Build.MANUFACTURER + " " + Build.MODEL + " "
                intent = Intent(Intent.ACTION_SENDTO)
                intent.data = Uri.parse("mailto:")
                intent.putExtra(Intent.EXTRA_EMAIL, arrayOf("feedback@support.example"))
                intent.putExtra(Intent.EXTRA_SUBJECT, "Bug Report "+applicationInfo.packageName)
                // Stays 0 when the bar can't be read; toInt truncates, so 4.5 stars becomes 4.
                var rating = 0;
                try {
                    rating =
                        reviewDialog!!.findViewById<RatingBar>(R.id.ratingBar)!!.rating.toInt()
                }catch (e:Exception){}
                // Example body: "Rating - 4\nSlow after 10 minutes \nDevice ID - <maker> <model>
                // \nApp Version - <versionName>".
                val appVersion = packageManager.getPackageInfo(packageName, 0).versionName
                feedback = "Rating - $rating\n$feedback \nDevice ID - $deviceId \nApp Version - $appVersion"
                intent.putExtra(Intent.EXTRA_TEXT, feedback)

                //check if activity exists

                //in this case we check if default email app exists

                if (intent.resolveActivity(packageManager) != null) {
                    if (intent.resolveActivity(packageManager) != null) {
                        startActivity(intent)
                    } else {
                        utils.makeToast(this@MainActivity,"Cannot Find Suitable Application",0)
                    }
                } else {
                    sendReport(feedback)
                    utils.makeToast(this@MainActivity,"Report Noted",0)
                }
                // Analytics runs before dismissReviewDialog, while reviewDialog still holds the
                // rating bar to read.
                sendRatingAnalytics("feedback")
                dismissReviewDialog()

            }
            // Close and skip both count as a dismissal, so review_done is set and the dialog won't
            // return.
            R.id.close_review_dialog, R.id.skip_btn -> {
                sendRatingAnalytics("Close")
                dismissReviewDialog()
            }
        }
    }

    @SuppressLint("MissingInflatedId")
    fun emailBugReport(e: java.lang.Exception) {
        try {

            val debugMessage = "Device ID - " + Build.MANUFACTURER + " " + Build.MODEL + " "
            val intent = Intent(Intent.ACTION_SENDTO)
            intent.data = Uri.parse("mailto:")
            intent.putExtra(Intent.EXTRA_EMAIL, arrayOf("feedback@support.example"))
            intent.putExtra(Intent.EXTRA_SUBJECT, "Bug Report "+applicationInfo.packageName)
            val appVersion = packageManager.getPackageInfo(packageName, 0).versionName
            intent.putExtra(
                Intent.EXTRA_TEXT, " \n" + debugMessage + " \nApp Version - " + appVersion
            )
            startActivity(intent)
        } catch (ex: java.lang.Exception) {
            utils.makeToast(this@MainActivity,"Error",0)
            FirebaseCrashlytics.getInstance().log("Device ID Error " + e.localizedMessage)
        }
    }

    /**
     * The back key can't cancel the dialog, but a touch outside it can; ReportDialogListener gets
     * the button, the inflated view and the dialog, so it can act on all three.
     */
    private fun startNewReportAlertDialog() {
        val builder = AlertDialog.Builder(this)
        val inflater = layoutInflater
        val dialogView = inflater.inflate(R.layout.adbview, null)
        builder.setCancelable(false)
        builder.setView(dialogView)
        val dialog = builder.create()
        // A transparent window background lets the inflated layout's own shape show without the
        // default dialog frame.
        dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        dialog.setCanceledOnTouchOutside(true)
        val report_btn = dialogView.findViewById<Button>(R.id.rbutton)
        report_btn.background = getDrawable(R.drawable.button_bg)
        report_btn.setPadding(5, 5, 5, 5)
        report_btn.elevation = 2.0f
        report_btn.setOnClickListener(ReportDialogListener(this, report_btn, dialogView, dialog))
        dialog.show()
    }

    /**
     * push() creates a new child under "<key>/reports" for each report, so earlier reports are not
     * overwritten.
     */
    fun sendReport(reportString: String) {
        // Dots become underscores, e.g. com.norravo.throttlebench becomes com_norravo_throttlebench.
        val key: String = packageName.replace(".", "_").lowercase(Locale.getDefault())
        // The activity-scoped overload of addOnCompleteListener removes the listener when the
        // activity stops.
        FirebaseDatabase.getInstance().getReference(key).child("reports").push().setValue(reportString)
            .addOnCompleteListener(this, ReportSuccessListener())
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.main_activity)
        // The Play Billing library requires enablePendingPurchases before build; purchaseListener
        // receives every purchase update.
        billingClient = BillingClient.newBuilder(this).enablePendingPurchases().setListener(purchaseListener).build()
        // Connects the billing client to the Play Store billing service
        billingClient!!.startConnection(ConnectionListener(this))

        setABAR(supportActionBar, "Home", applicationContext, this)
        onlineResultsButton = findViewById(R.id.online_results)
        // Debug features
        if (packageName.contains("debug")) {
            // The long-press shortcut to editValues is added only when the package name contains
            // "debug".
            onlineResultsButton?.setOnLongClickListener(object:View.OnLongClickListener{
                override fun onLongClick(v: View): Boolean {
                    startActivity(Intent(this@MainActivity,editValues::class.java))
                    return true
                }

            })
        }

        ThrottleTestActivity.getCPUReference(this, false).child("rank")
    }

    override fun onResume() {
        super.onResume()
        // A rewarded interstitial load is started on every resume.
        loadRadAd()
        val preferences: SharedPreferences = this.getSharedPreferences("options", 0)
        val count = preferences.getInt("rad_count", 0)
        // A non-zero review_time_diff is treated as a time in milliseconds. If more than 500 ms
        // have passed since it, "play_review_shown" is logged, otherwise "play_review_skipped",
        // and it is reset to 0 so the event is logged once.
        if(utils.review_time_diff!=0L){
            if(System.currentTimeMillis() - utils.review_time_diff>500){
                utils.logCustomEvent("clicked", "play_review_shown", applicationContext)
            }else{
                utils.logCustomEvent("clicked", "play_review_skipped", applicationContext)
            }
            utils.review_time_diff = 0L
        }
        Log.d("ThrottleBench", "onResume: $count")
        // 1: show the app's own review dialog, 2: request the Play in-app review
        if (count == 1) {
            val sharedPreferences = this.getSharedPreferences("options", 0)

            // Rate, feedback, close and skip all set review_done, so the dialog does not come back
            // on later resumes; while it is still showing, no second one is built.
            if (!sharedPreferences.getBoolean("review_done", false) && reviewDialog?.isShowing != true) {
                val builder = AlertDialog.Builder(this)
                val view = layoutInflater.inflate(R.layout.review_layout, null)
                builder.setView(view)
                view.setBackgroundColor(Color.TRANSPARENT)
                reviewDialog = builder.create()
                // An outside touch can't close the dialog, so only its buttons end it, and each of
                // them records a rating event.
                reviewDialog!!.setCanceledOnTouchOutside(false)
                val ratingBar: RatingBar = view.findViewById<RatingBar>(R.id.ratingBar)
                val fourPlusCL: View = view.findViewById<View>(R.id.four_plus_cl)
                val fourMinusCL: View = view.findViewById<View>(R.id.four_minus_cl)
                val ratePlayStoreBTN: Button = view.findViewById<Button>(R.id.rate_pl_btn)
                val noThanksBTN: Button = view.findViewById<Button>(R.id.skip_btn)
                val feedbackBTN: Button = view.findViewById<Button>(R.id.feedback_btn)
                val closeDialogBTN: Button = view.findViewById<Button>(R.id.close_review_dialog)
                ratePlayStoreBTN.setOnClickListener(this)
                feedbackBTN.setOnClickListener(this)
                closeDialogBTN.setOnClickListener(this)
                noThanksBTN.setOnClickListener(this)
                // Passed to RatingChangeListener as a one-element array with a starting value of
                // 2.
                val rated: FloatArray = floatArrayOf(2f)
                ratingBar.onRatingBarChangeListener =
                    RatingChangeListener(sharedPreferences, rated, closeDialogBTN, fourPlusCL, fourMinusCL)

                reviewDialog!!.show()
            }


        }else if (count == 2){
            // The flag is written before the rating check, so this path runs at most once. For
            // example, a stored "rated" of 4 requests the Play review, while 3 requests nothing,
            // and the review is never retried.
            val preferences: SharedPreferences = this.getSharedPreferences("options", 0)
            if(!preferences.getBoolean("playRatingShown",false)){
                preferences.edit().putBoolean("playRatingShown",true).apply()
                val ratingInt = preferences.getInt("rated",0)
                if(ratingInt>3){
                    utils.logCustomEvent("clicked","play_review",applicationContext)
                    utils.showReview(this)
                }
            }

        }
    }

    /**
     * The rating is read from the review dialog's bar, 0 when there is none; the event records
     * the click and the rating together, e.g. "Close - 3.0".
     */
    private fun sendRatingAnalytics(click:String) {
        var rating = 0F
        try {
            rating = reviewDialog!!.findViewById<RatingBar>(R.id.ratingBar)!!.rating
        }catch (e:Exception){}
        val bundle = Bundle()
        bundle.putString("inAppRating", "$click - $rating")
        val mFirebaseAnalytics: FirebaseAnalytics =
            FirebaseAnalytics.getInstance(applicationContext)
        mFirebaseAnalytics.logEvent("inAppRating", bundle)
    }

    /**
     * Its result changes nothing here, because both methods of RewardedAdLoadCallback are empty.
     */
    private fun loadRadAd() {
        RewardedInterstitialAd.load(this, getString(R.string.radStart), AdRequest.Builder().build(), RewardedAdLoadCallback())
    }

    /**
     * Cancels the dialog and sets review_done. The inner read of the rating only tests whether the
     * bar is reachable; if it is not, a "failed" rating event is sent.
     */
    private fun dismissReviewDialog() {
        reviewDialog?.cancel()
        try {
            this.getSharedPreferences("options", 0).edit()
                .putBoolean("review_done", true).apply()
            try {
                reviewDialog!!.findViewById<RatingBar>(R.id.ratingBar)!!.rating
            } catch (ex: Exception) {
                sendRatingAnalytics("failed")
            }
        } catch (ex: Exception) {
            Log.d("ThrottleBench", "sendReport: ${ex.localizedMessage}")
        }
    }


    @SuppressLint("MissingInflatedId")
    private fun showExitDialog() {
        // Does nothing while the activity is finishing, so no dialog is attached to a closing
        // window.
        if (!this@MainActivity.isFinishing) {
            // Hides the ad_load_v view before the exit dialog appears.
            this@MainActivity.findViewById<View>(R.id.ad_load_v).visibility = View.GONE
            val builder = AlertDialog.Builder(this, R.style.Mystyle_Dialog)
            val inflater = LayoutInflater.from(applicationContext)
            val dialogView: View = inflater.inflate(R.layout.exit_dialog, null)
            builder.setView(dialogView)
            exitDialog = builder.create()
            dialogView.findViewById<View>(R.id.exit_yes).setOnClickListener(object : View.OnClickListener {
                override fun onClick(view: View) {
                    finish()
                }
            })
            // "No" starts a fresh exit interstitial load and closes the dialog; a failure in the
            // load is only logged.
            dialogView.findViewById<View>(R.id.exit_no).setOnClickListener(object : View.OnClickListener {
                override fun onClick(view: View) {
                    try {
                        showExitInterstitial(this@MainActivity)
                    } catch (ex: Exception) {
                        Log.d("ThrottleBench", "showExitDialog: ${ex.localizedMessage}")
                    }
                    if (exitDialog != null) exitDialog!!.cancel()
                }
            })
            // Places a native ad in the dialog's adFrameExit view before the dialog is shown.
            AdUtils.showRestOfAds(dialogView.findViewById(R.id.adFrameExit), this, 0)
            try {
                // If the dialog can't be shown, the activity finishes instead of staying on screen
                // without a way to exit.
                exitDialog!!.show()
            } catch (ex: Exception) {
                finish()
            }
        }
    }

    /**
     * Shows the shared notice overlay with the standard text. Its start button computes the test
     * length and goes through showTestStartAd when AdUtils.bought is 0, or straight to
     * ThrottleTestActivity otherwise. The extras are time, fbright and single=false. The light
     * notice reuses these same views and replaces the listeners, so whichever notice was opened
     * last decides the "single" flag.
     */
    private fun showTestNotice(){
        val notice = findViewById<ConstraintLayout>(R.id.notice)
        notice.visibility = View.VISIBLE
        findViewById<TextView>(R.id.notice_tv).text = getString(R.string.notice_standard)
        val spinner = findViewById<Spinner>(R.id.notice_test_spinner)
        val test_start_btn = findViewById<Button>(R.id.test_start)
        val fBright = findViewById<SwitchCompat>(R.id.brightnessSwitch)
        // If the spinner or the start button is missing, only the cancel button gets a listener.
        if(spinner!=null && test_start_btn!= null){
            test_start_btn.setOnClickListener{
                // 5, 10, 20, ... minutes, in seconds
                val time:Long = (Math.pow(2.0, spinner.selectedItemPosition.toDouble()) * 5).toLong() * 60
                val intent:Intent?
                if(AdUtils.bought==0){
                    intent = Intent(this@MainActivity, showTestStartAd::class.java).putExtra("time", time)
                }else{
                    intent = Intent(this@MainActivity, ThrottleTestActivity::class.java).putExtra("time", time)
                }
                intent.putExtra("fbright",fBright.isChecked)
                        .putExtra("single",false)
                startActivity(intent)
                notice.visibility = View.GONE
            }
        }
        // Cancel only hides the overlay; the start listener stays attached until the next notice
        // replaces it.
        findViewById<View>(R.id.cancel).setOnClickListener(NoticeDismissListener(notice))
    }

    /**
     * Hides the notice overlay it was created with.
     */
    private class NoticeDismissListener internal constructor(private val layout: ConstraintLayout) : View.OnClickListener {
        override fun onClick(view: View) {
            layout.visibility = View.GONE
        }
    }


    /**
     * Same flow as showTestNotice, on the same overlay views, but with the light notice text and
     * single=true in the intent.
     */
    private fun showLightTestNotice(){
        val notice = findViewById<ConstraintLayout>(R.id.notice)
        notice.visibility = View.VISIBLE
        val spinner = findViewById<Spinner>(R.id.notice_test_spinner)
        val test_start_btn = findViewById<Button>(R.id.test_start)
        val fBright = findViewById<SwitchCompat>(R.id.brightnessSwitch)
        val textView = findViewById<TextView>(R.id.notice_tv)
        textView.text = getString(R.string.notice_light)
        if(spinner!=null && test_start_btn!= null){
            test_start_btn.setOnClickListener{
                // 5, 10, 20, ... minutes, in seconds
                val time:Long = (Math.pow(2.0, spinner.selectedItemPosition.toDouble()) * 5).toLong() * 60
                val intent:Intent?
                if(AdUtils.bought==0){
                    intent = Intent(this@MainActivity, showTestStartAd::class.java).putExtra("time", time)
                }else{
                    intent = Intent(this@MainActivity, ThrottleTestActivity::class.java).putExtra("time", time)
                }
                    intent.putExtra("fbright",fBright.isChecked)
                            .putExtra("single",true)
                startActivity(intent)
                notice.visibility = View.GONE
            }
        }
        findViewById<View>(R.id.cancel).setOnClickListener(LightNoticeDismissListener(notice))
    }

    /**
     * Hides the notice overlay for the light test, just as NoticeDismissListener does for the
     * standard test.
     */
    private class LightNoticeDismissListener internal constructor(private val layout: ConstraintLayout) : View.OnClickListener {
        override fun onClick(view: View) {
            layout.visibility = View.GONE
        }
    }

    /**
     * When ads are active (bought is 0) and an interstitial is held, back shows the ad instead of
     * the exit dialog; in every other case the exit dialog opens.
     */
    override fun onBackPressed() {
        if(AdUtils.bought==0 && interstitialAd!=null){
            interstitialAd?.show(this)
        }else{
            showExitDialog()
        }
    }

    private class RewardedAdLoadCallback : RewardedInterstitialAdLoadCallback() {
        override fun onAdLoaded(loadedAd: RewardedInterstitialAd) {
        }

        override fun onAdFailedToLoad(loadAdError: LoadAdError) {
        }
    }
    /**
     * These fields live for the whole process and are shared by every MainActivity instance; the
     * maps accept keys and values of any type.
     */
    companion object {
        var resultsMap  = HashMap<Any,Any>()
        var settingsMap  = HashMap<Any,Any>()
        var flagsMap  = HashMap<Any,Any>()

        /** The app's billing client and its donation products, set up by CPUApp. */
        var billingClient: BillingClient? = null
        /**
         * The product query that prepareAndShowDonateOptions builds; if it is null, donations
         * report as unavailable.
         */
        var skuParams: QueryProductDetailsParams.Builder? = null

        @JvmStatic
        fun showDonateAlert(activity: Activity) {
            AlertDialog.Builder(activity).setTitle("Donate")
                .setMessage("Donations support the app and remove its ads. Choose an amount to donate.")
                .setPositiveButton("OK", null).show()
        }

        /** Offers the donate_* products; a choice opens the billing flow. */
        @JvmStatic
        fun prepareAndShowDonateOptions(activity: Activity) {
            val client = billingClient
            val params = skuParams
            if (client == null || params == null || !client.isReady) {
                utils.makeToast(activity, "Donations are not available on this device", 0)
                return
            }
            client.queryProductDetailsAsync(params.build()) { result, details ->
                activity.runOnUiThread {
                    if (result.responseCode != BillingClient.BillingResponseCode.OK || details.isEmpty()) {
                        utils.makeToast(activity, "Donations are not available on this device", 0)
                    } else {
                        val names = details.map { "${it.name} ${it.oneTimePurchaseOfferDetails?.formattedPrice}" }
                        AlertDialog.Builder(activity).setTitle("Donate").setItems(names.toTypedArray()) { _, which ->
                            val product = BillingFlowParams.ProductDetailsParams.newBuilder().setProductDetails(details[which]).build()
                            client.launchBillingFlow(activity, BillingFlowParams.newBuilder().setProductDetailsParamsList(listOf(product)).build())
                        }.show()
                    }
                }
            }
        }


        /**
         * AdsInitListener receives the activity to handle initialization completion.
         */
        fun initAds(activity: MainActivity) {
            MobileAds.initialize(activity, AdsInitListener(activity))
        }

        /**
         * Only when ads are active: the held interstitial is cleared first, then a new one is
         * loaded with the exit ad unit and InterstitialLoadCallback.
         */
        fun showExitInterstitial(activity: MainActivity) {
            if (AdUtils.bought==0) {
                activity.interstitialAd = null
                val adRequest: AdRequest = AdRequest.Builder().build()
                InterstitialAd.load(
                    activity,
                    activity.getString(R.string.exitIntersId),
                    adRequest,
                    InterstitialLoadCallback(activity))
            }
        }

        @JvmStatic
        fun getUpdatedPhone(s: String): String {
            var sanitizeName =""
            sanitizeName += s
            val pattern = Pattern.compile(" ")
            val matcher:Matcher = pattern.matcher(sanitizeName)
            // Replace input string
            sanitizeName = matcher.replaceAll("")
            val pattern1 = Pattern.compile("-")
            val matcher1:Matcher = pattern1.matcher(sanitizeName)
            // Replace input string
            sanitizeName = matcher1.replaceAll("")
            val pattern2 = Pattern.compile("\\.")
            val matcher2:Matcher = pattern2.matcher(sanitizeName)
            // Replace input string
            sanitizeName = matcher2.replaceAll("")
            val pattern3 = Pattern.compile("\n")
            val matcher3:Matcher = pattern3.matcher(sanitizeName)
            // Replace input string
            sanitizeName = matcher3.replaceAll("")
            val pattern4 = Pattern.compile("/")
            val matcher4:Matcher = pattern4.matcher(sanitizeName)
            // Replace input string
            sanitizeName = matcher4.replaceAll("")
            return sanitizeName
        }

        @JvmStatic
        fun setABAR(
            actionbar: ActionBar?,
            label: String,
            context: Context,
            activity: Activity
        ) {

            if (actionbar != null) {
                actionbar.setDisplayHomeAsUpEnabled(false)
                actionbar.setDisplayShowCustomEnabled(true)
                actionbar.setDisplayShowHomeEnabled(false)
                actionbar.setDisplayShowTitleEnabled(false)
                actionbar.setDisplayUseLogoEnabled(false)
                actionbar.setHomeButtonEnabled(false)

                actionbar.setBackgroundDrawable(context.getDrawable(R.drawable.title_bg))
                val inflater = LayoutInflater.from(context)
                val v: View = inflater.inflate(R.layout.bar, null) // Inflate Main View
                v.setPadding(0, 0, 0, 0)
                val layoutParams: ViewGroup.MarginLayoutParams =
                    ConstraintLayout.LayoutParams(
                        ConstraintLayout.LayoutParams.MATCH_PARENT,
                        ConstraintLayout.LayoutParams.WRAP_CONTENT
                    )
                layoutParams.setMargins(0, 0, 0, 0)
                v.layoutParams = layoutParams
                val title = v.findViewById<TextView>(R.id.title)
                // Back button, hidden on the home screen
                val back = v.findViewById<ImageView>(R.id.back)
                if (label.lowercase(Locale.getDefault()) == "home") {
                    back.visibility = View.GONE
                }
                title.text = label
                title.textSize = 30f
                title.setPadding(15, 0, 0, 0)
                back.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.back))
                back.setOnClickListener(BackClickListener(activity))
                actionbar.setCustomView(v)
            }
        }

        @JvmStatic
        fun loadBanner(activity: Activity, lifecycle: Lifecycle) {
            // Only bought 0 loads the banner; any other value shows no ad.
            when (AdUtils.bought) {
                0 -> {
                    val adFrame = activity.findViewById<TemplateView>(R.id.adFrame)
                    utils.adChoicesFetch(adFrame, activity, lifecycle)
                }
            }
        }
    }
}
