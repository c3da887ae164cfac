/*
 * Logs whether a purchase acknowledgement succeeded, together with the billing library's debug
 * message.
 */
package common

import android.util.Log
import com.android.billingclient.api.AcknowledgePurchaseResponseListener
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.PurchasesUpdatedListener

/** Logs the answer to a purchase acknowledgement requested by the purchases listener. */
class AcknowledgeListener(private val purchasesListener: PurchasesUpdatedListener) : AcknowledgePurchaseResponseListener {
    override fun onAcknowledgePurchaseResponse(billingResult: BillingResult) {
        // Only the OK response code counts as acknowledged; every other code logs false.
        val acknowledged = billingResult.responseCode == BillingClient.BillingResponseCode.OK
        Log.d("ThrottleBench", "purchase acknowledged: $acknowledged (${billingResult.debugMessage})")
    }
}
