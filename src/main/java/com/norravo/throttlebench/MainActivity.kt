package com.norravo.throttlebench

import android.annotation.SuppressLint
import android.app.Activity
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.SharedPreferences
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.net.ConnectivityManager
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.RemoteException
import android.text.TextUtils
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.RatingBar
import android.widget.Spinner
import android.widget.Switch
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat

import com.android.billingclient.api.Purchase
import com.google.android.ads.nativetemplates.TemplateView
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.MobileAds
import com.google.android.gms.internal.ads.l1_2
import com.google.firebase.analytics.FirebaseAnalytics

import common.AcknowledgeListener
import common.AdsInitListener
import common.AppUtils
import common.BackClickListener
import common.ConnectionListener
import common.InAppReviewFlowListener
import common.InterstitialLoadCallback
import common.RatingChangeListener
import common.ReportDialogListener
import common.ReportSuccessListener

import e.h_2
import e.k_2

import java.util.Locale
import java.util.regex.Matcher
import java.util.regex.Pattern

/**
 * Home screen: starts throttle tests, opens history, leaderboard, scoreboard and sensor selection,
 * and runs the rating prompt, exit dialog and purchase acknowledgement.
 */
class MainActivity : k_2(), View.OnClickListener {
    private val items: MutableList<Any> = ArrayList()
    var exitDialog: h_2? = null
    var interstitialAd: s3.a_2? = null
    var onlineResultsButton: Button? = null
    var count:Int = 0
    private var billingClient: x1.b_2? = null
    private val purchaseListener: x1.g_2 = object : x1.g_2 {
        override fun a(billingResult: x1.f_2, purchases: List<Purchase>?) {
            val responseCode = billingResult.a
            val debugMessage = "Error"
            // Code 6 shows a payment error, 0 processes the purchases, and any other code shows
            // the generic "Error" toast.
            if(responseCode == 6){
                AppUtils.showToast(this@MainActivity,"Error in Payment, Please Try again",0)
            }else if (responseCode == 0) {
                if (purchases != null && purchases.size>0){
                    for (purchase in purchases){
                        // State 4 is a pending purchase; only completed, unacknowledged purchases are acknowledged
                        val state = purchase.c.optInt("purchaseState", 1)
                        // A purchase with no "acknowledged" key defaults to true and is skipped,
                        // so only purchases explicitly marked false are acknowledged.
                        if (state != 4 && !purchase.c.optBoolean("acknowledged", true)) {
                            val json = purchase.c
                            // The "token" key wins; if both keys are missing the result is an
                            // empty string, which the isEmpty branch below turns into an error
                            // result.
                            val token = json.optString("token", json.optString("purchaseToken"))
                            if (token == null) {
                                throw IllegalArgumentException("Purchase token must be set")
                            }
                            val acknowledgePurchaseParams = x1.a_2(0)
                            acknowledgePurchaseParams.a = token
                            val billingClient = billingClient!!
                            val acknowledgePurchaseResponseListener = AcknowledgeListener(this)
                            val acknowledgeResult: x1.f_2
                            if (!billingClient.a()) {
                                acknowledgeResult = x1.l_2.l
                            } else if (TextUtils.isEmpty(acknowledgePurchaseParams.a)) {
                                v4.a_2.f(
                                    "BillingClient",
                                    "Please provide a valid purchase token."
                                )
                                acknowledgeResult = x1.l_2.i
                            } else if (!billingClient.k) {
                                acknowledgeResult = x1.l_2.b
                            } else {
                                if (billingClient.e(
                                        x1.h_2(
                                            billingClient,
                                            acknowledgePurchaseParams,
                                            acknowledgePurchaseResponseListener
                                        ), 30000L, androidx.activity.b_2(
                                            acknowledgePurchaseResponseListener
                                        ), billingClient.b()
                                    ) != null
                                ) {
                                    // A non-null return skips the direct listener call for this
                                    // purchase.
                                    continue
                                }
                                acknowledgeResult = billingClient.d()
                            }
                            // Every branch that does not continue reports exactly one result for
                            // this purchase to the listener.
                            acknowledgePurchaseResponseListener.a(acknowledgeResult)
                        }
                    }
                }
            }else{
                AppUtils.showToast(this@MainActivity,debugMessage,0)
            }
        }

    }

