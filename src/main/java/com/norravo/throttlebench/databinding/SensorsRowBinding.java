/*
 * Binds the sensors row layout, whose ConstraintLayout root must contain a SwitchCompat with ID
 * temp_row_switch. inflate parses the layout and passes its root to bind, which either returns a
 * binding holding both views or throws a NullPointerException naming the missing ID.
 */
package com.norravo.throttlebench.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norravo.throttlebench.R;

public final class SensorsRowBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final SwitchCompat tempRowSwitch;

  /**
   * Reachable only through bind, after the switch lookup has succeeded.
   */
  private SensorsRowBinding(@NonNull ConstraintLayout rootView,
      @NonNull SwitchCompat tempRowSwitch) {
    this.rootView = rootView;
    this.tempRowSwitch = tempRowSwitch;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SensorsRowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SensorsRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates against parent for its layout params but attaches by hand, so the binding always
    // wraps the row's own root; parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.sensors_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SensorsRowBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.temp_row_switch;
      SwitchCompat tempRowSwitch = ViewBindings.findChildViewById(rootView, id);
      if (tempRowSwitch == null) {
        break missingId;
      }

      return new SensorsRowBinding((ConstraintLayout) rootView, tempRowSwitch);
    }
    // Only reached through the break above, so id is always temp_row_switch here.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
