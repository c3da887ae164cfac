/*
 * Logs the result code and message of the billing setup and any later disconnection, naming the
 * home activity; it neither retries nor changes any state.
 */
package common

import android.util.Log
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingResult
import com.norravo.throttlebench.activities.MainActivity

/** Logs the state of the home screen's billing connection. */
class ConnectionListener(private val activity: MainActivity) : BillingClientStateListener {
    override fun onBillingSetupFinished(billingResult: BillingResult) {
        Log.d("ThrottleBench", "billing setup: ${billingResult.responseCode} ${billingResult.debugMessage}")
    }

    override fun onBillingServiceDisconnected() {
        Log.d("ThrottleBench", "billing disconnected from ${activity.localClassName}")
    }
}