    private fun isOnline(context: Context): Boolean {
        val connectivityManager =
            context.getSystemService(CONNECTIVITY_SERVICE) as ConnectivityManager
        val networkInfo = connectivityManager.activeNetworkInfo
        // With no active network, activeNetworkInfo is null and this returns false.
        return networkInfo != null && networkInfo.isConnected
    }

    /**
     * One handler serves both the home buttons and the review dialog buttons registered in
     * onResume.
     */
    override fun onClick(view: View) {
        val intent: Intent
        // Handle any clickable button state utilising passed argument view
        when (view.id) {

            R.id.startTest -> {
                val context: Context = applicationContext
                // The test is refused offline because its results are stored for the leaderboard.
                if (!isOnline(context)){
                    AppUtils.showToast(this,"Please Turn On internet for storing results for leaderboard",0)
                    return
                }
                // If the notice cannot be shown, a 5-minute test (300 seconds) starts directly.
                try {
                    showTestNotice()
                } catch (e: Exception) {
                    Log.d("ThrottleBench", "onClick: ${e.localizedMessage}")
                    AppUtils.showToast(this,"Starting 5 Mins Test" ,0)
                    intent = Intent(this, throttle_test_activity::class.java).putExtra("time", 60L * 5)
                    startActivity(intent)
                }
            }
            R.id.startTestMulti -> {
                val context: Context = applicationContext
                if (!isOnline(context)){
                    AppUtils.showToast(this,
                        "Please Turn On internet for storing results for leaderboard",
                        0)
                    return
                }
                // Same fallback as the standard test, but with single set to true.
                try {
                    showLightTestNotice()
                } catch (e: Exception) {
                    Log.d("ThrottleBench", "onClick: ${e.localizedMessage}")
                    AppUtils.showToast(this,"Starting 5 Mins Test" ,0)
                    intent = Intent(this, throttle_test_activity::class.java).putExtra("time", 60L * 5).putExtra("single",true)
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
                    startNewReportAlertDialog()
                } catch (e: Exception) {
                    // If the report dialog cannot be built, a pre-filled bug-report email is
                    // offered instead.
                    getDeviceId(e)
                }
            }
            R.id.shareApp -> {
                val shareIntent = Intent(Intent.ACTION_SEND)
                shareIntent.type = "text/plain"
                shareIntent.putExtra(Intent.EXTRA_SUBJECT, "Check your CPU Throttling")
                var shareBody = ""
                shareBody += "\nDownload ${resources.getString(R.string.app_name)} now"
                // The package name is appended right after "now" with no space or line break.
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
                // The review dialog is cancelled if open, and review_done is set so it is not
                // offered again.
                reviewDialog?.cancel()
                AppUtils.logEvent("clicked", "rate", applicationContext)
                sendRatingAnalytics("Rate")
                try {
                    this.getSharedPreferences("options", 0).edit()
                        .putBoolean("review_done", true).apply()
                } catch (ex: Exception) {
                    Log.d("ThrottleBench", "onClick: ${ex.localizedMessage}")
                }
                intent = Intent(Intent.ACTION_VIEW)
                var link = "https://play.google.com/store/apps/details?id="

                // Same ".debug" removal as the share text, so debug builds open the release
                // listing.
                val pattern = Pattern.compile("\\.debug")
                val matcher: Matcher = pattern.matcher(packageName)
                // Replace input string
                link += matcher.replaceAll("")
                intent.data = Uri.parse(link)
                this@MainActivity.startActivity(intent)
            }
            R.id.feedback_btn -> {
                AppUtils.logEvent("clicked", "feedback", applicationContext)

                var feedback = "" + reviewDialog!!.window!!.findViewById<EditText>(R.id.feedback_et).text.toString()
                // Empty or whitespace-only input, or the literal text "null", is rejected.
                if (feedback.trim { it <= ' ' } == "" || feedback == "null"){
                    AppUtils.showToast(this,"Please Write Something",0)
                    return
                }
                val deviceId = Build.MANUFACTURER + " " + Build.MODEL + " "
                intent = Intent(Intent.ACTION_SENDTO)
                intent.data = Uri.parse("mailto:")
                intent.putExtra(Intent.EXTRA_EMAIL, arrayOf("feedback@support.example"))
                intent.putExtra(Intent.EXTRA_SUBJECT, "Bug Report "+applicationInfo.packageName)
                var rating = 0;
                try {
                    rating =
                        findViewById<RatingBar>(R.id.ratingBar).rating.toInt()
                }catch (e:Exception){}
                // Example body: "Rating - 4\nSlow after 10 minutes \nDevice ID - <maker> <model>
                // \nApp Version - 19.5.0".
                feedback = "Rating - $rating\n$feedback \nDevice ID - $deviceId \nApp Version - 19.5.0"
                intent.putExtra(Intent.EXTRA_TEXT, feedback)

                //check if activity exists

                //in this case we check if default email app exists

                if (intent.resolveActivity(packageManager) != null) {
                    if (intent.resolveActivity(packageManager) != null) {
                        startActivity(intent)
                    } else {
                        AppUtils.showToast(this@MainActivity,"Cannot Find Suitable Application",0)
                    }
                } else {
                    // With no app for mailto, the feedback goes through sendReport instead.
                    sendReport(feedback)
                    AppUtils.showToast(this@MainActivity,"Report Noted",0)
                }
                sendRatingAnalytics("feedback")
                dismissReviewDialog()

            }
            R.id.close_review_dialog, R.id.skip_btn -> {
                sendRatingAnalytics("Close")
                dismissReviewDialog()
            }
        }
    }

