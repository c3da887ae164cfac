/*
 * Binds each leaderboard entry, a map read by key, to one inflated row. Model and CPU are shown as
 * plain text, and the four timing keys go through leaderboard.convertToAppropriateTime. Each row
 * also has an ad frame, filled while AdUtils.bought is 0 and hidden otherwise. The list is held by
 * reference, so the adapter always shows whatever that list holds when it binds.
 */
package com.norravo.throttlebench;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.lifecycle.Lifecycle;
import androidx.recyclerview.widget.RecyclerView;

import com.norravo.throttlebench.activities.leaderboard;
import com.norravo.throttlebench.databinding.LeaderboardRowBinding;
import com.norravo.throttlebench.utils.utils;
import com.simpleapps.admaster.AdUtils;

import java.util.HashMap;
import java.util.List;

/** The leaderboard's rows: a device, its CPU and its four times, with an ad while none is bought. */
public class LeaderAdapter extends RecyclerView.Adapter<LeaderAdapter.Row> {
    private final List<HashMap<String, Object>> list;
    private final Activity activity;
    private final Lifecycle lifecycle;

    public LeaderAdapter(List<HashMap<String, Object>> list, Activity activity, Lifecycle lifecycle) {
        this.list = list;
        this.activity = activity;
        this.lifecycle = lifecycle;
    }

    static class Row extends RecyclerView.ViewHolder {
        final LeaderboardRowBinding binding;

        Row(LeaderboardRowBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }

    @NonNull
    @Override
    public Row onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToParent is false because RecyclerView adds the row view to the list itself.
        return new Row(LeaderboardRowBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull Row row, int position) {
        HashMap<String, Object> map = list.get(position);
        // A missing key reaches String.valueOf as null and shows as the text "null".
        row.binding.phoneTv.setText(String.valueOf(map.get("model")));
        row.binding.cpuTv.setText(String.valueOf(map.get("cpu")));
        row.binding.avTv.setText(time(map.get("average")));
        row.binding.maTv.setText(time(map.get("max")));
        row.binding.miTv.setText(time(map.get("min")));
        row.binding.meTv.setText(time(map.get("median")));
        // Rows are recycled, so both branches set the visibility; without the else, a frame shown
        // for an earlier binding would stay visible once bought is no longer 0.
        if (AdUtils.bought == 0) {
            row.binding.adFrame.setVisibility(View.VISIBLE);
            utils.adChoicesFetch(row.binding.adFrame, activity, lifecycle);
        } else {
            row.binding.adFrame.setVisibility(View.GONE);
        }
    }

    private static String time(Object value) {
        // Null is passed on as null; any other value becomes its string form, so a stored "21.5"
        // and the number 21.5 both arrive as "21.5".
        return String.valueOf(leaderboard.convertToAppropriateTime(value == null ? null : value + ""));
    }

    @Override
    public int getItemCount() {
        // Read from the shared list on every call, so it follows that list's current size.
        return list.size();
    }
}
