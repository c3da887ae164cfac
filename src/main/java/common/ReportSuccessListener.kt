/*
 * Logs whether the report's database write completed successfully; a failure is only logged.
 */
package common

import android.util.Log
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task

/** Logs whether a report reached the database. */
class ReportSuccessListener : OnCompleteListener<Void> {
    override fun onComplete(task: Task<Void>) {
        Log.d("ThrottleBench", "report sent: ${task.isSuccessful}")
    }
}