    @SuppressLint("MissingInflatedId")
    fun getDeviceId(e: java.lang.Exception) {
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
            // Any failure here, including no mail app, shows "Error" and logs the message of the
            // exception passed in, not the one caught.
            startActivity(intent)
        } catch (ex: java.lang.Exception) {
            AppUtils.showToast(this@MainActivity,"Error",0)
            t6.b_2.a().b("Device ID Error " + e.localizedMessage)
        }
    }

    private fun startNewReportAlertDialog() {
        val builder = h_2.a_2(this)
        val inflater = layoutInflater
        val dialogView = inflater.inflate(R.layout.adbview, null)
        builder.a.k = false
        builder.b(dialogView)
        val dialog = builder.a()
        dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        dialog.setCanceledOnTouchOutside(true)
        val report_btn = dialogView.findViewById<Button>(R.id.rbutton)
        report_btn.background = getDrawable(R.drawable.button_bg)
        report_btn.setPadding(5, 5, 5, 5)
        report_btn.elevation = 2.0f
        report_btn.setOnClickListener(ReportDialogListener(this, report_btn, dialogView, dialog))
        dialog.show()
    }

    private fun sendReport(reportString: String) {
        // Dots become underscores, e.g. com.norravo.throttlebench becomes com_norravo_throttlebench.
        val key: String = packageName.replace(".", "_").lowercase(Locale.getDefault())
        val listener = ReportSuccessListener()
        val task = g7.i_2.a().b(key).b("reports").d().e(reportString) as b5.x_2
        task.b(b5.k_2.a, listener)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.main_activity)
        val listener = purchaseListener
        if (listener == null) {
            throw IllegalArgumentException("Please provide a valid listener for purchases updates.")
        }
        billingClient = x1.b_2(null, true, this, listener)
        val client = billingClient!!
        val connectionListener = ConnectionListener(this)
        // Connects the billing client to the Play Store billing service
        run connect@{
            val connectionResult: x1.f_2
            if (client.a()) {
                v4.a_2.e("BillingClient", "Service connection is valid. No need to re-initialize.")
                connectionResult = x1.l_2.k
            } else if (client.a == 1) {
                v4.a_2.f("BillingClient", "Client is already in the process of connecting to billing service.")
                connectionResult = x1.l_2.d
            } else if (client.a == 3) {
                v4.a_2.f(
                    "BillingClient",
                    "Client was already closed and can't be reused. Please create another instance."
                )
                connectionResult = x1.l_2.l
            } else {
                // The state is set to 1 before binding, so a second connect attempt during the
                // bind takes the 'already connecting' branch.
                client.a = 1
                val broadcastManager = client.d
                val purchasesReceiver = broadcastManager.l as x1.n_2
                val receiverContext = broadcastManager.k as Context
                val filter = IntentFilter("com.android.vending.billing.PURCHASES_UPDATED")
                // The flag keeps the purchases receiver from being registered a second time on a
                // repeated connect.
                if (!purchasesReceiver.b) {
                    receiverContext.registerReceiver(purchasesReceiver.c.l as x1.n_2, filter)
                    purchasesReceiver.b = true
                }
                v4.a_2.e("BillingClient", "Starting in-app billing setup.")
                client.g = x1.k_2(client, connectionListener)
                val intent = Intent("com.android.vending.billing.InAppBillingService.BIND")
                intent.setPackage("com.android.vending")
                val services = client.e.packageManager.queryIntentServices(intent, 0)
                // Only the first resolved service is used, and only if it comes from
                // com.android.vending with a class name.
                if (services != null && !services.isEmpty()) {
                    val serviceInfo = services[0].serviceInfo
                    if (serviceInfo != null) {
                        val servicePackage = serviceInfo.packageName
                        val serviceName = serviceInfo.name
                        val message: String
                        if ("com.android.vending" == servicePackage && serviceName != null) {
                            val componentName = ComponentName(servicePackage, serviceName)
                            val bindIntent = Intent(intent)
                            bindIntent.component = componentName
                            bindIntent.putExtra("playBillingLibraryVersion", client.b)
                            // Flag 1 is Context.BIND_AUTO_CREATE.
                            if (client.e.bindService(bindIntent, client.g, 1)) {
                                v4.a_2.e("BillingClient", "Service was bonded successfully.")
                                // On a successful bind the listener is not called from this block;
                                // bindService reports through the connection object built with
                                // connectionListener.
                                return@connect
                            }
                            message = "Connection to Billing service is blocked."
                        } else {
                            message = "The device doesn't have valid Play Store."
                        }
                        v4.a_2.f("BillingClient", message)
                    }
                }
                // Every path that does not bind ends here: the state goes back to 0 so a later
                // connect can try again, and the listener gets the unavailable result.
                client.a = 0
                v4.a_2.e("BillingClient", "Billing service unavailable on device.")
                connectionResult = x1.l_2.c
            }
            connectionListener.a(connectionResult)
        }

        val actionBar = x()

        val context: Context = applicationContext

        setupToolbar(actionBar, "Home", context, this)
        onlineResultsButton = findViewById(R.id.online_results)
        // Debug features
        if (packageName.contains("debug")) {
            onlineResultsButton?.setOnLongClickListener(object:View.OnLongClickListener{
                override fun onLongClick(v: View): Boolean {
                    startActivity(Intent(this@MainActivity,editValues::class.java))
                    return true
                }

            })
        }

        throttle_test_activity.getDatabase(this, false).b("rank")
    }

    /**
     * A new ad load is requested on every resume, before the review prompt is decided.
     */
    override fun onResume() {
        super.onResume()
        loadRadAd()
        val preferences: SharedPreferences = this.getSharedPreferences("options", 0)
        var count: Int = 0
        count = preferences.getInt("rad_count", 0)
        if(AppUtils.reviewRequestedAt!=0L){
            // A return within 500 ms of the review request is logged as skipped, a later one as
            // shown; the timestamp is then cleared so each request is logged once.
            if(System.currentTimeMillis() - AppUtils.reviewRequestedAt>500){
                AppUtils.logEvent("clicked", "play_review_shown", applicationContext)
            }else{
                AppUtils.logEvent("clicked", "play_review_skipped", applicationContext)
            }
            AppUtils.reviewRequestedAt = 0L
        }
        Log.d("ThrottleBench", "onResume: $count")
        // 1: show the app's own review dialog, 2: request the Play in-app review
        if (count == 1) {
            val sharedPreferences = this.getSharedPreferences("options", 0)

            // Rate, feedback, close and skip all set review_done, so the dialog does not come back
            // on later resumes.
            if (!sharedPreferences.getBoolean("review_done", false)) {
                val builder = h_2.a_2(this)
                val view = layoutInflater.inflate(R.layout.review_layout, null)
                builder.b(view)
                view.setBackgroundColor(Color.TRANSPARENT)
                reviewDialog = builder.a()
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
                val rated: FloatArray = floatArrayOf(2f)
                ratingBar.onRatingBarChangeListener =
                    RatingChangeListener(sharedPreferences, rated, closeDialogBTN, fourPlusCL, fourMinusCL)

                reviewDialog!!.show()
            }


        }else if (count == 2){
            val preferences: SharedPreferences = this.getSharedPreferences("options", 0)
            // The flag is written before the request, so the Play review is attempted at most
            // once, even if the request fails.
            if(!preferences.getBoolean("playRatingShown",false)){
                preferences.edit().putBoolean("playRatingShown",true).apply()
                val ratingInt = preferences.getInt("rated",0)
                // Only a stored rating of 4 or 5 leads to the Play review; "rated" defaults to 0.
                if(ratingInt>3){
                    AppUtils.logEvent("clicked","play_review",applicationContext)
                    val context: Context = applicationContext ?: this
                    val manager = g6.c_2(g6.g_2(context))
                    val reviewService = manager.a
                    val logger = g6.g_2.c
                    logger.d("requestInAppReview (%s)", reviewService.b)
                    val reviewTask: j6.l_2
                    // With reviewService.a null the task is failed at once, so
                    // InAppReviewFlowListener still runs.
                    if (reviewService.a == null) {
                        logger.b("Play Store app is either not installed or not the official version")
                        val reviewError = b6.a_2(-1, 1)
                        reviewTask = j6.l_2()
                        reviewTask.f(reviewError)
                    } else {
                        val completionSource = j6.i_2()
                        reviewService.a.b(g6.e_2(reviewService, completionSource, completionSource), completionSource)
                        reviewTask = completionSource.a
                    }
                    reviewTask.a(InAppReviewFlowListener(manager, this))
                }
            }

        }
    }

    /**
     * The rating is 0 when no rating bar is found; the event records the click and the rating
     * together, e.g. "Close - 3.0".
     */
    private fun sendRatingAnalytics(click:String) {
        var rating = 0F
        try {
            rating = findViewById<RatingBar>(R.id.ratingBar).rating
        }catch (e:Exception){}
        val bundle = Bundle()
        bundle.putString("inAppRating", "$click - $rating")
        val mFirebaseAnalytics: FirebaseAnalytics =
            FirebaseAnalytics.getInstance(applicationContext)
        mFirebaseAnalytics.a.e(
            null,
            "inAppRating",
            bundle,
            false,
            true,
            null
        )
    }

    private fun loadRadAd() {
        val adUnitId = getString(R.string.radStart)
        val adRequest = AdRequest.Builder().build()
        val loadCallback = NativeAdLoadCallback()
        com.google.android.gms.common.internal.d_2.i(this, "Context cannot be null.")
        com.google.android.gms.common.internal.d_2.i(adUnitId, "AdUnitId cannot be null.")
        com.google.android.gms.common.internal.d_2.i(adRequest, "AdRequest cannot be null.")
        com.google.android.gms.common.internal.d_2.i(loadCallback, "LoadCallback cannot be null.")
        val adLoader = l1_2(
            this,
            adUnitId
        )
        val requestParcel = adRequest.a
        try {
            val remoteLoader = adLoader.a
            // If remoteLoader is null, no ad load is requested.
            remoteLoader?.U1(p4.rh.a.a(adLoader.b, requestParcel), p4.tw(loadCallback, adLoader))
        } catch (ex: RemoteException) {
            r3.m0_2.l("#007 Could not call remote method.", ex)
        }
    }

    /**
     * Marks the review as done, so later resumes skip the app's own dialog.
     */
    private fun dismissReviewDialog() {
        reviewDialog?.cancel()
        try {
            this.getSharedPreferences("options", 0).edit()
                .putBoolean("review_done", true).apply()
            try {
                findViewById<RatingBar>(R.id.ratingBar).rating
            } catch (ex: Exception) {
                sendRatingAnalytics("failed")
            }
        } catch (ex: Exception) {
            Log.d("ThrottleBench", "sendReport: ${ex.localizedMessage}")
        }
    }


    @SuppressLint("MissingInflatedId")
    private fun showExitDialog() {
        // No dialog is built once the activity is finishing.
        if (!this@MainActivity.isFinishing) {
            this@MainActivity.findViewById<View>(R.id.ad_load_v).visibility = View.GONE
            val builder = h_2.a_2(this, R.style.Mystyle_Dialog)
            val inflater = LayoutInflater.from(applicationContext)
            val dialogView: View = inflater.inflate(R.layout.exit_dialog, null)
            builder.b(dialogView)
            exitDialog = builder.a()
            dialogView.findViewById<View>(R.id.exit_yes).setOnClickListener(object : View.OnClickListener {
                override fun onClick(view: View) {
                    finish()
                }
            })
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
            AppUtils.loadExitNativeAd(dialogView.findViewById(R.id.adFrameExit), this)
            try {
                // If the dialog cannot be shown the activity finishes, so leaving still works.
                exitDialog!!.show()
            } catch (ex: Exception) {
                finish()
            }
        }
    }

    private fun showTestNotice(){
        val notice = findViewById<ConstraintLayout>(R.id.notice)
        notice.visibility = View.VISIBLE
        val spinner = findViewById<Spinner>(R.id.spinner)
        val test_start_btn = findViewById<Button>(R.id.test_start)
        val fBright = findViewById<Switch>(R.id.brightnessSwitch)
        if(spinner!=null && test_start_btn!= null){
            // Each call replaces the start button's listener, so only the most recently opened
            // notice decides the "single" extra.
            test_start_btn.setOnClickListener{
                // 5, 10, 20, ... minutes, in seconds
                val time:Long = (Math.pow(2.0, spinner.selectedItemPosition.toDouble()) * 5).toLong() * 60
                val intent:Intent?
                if(AppUtils.premiumState==0){
                    intent = Intent(this@MainActivity, showTestStartAd::class.java).putExtra("time", time)
                }else{
                    intent = Intent(this@MainActivity, throttle_test_activity::class.java).putExtra("time", time)
                }
                intent.putExtra("fbright",fBright.isChecked)
                        .putExtra("single",false)
                startActivity(intent)
                notice.visibility = View.GONE
            }
        }
        // Cancel hides the notice without starting a test.
        findViewById<View>(R.id.cancel).setOnClickListener(NoticeDismissListener(notice))
    }

    private class NoticeDismissListener internal constructor(private val layout: ConstraintLayout) : View.OnClickListener {
        override fun onClick(view: View) {
            layout.visibility = View.GONE
        }
    }


    /**
     * Shares the notice views with showTestNotice; only the notice text and the "single" extra
     * differ.
     */
    private fun showLightTestNotice(){
        val notice = findViewById<ConstraintLayout>(R.id.notice)
        notice.visibility = View.VISIBLE
        val spinner = findViewById<Spinner>(R.id.spinner)
        val test_start_btn = findViewById<Button>(R.id.test_start)
        val fBright = findViewById<Switch>(R.id.brightnessSwitch)
        val textView = findViewById<TextView>(R.id.notice_tv)
        textView.text = getString(R.string.notice_light)
        if(spinner!=null && test_start_btn!= null){
            test_start_btn.setOnClickListener{
                // 5, 10, 20, ... minutes, in seconds
                val time:Long = (Math.pow(2.0, spinner.selectedItemPosition.toDouble()) * 5).toLong() * 60
                val intent:Intent?
                if(AppUtils.premiumState==0){
                    intent = Intent(this@MainActivity, showTestStartAd::class.java).putExtra("time", time)
                }else{
                    intent = Intent(this@MainActivity, throttle_test_activity::class.java).putExtra("time", time)
                }
                    intent.putExtra("fbright",fBright.isChecked)
                            .putExtra("single",true)
                startActivity(intent)
                notice.visibility = View.GONE
            }
        }
        findViewById<View>(R.id.cancel).setOnClickListener(LightNoticeDismissListener(notice))
    }

    private class LightNoticeDismissListener internal constructor(private val layout: ConstraintLayout) : View.OnClickListener {
        override fun onClick(view: View) {
            layout.visibility = View.GONE
        }
    }

    override fun onBackPressed() {
        // Non-premium users with a loaded interstitial see the ad instead of the exit dialog.
        if(AppUtils.premiumState==0 && interstitialAd!=null){
            interstitialAd?.c(this)
        }else{
            showExitDialog()
        }
    }

    private class NativeAdLoadCallback : z3.a_2() {
        override fun b(loadedAd: Any?) {
            val ad = loadedAd as l1_2?
            val map = resultsMap
        }

        override fun a(loadAdError: l3.k_2?) {
        }
    }
    companion object {
        /**
         * Held in the companion object, so these outlive any one activity instance and are shared
         * by all of them.
         */
        var resultsMap  = HashMap<Any,Any>()
        var settingsMap  = HashMap<Any,Any>()
        var flagsMap  = HashMap<Any,Any>()
        /**
         * Kept in the companion so onClick and dismissReviewDialog reach the dialog built in
         * onResume.
         */
        var reviewDialog: h_2? = null


        fun initAds(activity: MainActivity) {
            MobileAds.initialize(activity, AdsInitListener(activity))
        }

        fun showExitInterstitial(activity: MainActivity) {
            if (AppUtils.premiumState==0) {
                // The old ad is cleared before the new load, so onBackPressed shows the exit
                // dialog until a new ad is assigned.
                activity.interstitialAd = null
                val adRequest: AdRequest = AdRequest.Builder().build()
                s3.a_2.a(
                    activity,
                    activity.getString(R.string.exitIntersId),
                    adRequest,
                    InterstitialLoadCallback(activity))
            }
        }

        /**
         * Removes spaces, hyphens, dots, newlines and slashes, e.g. "my-phone 1.0/a" becomes
         * "myphone10a"; an empty string stays empty.
         */
        fun sanitizeName(s: String): String {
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

        fun setupToolbar(
            actionbar: e.a_2?,
            label: String,
            context: Context,
            activity: Activity
        ) {

            if (actionbar != null) {
                actionbar.q(false)
                actionbar.r(true)
                actionbar.s(false)
                actionbar.t(false)
                actionbar.u(false)
                actionbar.v(false)

                actionbar.m(context.getDrawable(R.drawable.title_bg))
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
                // The check ignores case, so "Home" and "HOME" both hide the back button.
                if (label.lowercase(Locale.getDefault()) == "home") {
                    back.visibility = View.GONE
                }
                title.text = label
                title.textSize = 30f
                title.setPadding(15, 0, 0, 0)
                back.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.back))
                back.setOnClickListener(BackClickListener(activity))
                actionbar.o(v)
            }
        }

        fun loadBannerAd(activity: Activity, isDarkThemeOn: Boolean) {
            // Only premiumState 0 loads the banner; any other state shows no ad.
            when (AppUtils.premiumState) {
                0 -> {
                    val adFrame = activity.findViewById<TemplateView>(R.id.adFrame)
                    AppUtils.loadNativeAd(adFrame, activity, isDarkThemeOn)
                }
            }
        }
    }
}
