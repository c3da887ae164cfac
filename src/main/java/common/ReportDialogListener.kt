/*
 * Sends the report dialog's text through the home activity. When the text is empty or only
 * whitespace, it toasts instead and keeps the dialog open.
 */
package common

import android.view.View
import android.widget.Button
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import com.norravo.throttlebench.R
import com.norravo.throttlebench.activities.MainActivity
import com.norravo.throttlebench.utils.utils

/** The report dialog's send button: sends the problem text, refusing an empty one. */
class ReportDialogListener(
    private val activity: MainActivity,
    private val button: Button,
    private val dialogView: View,
    private val dialog: AlertDialog
) : View.OnClickListener {
    override fun onClick(view: View) {
        val problem = dialogView.findViewById<TextView>(R.id.problem).text.toString()
        if (problem.trim().isEmpty()) {
            utils.makeToast(activity, "Please Write Something", 0)
            return
        }
        // Disabled before sending so a second tap can't send the same report twice; the toast and
        // dismiss follow at once, without waiting for the send.
        button.isEnabled = false
        activity.sendReport(problem)
        utils.makeToast(activity, "Report Noted", 0)
        dialog.dismiss()
    }
}
