/*
 * Shows a leaderboard of devices for one test length by joining the score entries under
 * rank/scores/<time> with each device's record under rank/Details/<key>. startSearch reads or
 * reuses the score snapshot, then nextStep gets each entry's details, either from phoneCacheDB or
 * by a single read. secondStep and calcValues turn each entry into a row map, and dropEntry
 * discounts entries that cannot be shown. count holds the rows still expected, and once it equals
 * result_list's size sortNow orders the list, finds this device's rank and refreshes the adapter.
 * The pass counter keeps answers from a superseded search out of the list.
 */
package com.norravo.throttlebench.activities;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.ValueEventListener;
import com.norravo.throttlebench.LeaderAdapter;
import com.norravo.throttlebench.R;
import com.norravo.throttlebench.utils.utils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

public class leaderboard extends AppCompatActivity implements View.OnClickListener {

    LeaderAdapter mAdapter;
    ProgressBar pb;
    TextView noTv;
    /**
     * Selects the ranking column: 0 average, 1 max, 2 min, 3 median, as mapped in sortNow.
     */
    int sort;
    /**
     * Rows still expected in the current pass: set to the number of score entries in nextStep,
     * then lowered for each entry dropped or filtered out by the search.
     */
    private int count = 0;
    /**
     * Details snapshots by device key; kept across searches and replaced with an empty map
     * whenever a test-length button is pressed.
     */
    private HashMap<String, DataSnapshot> phoneCacheDB = new HashMap<>();
    /**
     * Score snapshot for the current test length; null makes the next startSearch read it from the
     * database, otherwise a search filters this copy without a new read.
     */
    private DataSnapshot cacheDB;
    /**
     * When true sortNow orders descending; flipped by pressing the active sort button again.
     */
    boolean reverse = false;
    /**
     * Rows shown by the list; passed to LeaderAdapter in onCreate and only cleared and filled in
     * place, never reassigned.
     */
    List<HashMap<String, Object>> result_list = new ArrayList<>();
    RecyclerView recyclerView;
    EditText search_et;
    /**
     * Child key under rank/scores naming the test length: 300, 600, 1200 or 2400.
     */
    int time;
    /**
     * 1-based position of this device after the last sort, or the list size when it is absent.
     */
    int rank = 0;
    /**
     * Each startSearch begins a new pass; reads that answer for an earlier pass are dropped.
     */
    private int pass = 0;
    TextWatcher searchWatcher;

    private boolean isVisible(View view) {
        return view.getVisibility() == View.VISIBLE;
    }

