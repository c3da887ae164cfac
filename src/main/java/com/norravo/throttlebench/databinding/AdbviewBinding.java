/*
 * Binds the four required child views of a ConstraintLayout-rooted layout to final fields, so
 * callers reach them without repeated lookups. Inflation runs through the inflate overloads into
 * bind. bind looks each child up in a fixed order and fails with a NullPointerException naming the
 * first ID it cannot find. Instances do not change once built.
 */
package com.norravo.throttlebench.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.MultiAutoCompleteTextView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norravo.throttlebench.R;

public final class AdbviewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MultiAutoCompleteTextView problem;

  @NonNull
  public final Button rbutton;

  @NonNull
  public final TextView textView10;

  @NonNull
  public final TextView textView8;

  private AdbviewBinding(@NonNull ConstraintLayout rootView,
      @NonNull MultiAutoCompleteTextView problem, @NonNull Button rbutton,
      @NonNull TextView textView10, @NonNull TextView textView8) {
    this.rootView = rootView;
    this.problem = problem;
    this.rbutton = rbutton;
    this.textView10 = textView10;
    this.textView8 = textView8;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdbviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdbviewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflates without attaching and adds the root by hand afterwards; a null parent with
    // attachToParent true throws at addView.
    View root = inflater.inflate(R.layout.adbview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdbviewBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is set before each lookup, so when any lookup returns null and the block is left early,
    // id still holds the ID that failed.
    missingId: {
      id = R.id.problem;
      MultiAutoCompleteTextView problem = ViewBindings.findChildViewById(rootView, id);
      if (problem == null) {
        break missingId;
      }

      id = R.id.rbutton;
      Button rbutton = ViewBindings.findChildViewById(rootView, id);
      if (rbutton == null) {
        break missingId;
      }

      id = R.id.textView10;
      TextView textView10 = ViewBindings.findChildViewById(rootView, id);
      if (textView10 == null) {
        break missingId;
      }

      id = R.id.textView8;
      TextView textView8 = ViewBindings.findChildViewById(rootView, id);
      if (textView8 == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded; the cast throws ClassCastException if the root
      // is not a ConstraintLayout.
      return new AdbviewBinding((ConstraintLayout) rootView, problem, rbutton, textView10,
          textView8);
    }
    // Example: if rbutton is absent, id equals the rbutton ID here, and the message ends with its
    // resource name in package:type/entry form, ending in id/rbutton.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
