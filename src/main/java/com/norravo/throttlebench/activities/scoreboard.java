/*
 * Shows one phone's stored benchmark results from a Firebase database next to the averages of the
 * runs saved on this device, and the percentage gap between their medians. The entry point is
 * onCreate, which opens the database reference and calls showResults. showResults reads the
 * phone's Details node, then its scores for the chosen duration, and then reads the local run
 * files, so the three lookups always run in that order. The offline step fills the offline fields,
 * which calculateVariation then reads back together with the online median. Each duration button
 * reruns the same chain with a new time key.
 */
package com.norravo.throttlebench.activities;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.ValueEventListener;
import com.norravo.throttlebench.R;
import com.norravo.throttlebench.utils.utils;

import java.io.File;
import java.text.DecimalFormat;
import java.util.Arrays;

public class scoreboard extends AppCompatActivity implements View.OnClickListener {
    TextView title, on_avg,on_max,on_min,on_med,off_avg,off_max,off_min,off_med ;
    TextView noresult;
    String name ;
    /**
     * Duration key under the "scores" node; the first load uses "300" until a button changes it.
     */
    String time = "300";
    /**
     * Database reference for this CPU, shared by every lookup, including those started from
     * onClick.
     */
    DatabaseReference dr;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.scoreboard);
        title = findViewById(R.id.phone_details_tv);
        on_avg = findViewById(R.id.on_avg_tv);
        on_max = findViewById(R.id.on_max_tv);
        on_min = findViewById(R.id.on_min_tv);
        on_med = findViewById(R.id.on_med_tv);

        off_avg = findViewById(R.id.off_avg_tv);
        off_max = findViewById(R.id.off_max_tv);
        off_min = findViewById(R.id.off_min_tv);
        off_med = findViewById(R.id.off_med_tv);
        noresult = findViewById(R.id.no_result_tv);
        MainActivity.loadBanner(scoreboard.this,getLifecycle());
        // This value is the child key the phone is stored under, in both the Details and the
        // scores nodes.
        name = utils.getPathString();
        dr = ThrottleTestActivity.getCPUReference(scoreboard.this,true);
         dr.child("rank").child("Details").addListenerForSingleValueEvent(new ValueEventListener() {
             @Override
             public void onDataChange(@NonNull DataSnapshot snapshot) {
                 for (DataSnapshot x: snapshot.getChildren()){
                 }
             }
             @Override
             public void onCancelled(@NonNull DatabaseError error) {
             }
         });
         // The offline panel stays hidden until searchOff finds at least one complete local run.
         findViewById(R.id.offline_cl).setVisibility(View.GONE);
        showResults(name,time,title,dr);
    }

    /**
     * Starts the asynchronous chain: Details lookup, then searchOn, then searchOff. The parameters
     * shadow the fields of the same names, so the lookups use whatever values the caller passed.
     */
    private void showResults(String name, String time, TextView title, DatabaseReference dr) {
        noresult.setVisibility(View.GONE);
        final DatabaseReference rank = dr.child("rank");
        rank.child("Details").child(name).addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onDataChange(@NonNull DataSnapshot snapshot) {
                // A node with fewer than four children counts as missing, and only the title text
                // differs between the two branches.
                if (snapshot.getValue()!=null && snapshot.getChildrenCount() >= 4) {
                    String model = ""+snapshot.child("model").getValue();
                    String cpu = ""+snapshot.child("cpu_model").getValue();
                    title.setText("Online V/S Offline Details of");
                    title.append("\n"+"Phone - "+model);
                    title.append("\n"+"CPU - "+cpu);
                    // Both branches go on to the scores lookup, so a phone without details can
                    // still show results.
                    searchOn(time);
                } else {
                    title.setText("Online Phone Details Not Found");
                    searchOn(time);
                }
            }
            private void searchOn(String time) {
                // Reads rank/scores/<time>/<name>/calculated, which is expected to hold average,
                // max, min and median.
                rank.child("scores").child(time).child(name).child("calculated").addListenerForSingleValueEvent(new ValueEventListener() {
                    @Override
                    public void onDataChange(@NonNull DataSnapshot snapshot) {
                        final View online_cl = findViewById(R.id.online_cl);
                        if(snapshot.getValue()!=null && snapshot.getChildrenCount()>=4){

                            // Each value goes through string concatenation before parsing, so a
                            // missing child becomes "null" and parseDouble throws
                            // NumberFormatException.
                            final double average = Double.parseDouble(""+snapshot.child("average").getValue());
                            final double max = Double.parseDouble(""+snapshot.child("max").getValue());
                            final double min = Double.parseDouble(""+snapshot.child("min").getValue());
                            final double median = Double.parseDouble(""+snapshot.child("median").getValue());
                            // Values show with two decimals, e.g. 12.3456 becomes "12.35 ms/ops";
                            // some locales use a comma as the separator.
                            final DecimalFormat df = new DecimalFormat("0.00");
                            on_avg.setText(String.format("%s ms/ops",df.format(average)));
                            on_max.setText(String.format("%s ms/ops",df.format(max)));
                            on_min.setText(String.format("%s ms/ops",df.format(min)));
                            on_med.setText(String.format("%s ms/ops",df.format(median)));
                            online_cl.setVisibility(View.VISIBLE);
                            // Runs only after the online median has been written, because
                            // calculateVariation reads it back from on_med.
                            searchOff();
                        }else{
                            online_cl.setVisibility(View.GONE);
                            // No online median for this duration, so no comparison is shown.
                            on_med.setText("");
                            ((TextView) findViewById(R.id.score_results_tv)).setText("");
                            // The offline averages are still loaded, but with on_med cleared
                            // calculateVariation writes no comparison.
                            searchOff();
                            noresult.setVisibility(View.VISIBLE);
                        }
                    }
                    // Averages the results of the runs stored locally in RUN_* preference files
                    private void searchOff() {
                        // The shared_prefs folder sits beside the cache folder under the app's
                        // data directory; every preference file is listed there as an .xml file.
                        String pref_location = getCacheDir().getParent()+"/shared_prefs";
                        File file = new File(pref_location);
                        File[] files = file.listFiles();
                        double average=0,max=0,min=0,median=0;
                        int count=0;
                        if(files!=null && files.length>0) {
                            // Files are sorted by name in descending order; the sums below do not
                            // depend on this order.
                            Arrays.sort(files, (o1, o2) -> o2.getName().compareTo(o1.getName()));
                            for (File file2 : files) {
                                String name = file2.getName();
                                if (name.startsWith("RUN_")) {
                                    // For example "RUN_7.xml" becomes "7", and the file is
                                    // reopened by the name "RUN_7" through getSharedPreferences.
                                    String new_name = name.replace("RUN_", "").replace(".xml", "");
                                    SharedPreferences preferences = getSharedPreferences("RUN_" + new_name, Context.MODE_PRIVATE);
                                    String p_av,p_max,p_min,p_median;
                                    p_av = preferences.getString("average",null);
                                    p_max = preferences.getString("max",null);
                                    p_min = preferences.getString("min",null);
                                    p_median = preferences.getString("median",null);
                                    // A run counts only if all four values are stored, so partial
                                    // runs do not skew any of the averages.
                                    if(p_av!=null && p_max!=null && p_min!=null && p_median!=null){
                                        average= average+Double.parseDouble(p_av);
                                        max= max + Double.parseDouble(p_max);
                                        min=min+Double.parseDouble(p_min);
                                        median= median + Double.parseDouble(p_median);
                                        count++;
                                    }
                                }
                            }
                            final View offline_cl = findViewById(R.id.offline_cl);
                            // Each field is the plain mean over the counted runs, e.g. medians 10
                            // and 14 over two runs give "12.00 ms/ops".
                            if(count>0) {
                                if(offline_cl!=null){
                                    offline_cl.setVisibility(View.VISIBLE);
                                    final DecimalFormat df = new DecimalFormat("0.00");
                                    off_avg.setText(String.format("%s ms/ops",df.format(average / count)));
                                    off_max.setText(String.format("%s ms/ops",df.format(max / count)));
                                    off_min.setText(String.format("%s ms/ops",df.format(min / count)));
                                    off_med.setText(String.format("%s ms/ops",df.format(median / count)));
                                    calculateVariation();
                                }
                            }else{
                                offline_cl.setVisibility(View.GONE);
                            }
                        }
                    }
                    @Override
                    public void onCancelled(@NonNull DatabaseError error) {
                    }
                });
            }
            @Override
            public void onCancelled(@NonNull DatabaseError error) {
            }
        });
}

    /**
     * Compares the online median (o1) with the local median (o2) by parsing the text shown on
     * screen, not by using the raw values.
     */
    private void calculateVariation() {
        final CharSequence on = on_med.getText();
        final CharSequence off = off_med.getText();
        if (on != null && off != null) {
            if (!on.toString().trim().equals("") && !off.toString().trim().equals("")) {
                try {
                    // The comma becomes a dot and the unit is stripped; the trailing space left
                    // over is accepted by parseDouble.
                    final double o1 = Double.parseDouble(on.toString().replace(",", ".").replace("ms/ops", ""));
                    final double o2 = Double.parseDouble(off.toString().replace(",", ".").replace("ms/ops", ""));
                    final TextView result = findViewById(R.id.score_results_tv);
                    if(result!=null){
                        result.setText(String.format("Your Device Scored %s ms/ops at median & all the median score of your devices at online results is %s ms/ops.",o2,o1));
                        final DecimalFormat df = new DecimalFormat("0.00");
                        // The percentage is taken relative to the local median. With online 12 and
                        // local 10, per = (12-10)/10*100 = 20, shown as "20.00% Faster", because a
                        // lower ms/ops is better.
                        final double per = ((o1-o2)/o2)*100;
                        if(per>0){
                            result.append("\n Your device is "+df.format(per)+"% Faster Than online");
                        }else{
                            result.append("\n Your device is "+df.format(Math.abs(per))+"% Slower Than online");
                        }
                    }
                } catch (Exception e) {
                    final TextView result = findViewById(R.id.score_results_tv);
                    if(result!=null){
                        result.setText("Unable to Process Data");
                    }
                }
            }
        }

    }

    @Override
    public void onClick(View v) {
        // Each duration button stores its key in time and reloads all three lookups for that
        // duration.
        switch (v.getId()) {
            case R.id.btn_300:
                time = "300";
                showResults(name, time, title, dr);
                break;
            case R.id.btn_600:
                time = "600";
                showResults(name, time, title, dr);
                break;
            case R.id.btn_1200:
                time = "1200";
                showResults(name, time, title, dr);
                break;
            case R.id.btn_2400:
                time = "2400";
                showResults(name, time, title, dr);
                break;
        }
    }
    private  double getMax(double max,Double av){
        return   (max==0D)? av :Math.max( max,(av));
    }
    private  double getMin(double min,Double av){
        return   (min==0D)? av :Math.min( min,(av));
    }
}
