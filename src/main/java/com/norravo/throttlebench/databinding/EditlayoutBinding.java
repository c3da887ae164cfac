/*
 * Binds eight required children of a ConstraintLayout-rooted form layout: two EditText fields, a
 * LinearLayout, three TextViews and two Buttons. Callers inflate it or pass an existing view to
 * bind. bind checks the children one by one in the order the fields are declared and stops at the
 * first missing one with a NullPointerException that names its resource. After construction every
 * field is final and non-null, so callers need no null checks.
 */
package com.norravo.throttlebench.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norravo.throttlebench.R;

public final class EditlayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final EditText cputv;

  @NonNull
  public final LinearLayout data;

  @NonNull
  public final TextView dataView;

  @NonNull
  public final Button delete;

  @NonNull
  public final EditText modeltv;

  @NonNull
  public final Button save;

  @NonNull
  public final TextView textView11;

  @NonNull
  public final TextView textView9;

  private EditlayoutBinding(@NonNull ConstraintLayout rootView, @NonNull EditText cputv,
      @NonNull LinearLayout data, @NonNull TextView dataView, @NonNull Button delete,
      @NonNull EditText modeltv, @NonNull Button save, @NonNull TextView textView11,
      @NonNull TextView textView9) {
    this.rootView = rootView;
    this.cputv = cputv;
    this.data = data;
    this.dataView = dataView;
    this.delete = delete;
    this.modeltv = modeltv;
    this.save = save;
    this.textView11 = textView11;
    this.textView9 = textView9;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EditlayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflating with no parent, so the root gets no layout parameters from a parent and
    // stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EditlayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The attach flag passed to the inflater is always false; attaching happens only through the
    // addView below and requires parent to be non-null.
    View root = inflater.inflate(R.layout.editlayout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EditlayoutBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The labeled block lets any failed lookup skip straight to the error code after it, with id
    // still set to the ID just tried.
    missingId: {
      id = R.id.cputv;
      EditText cputv = ViewBindings.findChildViewById(rootView, id);
      if (cputv == null) {
        break missingId;
      }

      id = R.id.data;
      LinearLayout data = ViewBindings.findChildViewById(rootView, id);
      if (data == null) {
        break missingId;
      }

      id = R.id.dataView;
      TextView dataView = ViewBindings.findChildViewById(rootView, id);
      if (dataView == null) {
        break missingId;
      }

      id = R.id.delete;
      Button delete = ViewBindings.findChildViewById(rootView, id);
      if (delete == null) {
        break missingId;
      }

      id = R.id.modeltv;
      EditText modeltv = ViewBindings.findChildViewById(rootView, id);
      if (modeltv == null) {
        break missingId;
      }

      id = R.id.save;
      Button save = ViewBindings.findChildViewById(rootView, id);
      if (save == null) {
        break missingId;
      }

      id = R.id.textView11;
      TextView textView11 = ViewBindings.findChildViewById(rootView, id);
      if (textView11 == null) {
        break missingId;
      }

      id = R.id.textView9;
      TextView textView9 = ViewBindings.findChildViewById(rootView, id);
      if (textView9 == null) {
        break missingId;
      }

      // Reached only if all eight lookups returned views; the root cast throws ClassCastException
      // for a root that is not a ConstraintLayout.
      return new EditlayoutBinding((ConstraintLayout) rootView, cputv, data, dataView, delete,
          modeltv, save, textView11, textView9);
    }
    // Example: if both save and textView9 were absent, save is checked first, so the message names
    // the save ID and textView9 is never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
