/*
 * Logs, with the activity's class name, that the ads SDK finished initializing; the status it
 * receives is not read.
 */
package common

import android.util.Log
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener
import com.norravo.throttlebench.activities.MainActivity

/** Told when the ads SDK has been set up for the home screen. */
class AdsInitListener(private val activity: MainActivity) : OnInitializationCompleteListener {
    override fun onInitializationComplete(initializationStatus: Any?) {
        Log.d("ThrottleBench", "ads initialized for ${activity.localClassName}")
    }
}
