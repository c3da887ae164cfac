/*
 * Reads remote settings and sets up Google Play Billing when the app process starts. A successful
 * remote fetch copies one long value into AdUtils. The billing client is kept in a static field on
 * MainActivity and shared with other screens. Its purchase listener acknowledges new purchases and
 * restarts the app at StartActivity. Once the connection is ready, it stores product-query
 * parameters on MainActivity. It then counts matching donation purchases into AdUtils.bought,
 * first from purchase history and then from current purchases.
 */
package com.norravo.throttlebench

import android.app.Application
import android.content.Intent
import android.widget.Toast
import com.android.billingclient.api.AcknowledgePurchaseParams
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchaseHistoryRecord
import com.android.billingclient.api.QueryProductDetailsParams
import com.android.billingclient.api.QueryPurchaseHistoryParams
import com.android.billingclient.api.QueryPurchasesParams
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings
import com.simpleapps.admaster.AdUtils
import com.norravo.throttlebench.activities.MainActivity
import com.norravo.throttlebench.activities.StartActivity
import com.norravo.throttlebench.utils.utils

class CPUApp : Application() {
    override fun onCreate() {
        super.onCreate()
        // Both calls only start asynchronous work and return at once, so billing setup does not
        // wait for the remote fetch.
        initializeRemoteConfig()
        initializeBilling()
    }
    private fun initializeRemoteConfig() {
        val mFirebaseRemoteConfig = FirebaseRemoteConfig.getInstance()

        // With a minimum fetch interval of 86400 seconds, fetchAndActivate reuses cached values
        // for up to a day, and any fetch gives up after 5 seconds.
        val configSettings = FirebaseRemoteConfigSettings.Builder()
            .setMinimumFetchIntervalInSeconds(86400)
            .setFetchTimeoutInSeconds(5)
            .build()
        mFirebaseRemoteConfig.setConfigSettingsAsync(configSettings)

        // get most recent values from server
        FirebaseRemoteConfig.getInstance().fetchAndActivate()
            .addOnCompleteListener { task ->
                if (task.isSuccessful) {
                    // This code calls setIntervalTime only after a successful fetch and
                    // activation.
                    AdUtils.setIntervalTime(mFirebaseRemoteConfig.getLong("adKinowaTimeinSecs"))
                }
            }
    }
    private fun initializeBilling() {
        // Purchase flows started from other screens with this shared client report back through
        // this listener.
        MainActivity.billingClient = BillingClient.newBuilder(this)
            .setListener { billingResult, list ->
                val responseCode = billingResult.responseCode
                // ERROR shows a payment toast, OK walks the purchase list, and any other code,
                // such as USER_CANCELED, shows a generic toast.
                if (responseCode == BillingClient.BillingResponseCode.ERROR) utils.makeToast(
                    applicationContext,"Error in Payment, Please Try again", Toast.LENGTH_SHORT)
                else if (responseCode == BillingClient.BillingResponseCode.OK) {
                    if (list != null && list.size > 0) {
                        for (purchase in list) {
                            if (purchase.purchaseState == Purchase.PurchaseState.PURCHASED) {
                                // Only purchased items that are not yet acknowledged are
                                // acknowledged here; pending and already acknowledged purchases
                                // are skipped.
                                if (purchase.isAcknowledged == false) {
                                    val ack = AcknowledgePurchaseParams.newBuilder()
                                        .setPurchaseToken(purchase.purchaseToken).build()
                                    MainActivity.billingClient
                                        ?.acknowledgePurchase(ack) {
                                            // The acknowledge callback clears the task and
                                            // relaunches StartActivity.
                                            val intent = Intent(applicationContext,StartActivity:: class.java)
                                            intent.flags =
                                                Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_CLEAR_TASK
                                            utils.makeToast(applicationContext,"Donation Succesful Ads Removed", Toast.LENGTH_SHORT)
                                            startActivity(intent)
                                        }
                                }
                            }
                        }
                    }
                } else utils.makeToast(this,"Error", Toast.LENGTH_SHORT)
            }
            .enablePendingPurchases()
            .build()

        // startConnection returns at once, and the counting below runs later in
        // onBillingSetupFinished.
        MainActivity.billingClient?.startConnection(object : BillingClientStateListener {
            override fun onBillingServiceDisconnected() {
                // A lost connection sets the counter to zero.
                AdUtils.bought = 0
            }

            override fun onBillingSetupFinished(billingResult: BillingResult) {
                if (billingResult.responseCode == BillingClient.BillingResponseCode.OK) {
                    // The BillingClient is setup successfully
                    val queryPurchases =
                        QueryPurchaseHistoryParams.newBuilder()
                            .setProductType(BillingClient.ProductType.INAPP).build()
                    // The ten donation product ids are passed to getProductList in this order.
                    val skuList : ArrayList<String> = ArrayList()
                    skuList.add("donate_10")
                    skuList.add("donate_20")
                    skuList.add("donate_50")
                    skuList.add("donate_100")
                    skuList.add("donate_1000")
                    skuList.add("donate_200")
                    skuList.add("donate_300")
                    skuList.add("donate_500")
                    skuList.add("donate_750")
                    skuList.add("donate_1500")
                    val productList = getProductList(skuList)
                    // The builder is kept on MainActivity with the donation product list.
                    MainActivity.skuParams = QueryProductDetailsParams.newBuilder()
                    MainActivity.skuParams?.setProductList(productList)
                    if (MainActivity.billingClient != null) {
                        val queryPurchasesParams =
                            QueryPurchasesParams.newBuilder()
                                .setProductType(BillingClient.ProductType.INAPP).build()
                        // The current-purchases query starts inside the history callback, so both
                        // counts are added before the check below.
                        MainActivity.billingClient?.queryPurchaseHistoryAsync(queryPurchases) { billingResult, list ->
                            if (list != null) {
                                val iterator: Iterator<*> = list.iterator()
                                if (iterator != null) while (iterator.hasNext()) {
                                    val obj: PurchaseHistoryRecord =
                                        iterator.next() as PurchaseHistoryRecord
                                    // Only the first product id of each history record is tested
                                    // for the donate_ prefix.
                                    val str = obj.products[0] as String
                                    if (str.startsWith("donate_")) {
                                        ++AdUtils.bought
                                    }
                                }
                            }
                            MainActivity.billingClient?.queryPurchasesAsync(queryPurchasesParams) { billingResult, purchases ->
                                val iterator: Iterator<*> = purchases.iterator()
                                while (iterator.hasNext()) {
                                    val obj: Purchase =
                                        iterator.next() as Purchase
                                    // A current purchase counts if the text of its products list
                                    // contains "donate" anywhere.
                                    if(obj.products.toString().contains("donate"))++AdUtils.bought
                                }
                                // A total of exactly 1 is reset to 0. For example, one history
                                // record alone gives 1 and is cleared, but a purchase found in
                                // both history and current purchases gives 2 and stays.
                                if(AdUtils.bought==1)AdUtils.bought=0
                            }
                        }
                    }
                }
                else AdUtils.bought = 0
            }
        })
    }

    /**
     * Each id becomes an INAPP product, and the output keeps the input order.
     */
    private fun getProductList(list: ArrayList<String>): MutableList<QueryProductDetailsParams.Product> {
        val productList: MutableList<QueryProductDetailsParams.Product> =
            ArrayList()
        for (sku in list) {
            val product = QueryProductDetailsParams.Product.newBuilder()
                .setProductId(sku)
                .setProductType(BillingClient.ProductType.INAPP)
                .build()
            product?.let {
                productList.add(it)
            }
        }
        return productList
    }
}
