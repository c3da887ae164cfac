/*
 * Reads and edits the database node that holds this device's details, the same
 * rank/Details/<device path> node that finishTest writes. Every load reads the node once. It fills
 * a text view with all the node's fields and two edit fields with model and cpu_model. Save and
 * delete change the node and then load again, so the screen follows the change.
 */
package com.norravo.throttlebench.activities;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.ValueEventListener;
import com.norravo.throttlebench.databinding.EditlayoutBinding;
import com.norravo.throttlebench.utils.utils;

/** Debug screen: shows this device's stored details and lets its model and CPU be edited or deleted. */
public class editValues extends AppCompatActivity {
    EditlayoutBinding binding;
    DatabaseReference details;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = EditlayoutBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        // Built once in onCreate; load and both buttons use this reference.
        details = ThrottleTestActivity.getCPUReference(this, false).child("rank").child("Details").child(utils.getPathString());
        load();
        binding.save.setOnClickListener(v -> {
            // Only model and cpu_model are overwritten; the raw_ fields keep their values.
            details.child("model").setValue(binding.modeltv.getText().toString());
            details.child("cpu_model").setValue(binding.cputv.getText().toString());
            utils.makeToast(this, "Saved", 0);
            load();
        });
        binding.delete.setOnClickListener(v -> {
            // Removes the whole node, including raw_phone_model and raw_cpu_model, not only the
            // two edited fields.
            details.removeValue();
            utils.makeToast(this, "Deleted", 0);
            load();
        });
    }

    private void load() {
        details.addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onDataChange(@NonNull DataSnapshot snapshot) {
                // A node that doesn't exist reads as null; the fields are cleared, so a save then
                // writes empty strings unless text is typed.
                if (snapshot.getValue() == null) {
                    binding.dataView.setText("No details stored for " + utils.getPathString());
                    binding.modeltv.setText("");
                    binding.cputv.setText("");
                    return;
                }
                StringBuilder text = new StringBuilder();
                for (DataSnapshot child : snapshot.getChildren()) {
                    // One line per field, such as "model - ..."; the trim below drops the final
                    // newline.
                    text.append(child.getKey()).append(" - ").append(child.getValue()).append('\n');
                }
                binding.dataView.setText(text.toString().trim());
                // A missing child reads as null and shows as the text "null".
                binding.modeltv.setText(snapshot.child("model").getValue() + "");
                binding.cputv.setText(snapshot.child("cpu_model").getValue() + "");
            }

            // A failed read leaves the views as they were.
            @Override
            public void onCancelled(@NonNull DatabaseError error) {
            }
        });
    }
}
