/*
 * Lets the action bar's back arrow run the activity's own back handling, including any dialog it
 * shows.
 */
package common

import android.app.Activity
import android.view.View

/** The action bar's back arrow: goes back as the back key does. */
class BackClickListener(private val activity: Activity) : View.OnClickListener {
    override fun onClick(view: View) {
        activity.onBackPressed()
    }
}
