/*
 * Shows the app's saved benchmark runs as a list of buttons, built from the RUN_*.xml files in the
 * app's shared_prefs directory. onCreate inflates the layout and stores the score_ll container,
 * which onStart then clears and refills through load. For each run, load reads its preferences to
 * label the button with a test length and date. A tap opens the result screen for that run, and a
 * long press offers to delete the file and rebuild the list. between supplies the entry-count
 * windows used when a run has no stored test time.
 */
package com.norravo.throttlebench.activities

import android.content.Intent
import android.os.Bundle
import android.text.format.DateFormat
import android.widget.Button
import android.widget.LinearLayout
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import com.norravo.throttlebench.R
import com.norravo.throttlebench.utils.utils
import java.io.File
import java.util.Date

class history : AppCompatActivity() {

    /**
     * Set in onCreate and dereferenced with !! in onStart, load and the delete handler, so it must
     * be assigned before onStart runs.
     */
    var linearLayout: LinearLayout?=null

    override fun onStart() {
        super.onStart()
        // Clearing first keeps repeated visits to the screen from stacking duplicate buttons.
        linearLayout!!.removeAllViews()
        load()
    }

    private fun load() {
        val f = File("${cacheDir.parent}/shared_prefs/")
        val files = f.listFiles()
        // A null listing counts as zero files, so neither buttons nor the empty-list toast appear.
        if (files?.size ?: 0 > 0) {
            // Newest runs first
            files?.sortWith(Comparator { f2, f1 ->
                f1.name.compareTo(f2.name)
            })
            for (file in files!!) {
                val filename = file.name
                if (filename.startsWith("RUN_")) {
                    if (filename.endsWith("xml")) {
                        // A name like RUN_12345.xml gives time "12345", read as epoch milliseconds
                        // for the date and reused as the preference name.
                        val time = filename.replace("RUN_", "").replace(".xml", "")
                        val dateString = DateFormat.format("dd/MM/yyyy HH:mm", Date(time.toLong())).toString()
                        val runBtn = Button(applicationContext)
                        runBtn.background = ContextCompat.getDrawable(applicationContext, R.drawable.button_bg)
                        // The preference name is the file name without its .xml suffix.
                        val prefs = getSharedPreferences("RUN_$time", MODE_PRIVATE)
                        if(prefs.contains("test_time")){
                            try {
                                // getLong throws ClassCastException when the stored value is a
                                // String, which sends control to the catch branch.
                                val testTime = prefs.getLong("test_time", 300)
                                // Integer division turns seconds into whole minutes, e.g. 300
                                // gives "5 Min Test" and 90 gives "1 Min Test".
                                runBtn.text = String.format("${(testTime / 60)} Min Test - %s", dateString)
                            } catch (e: Exception) {
                                // Older runs stored the test time as a string
                                val testTime = prefs.getString("test_time", "300")?.toLong() ?: 300
                                runBtn.text = String.format("${(testTime / 60)} Min Test - %s", dateString)
                            }
                        }else {
                            // Without a stored test time, guess the test length from the number of entries
                            val size = prefs.all.keys.size
                            // Worked example: 610 keys fall inside 580..620 and give "10 Min
                            // Test"; any count of 250 or more outside the three windows gets the
                            // 40 minute label.
                            if (size < 250) {
                                runBtn.text = String.format("Debug Test - %s", dateString)
                            } else
                                if (between(size, 300)) {
                                    runBtn.text = String.format("5 Min Test - %s", dateString)
                                } else if (between(size, 600)) {
                                    runBtn.text = String.format("10 Min Test - %s", dateString)
                                } else if (between(size, 1200)) {
                                    runBtn.text = String.format("20 Min Test - %s", dateString)
                                } else {
                                    runBtn.text = String.format("40 Min Test - %s", dateString)
                                }
                        }
                        runBtn.setOnClickListener {
                            val intent = Intent(this, result::class.java)
                            intent.putExtra("pref", false)
                            intent.putExtra(
                                "time",
                                time.replace("RUN_", "").replace(".xml", "").toLong()
                            )
                            startActivity(intent)
                        }
                        runBtn.setOnLongClickListener {
                            val dl = AlertDialog.Builder(this)
                            dl.setTitle("Delete Test Result?")
                            dl.setPositiveButton("Yes") { dialog, which ->
                                if (file.delete()) {
                                    linearLayout!!.removeAllViews()
                                    load()
                                } else {
                                    utils.makeToast(this, "Delete Error", 0)
                                }
                            }
                            dl.setNegativeButton("No", null)
                            dl.create().show()
                            // Returning true consumes the long press, so the click listener does
                            // not also open the result.
                            true
                        }
                        val p = LinearLayout.LayoutParams(
                            LinearLayout.LayoutParams.MATCH_PARENT,
                            LinearLayout.LayoutParams.WRAP_CONTENT
                        )
                        p.setMargins(10, 10, 10, 10)
                        runBtn.layoutParams = p
                        runBtn.setTextColor(getColor(R.color.primaryDarkColor))
                        runBtn.textSize = 18f
                        linearLayout!!.addView(runBtn)
                    }
                }
            }
            // Reached only when files were found but none matched RUN_*.xml.
            if (linearLayout!!.childCount == 0)
                utils.makeToast(this, "No Tests, Start a Test to see results here", 0)
        }
    }

    companion object {
        @JvmStatic
        fun between(size: Int, value: Int): Boolean {
            // Inclusive window of plus or minus 20, e.g. between(320, 300) is true and
            // between(321, 300) is false.
            return size >= value - 20 && size <= value + 20
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.history)
        MainActivity.setABAR(supportActionBar, "Test History", applicationContext,this@history)
        linearLayout = findViewById(R.id.score_ll)
        MainActivity.loadBanner(this,lifecycle)
    }
}
