/*
 * Binds the temperature sensor selection layout, giving typed access to five buttons, three
 * LinearLayouts including sensors_list, and a TextView at time_left_tv. inflate creates the tree
 * under an optional parent and passes its root to bind, which resolves the nine children in a
 * fixed order and throws on the first one that is absent. Because the constructor is private and
 * only bind calls it, a binding always holds every view, and its ConstraintLayout root is the
 * object getRoot returns.
 */
package com.norravo.throttlebench.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norravo.throttlebench.R;

public final class TempSensSelectLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button heatupButton;

  @NonNull
  public final Button heatupButton2;

  @NonNull
  public final LinearLayout linearLayout3;

  @NonNull
  public final LinearLayout linearLayout4;

  @NonNull
  public final Button refreshButton;

  @NonNull
  public final Button resetButton;

  @NonNull
  public final Button saveBtn;

  /**
   * Typed as LinearLayout, so the view with ID sensors_list must be one or a subclass; otherwise
   * the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final LinearLayout sensorsList;

  @NonNull
  public final TextView timeLeftTv;

  private TempSensSelectLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button heatupButton, @NonNull Button heatupButton2,
      @NonNull LinearLayout linearLayout3, @NonNull LinearLayout linearLayout4,
      @NonNull Button refreshButton, @NonNull Button resetButton, @NonNull Button saveBtn,
      @NonNull LinearLayout sensorsList, @NonNull TextView timeLeftTv) {
    this.rootView = rootView;
    this.heatupButton = heatupButton;
    this.heatupButton2 = heatupButton2;
    this.linearLayout3 = linearLayout3;
    this.linearLayout4 = linearLayout4;
    this.refreshButton = refreshButton;
    this.resetButton = resetButton;
    this.saveBtn = saveBtn;
    this.sensorsList = sensorsList;
    this.timeLeftTv = timeLeftTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent with attach false, so the returned root has no parent and no layout
   * params from a container until it is added.
   */
  @NonNull
  public static TempSensSelectLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TempSensSelectLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here; when attachToParent is set, the root is added afterwards with
    // addView, which needs a non-null parent.
    View root = inflater.inflate(R.layout.temp_sens_select_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TempSensSelectLayoutBinding bind(@NonNull View rootView) {
    // Updated before every lookup so the exception below can report which ID was missing; e.g. if
    // save_btn is absent, the first six lookups pass and the message names save_btn.
    int id;
    missingId: {
      id = R.id.heatup_button;
      Button heatupButton = ViewBindings.findChildViewById(rootView, id);
      if (heatupButton == null) {
        break missingId;
      }

      id = R.id.heatup_button2;
      Button heatupButton2 = ViewBindings.findChildViewById(rootView, id);
      if (heatupButton2 == null) {
        break missingId;
      }

      id = R.id.linearLayout3;
      LinearLayout linearLayout3 = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout3 == null) {
        break missingId;
      }

      id = R.id.linearLayout4;
      LinearLayout linearLayout4 = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout4 == null) {
        break missingId;
      }

      id = R.id.refresh_button;
      Button refreshButton = ViewBindings.findChildViewById(rootView, id);
      if (refreshButton == null) {
        break missingId;
      }

      id = R.id.reset_button;
      Button resetButton = ViewBindings.findChildViewById(rootView, id);
      if (resetButton == null) {
        break missingId;
      }

      id = R.id.save_btn;
      Button saveBtn = ViewBindings.findChildViewById(rootView, id);
      if (saveBtn == null) {
        break missingId;
      }

      id = R.id.sensors_list;
      LinearLayout sensorsList = ViewBindings.findChildViewById(rootView, id);
      if (sensorsList == null) {
        break missingId;
      }

      id = R.id.time_left_tv;
      TextView timeLeftTv = ViewBindings.findChildViewById(rootView, id);
      if (timeLeftTv == null) {
        break missingId;
      }

      // Reached only when all nine lookups succeed; the root cast needs a ConstraintLayout at the
      // top of the layout.
      return new TempSensSelectLayoutBinding((ConstraintLayout) rootView, heatupButton,
          heatupButton2, linearLayout3, linearLayout4, refreshButton, resetButton, saveBtn,
          sensorsList, timeLeftTv);
    }
    // getResourceName converts the numeric ID into its package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