    /**
     * Each start resets to the first test length and the average sort, drops the score cache,
     * reloads, and attaches a fresh search watcher that onStop detaches again.
     */
    @Override
    protected void onStart() {
        super.onStart();
        if (pb != null && !isVisible(pb))
            pb.setVisibility(View.VISIBLE);
        time = 300;
        sort = 0;
        cacheDB = null;
        utils.makeToast(this, "Collecting Scores", 0);
        startSearch(time, sort, null);

        searchWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Every edit, including clearing the text, starts a new pass over the cached
                // scores; an empty string matches every row because contains("") is true.
                startSearch(time, sort, s.toString());
            }
        };
        search_et.addTextChangedListener(searchWatcher);
    }

    @Override
    protected void onStop() {
        super.onStop();
        search_et.removeTextChangedListener(searchWatcher);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.leaderboard_layout);
        recyclerView = findViewById(R.id.leader_rv);
        recyclerView.setHasFixedSize(true);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);
        mAdapter = new LeaderAdapter(result_list, this, getLifecycle());
        recyclerView.setAdapter(mAdapter);

        pb = findViewById(R.id.progressBar);
        noTv = findViewById(R.id.no_result_tv);
        search_et = findViewById(R.id.search_et);
        MainActivity.loadBanner(this, getLifecycle());
    }

    /**
     * Test-length buttons clear both caches, since scores and details are fetched per length;
     * pressing the current sort button flips the direction, while switching column keeps the
     * direction as it was.
     */
    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.test5) {
            cacheDB = null;
            phoneCacheDB = new HashMap<>();
            time = 300;
            startSearch(time, sort, null);

        } else if (id == R.id.test10) {
            cacheDB = null;
            phoneCacheDB = new HashMap<>();
            time = 600;
            startSearch(time, sort, null);

        } else if (id == R.id.test20) {
            cacheDB = null;
            phoneCacheDB = new HashMap<>();
            time = 1200;
            startSearch(time, sort, null);

        } else if (id == R.id.test40) {
            cacheDB = null;
            phoneCacheDB = new HashMap<>();
            time = 2400;
            startSearch(time, sort, null);

        } else if (id == R.id.sort_a) {
            if (sort == 0) reverse = !reverse;
            sort = 0;
            sortNow(sort);
        } else if (id == R.id.sort_ma) {
            if (sort == 1) reverse = !reverse;
            sort = 1;
            sortNow(sort);
        } else if (id == R.id.sort_mi) {
            if (sort == 2) reverse = !reverse;
            sort = 2;
            sortNow(sort);
        } else if (id == R.id.sort_me) {
            if (sort == 3) reverse = !reverse;
            sort = 3;
            sortNow(sort);
        }
    }

    private void startSearch(int time, int sort, String search) {
        if (pb != null && !isVisible(pb)) pb.setVisibility(View.VISIBLE);
        if (noTv != null && isVisible(noTv)) noTv.setVisibility(View.GONE);
        // Count is reset together with the list so the completion check in calcValues and
        // dropEntry starts fresh.
        if (result_list != null && result_list.size() > 0) {
            result_list.clear();
            recyclerView.removeAllViews();
            mAdapter.notifyDataSetChanged();
            count = 0;
        }
        DatabaseReference cpuReference = ThrottleTestActivity.getCPUReference(this, false);
        // A new pass number makes callbacks from any earlier search return without touching the
        // list.
        int thisPass = ++pass;
        if (cacheDB == null) {
            cpuReference
                    .child("rank").child("scores").child("" + time)
                    .addListenerForSingleValueEvent(new ValueEventListener() {
                        @Override
                        public void onDataChange(@NonNull DataSnapshot snapshot) {
                            if (thisPass != pass) return;
                            if (snapshot.getValue() != null && snapshot.getChildrenCount() > 0) {
                                // Cached only when non-empty, so an empty result is read again on
                                // the next search.
                                cacheDB = snapshot;
                                nextStep(snapshot, cpuReference, sort, search);
                            } else {
                                utils.makeToast(leaderboard.this, "Nothing Found", 0);
                                if (pb != null && isVisible(pb)) pb.setVisibility(View.GONE);
                                if (noTv != null && !isVisible(noTv)) noTv.setVisibility(View.VISIBLE);
                            }
                        }

                        @Override
                        public void onCancelled(@NonNull DatabaseError error) {
                            // A failed read shows the empty message but, unlike an empty result,
                            // no toast.
                            if (thisPass != pass) return;
                            if (pb != null && isVisible(pb)) pb.setVisibility(View.GONE);
                            if (noTv != null && !isVisible(noTv)) noTv.setVisibility(View.VISIBLE);
                        }
                    });
        } else {
            // Taken when only the search text changed; details already cached are used at once, so
            // rows may be added before this method returns.
            if (cacheDB.getValue() != null && cacheDB.getChildrenCount() > 0) {
                nextStep(cacheDB, cpuReference, sort, search);
            } else {
                utils.makeToast(this, "Nothing Found", 0);
                if (pb != null && isVisible(pb)) pb.setVisibility(View.GONE);
                if (noTv != null && !isVisible(noTv)) noTv.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Details already in phoneCacheDB are used synchronously; others are read once each and cached
     * even if the pass has moved on, so a later pass can reuse them.
     */
    private void nextStep(DataSnapshot snapshot, DatabaseReference cpuReference, int sort, String search) {
        count = (int) snapshot.getChildrenCount();
        // Captures the pass started by startSearch; details arriving after another pass begins are
        // cached but not shown.
        int thisPass = pass;
        for (DataSnapshot ds : snapshot.getChildren()) {
            String key = ds.getKey();
            if (key != null) {
                DataSnapshot ds_phone = phoneCacheDB.get(key);
                if (ds_phone == null) {
                    cpuReference.child("rank").child("Details").child(key)
                            .addListenerForSingleValueEvent(new ValueEventListener() {
                                @Override
                                public void onDataChange(@NonNull DataSnapshot snapshot2) {
                                    phoneCacheDB.put(key, snapshot2);
                                    if (thisPass == pass) secondStep(snapshot2, ds, sort, search);
                                }

                                @Override
                                public void onCancelled(@NonNull DatabaseError error) {
                                    if (thisPass == pass) dropEntry(sort);
                                }
                            });
                } else {
                    secondStep(ds_phone, ds, sort, search);
                }
            }
        }
    }

    /**
     * A row needs both a details snapshot and a calculated child on the score entry, otherwise it
     * is dropped from the expected count; the label prefers model and falls back to
     * raw_phone_model, becoming the string "null" when both are absent.
     */
    private void secondStep(DataSnapshot snapshot2, DataSnapshot ds, int sort, String search) {
        if (snapshot2.getValue() != null) {
            Object model_v = snapshot2.child("model").getValue();
            Object raw_phone_v = snapshot2.child("raw_phone_model").getValue();

            DataSnapshot calculated = ds.child("calculated");
            if (calculated.getValue() != null) {
                if (model_v != null) {
                    String raw_phone_s = model_v + "";

                    calcValues(snapshot2, calculated, raw_phone_s, sort, search);
                } else {
                    String raw_phone_s = raw_phone_v + "";

                    calcValues(snapshot2, calculated, raw_phone_s, sort, search);
                }
            } else {
                dropEntry(sort);
            }
        } else {
            dropEntry(sort);
        }
    }

    /**
     * An entry that cannot be shown is no longer expected; if it was the last one awaited, the
     * list is sorted now.
     */
    private void dropEntry(int sort) {
        count--;
        // Equality means every expected entry has resolved: with 5 entries, 4 added and the fifth
        // dropped, count 4 equals size 4 and the list is sorted.
        if (count == result_list.size()) {
            sortNow(sort);
        }
    }

    /**
     * Takes milliseconds as text and picks a unit with two-decimal rounding: "50" gives "50.0
     * MilliSecond", "1234.567" gives "1.23 Second", "250000" gives 250000/60000 = 4.166… so "4.17
     * Minute"; null gives null and non-numeric text throws NumberFormatException.
     */
    public static Object convertToAppropriateTime(String value) {
        if (value != null) {
            double milli;
            milli = Double.parseDouble(value);
            if (milli < 100) {
                return Double.parseDouble(String.format(Locale.ENGLISH, "%.2f", milli)) + " MilliSecond";

            } else if (milli < 100000) {
                return Double.parseDouble(String.format(Locale.ENGLISH, "%.2f", milli / 1000)) + " Second";

            } else {
                return Double.parseDouble(String.format(Locale.ENGLISH, "%.2f", milli / 1000 / 60)) + " Minute";

            }
        }
        return null;
    }

    /**
     * cpu_model is used unless it prints as "null", then raw_cpu_model; each non-null child of
     * calculated is copied under its own key, which is where sortNow reads average, max, min and
     * median.
     */
    private void calcValues(DataSnapshot snapshot2, DataSnapshot calculated, String raw_phone_s, int sort, String search) {
        Object cpu_v = snapshot2.child("cpu_model").getValue();
        cpu_v = (cpu_v + "").equals("null") ? snapshot2.child("raw_cpu_model").getValue() : cpu_v;

        HashMap<String, Object> map = new HashMap<>();
        map.put("model", raw_phone_s);
        map.put("cpu", cpu_v);
        for (DataSnapshot ds3 : calculated.getChildren()) {
            if (ds3 != null && ds3.getValue() != null)
                map.put(ds3.getKey(), ds3.getValue());
        }
        if (search == null) {
            result_list.add(map);
        } else {
            // Case-insensitive substring match on the cpu or model label; a non-match lowers count
            // like a dropped entry.
            String s = search.toLowerCase();
            String model_s = map.get("model") + "";
            model_s = model_s.toLowerCase();
            String cpu_s = map.get("cpu") + "";
            cpu_s = cpu_s.toLowerCase();
            if (cpu_s.contains(s) || model_s.contains(s)) {
                result_list.add(map);
            } else {
                count--;
            }
        }
        // Checked after every row, so the sort runs once the last expected entry has been added or
        // discounted.
        if (count == result_list.size()) {
            sortNow(sort);
        }
    }

    /**
     * Orders the rows by the chosen column, then scans for this device to set rank and updates the
     * progress bar, adapter and rank banner.
     */
    private void sortNow(int sort_val) {
        rank = 0;
        String key = "";
        switch (sort_val) {
            case 0:
                key = "average";
                break;
            case 1:
                key = "max";
                break;
            case 2:
                key = "min";
                break;
            case 3:
                key = "median";
                break;
        }
        String finalKey = key;
        // Values are compared as doubles parsed from their string form; a row missing the key
        // compares equal to any other row.
        Collections.sort(result_list, new Comparator<HashMap<String, Object>>() {
            @Override
            public int compare(HashMap<String, Object> o1, HashMap<String, Object> o2) {
                Object value1 = o1.get(finalKey);
                Object value2 = o2.get(finalKey);
                if (value1 != null && value2 != null) {
                    double val1 = Double.parseDouble(value1 + "");
                    double val2 = Double.parseDouble(value2 + "");
                    if (reverse) {
                        return Double.compare(val2, val1);
                    } else {
                        return Double.compare(val1, val2);
                    }
                } else {
                    return 0;
                }
            }
        });
        // rank becomes the 1-based position of the first entry matching this device.
        boolean found = false;
        // If no row matches, rank ends at the list size and found stays false.
        for (HashMap<String, Object> m : result_list) {
            rank++;
            // Row labels go through MainActivity.getUpdatedPhone and are lowercased before
            // comparison with utils.getPathString().
            String mn = MainActivity.getUpdatedPhone(m.get("model") + "").toLowerCase();
            if ((mn.equals("" + utils.getPathString()))) {
                found = true;
                break;
            }
        }
        if (pb != null && isVisible(pb)) pb.setVisibility(View.GONE);
        mAdapter.notifyDataSetChanged();
        TextView deviceRanked = findViewById(R.id.device_rank_tv);
        if (deviceRanked != null) {
            // The banner shows only when this device is in the list.
            if (found) {
                deviceRanked.setVisibility(View.VISIBLE);
                // Integer division: rank 3 of 10 gives 100 - 20 = 80%, rank 2 of 3 gives 100 - 33
                // = 67%; found implies at least one row, so the divisor is never zero.
                deviceRanked.setText(String.format(Locale.ENGLISH, "Your Device Ranked %d of %d Devices\nDefeated %d%% Devices", rank, result_list.size(), 100 - (((rank - 1) * 100) / result_list.size())));
                deviceRanked.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        try {
                            // rank is 1-based while adapter positions start at 0.
                            recyclerView.scrollToPosition(rank - 1);
                        } catch (Exception ignored) {
                        }
                    }
                });
            } else {
                deviceRanked.setVisibility(View.GONE);
            }
        }
    }
}
