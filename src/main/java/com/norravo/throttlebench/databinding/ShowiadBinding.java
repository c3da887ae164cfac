/*
 * Binds the showiad layout to a FrameLayout and a TextView under a ConstraintLayout root. inflate
 * creates the view tree and delegates to bind, which looks up fl_adplaceholder and then textView5,
 * returning a binding only when both exist.
 */
package com.norravo.throttlebench.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norravo.throttlebench.R;

public final class ShowiadBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout flAdplaceholder;

  @NonNull
  public final TextView textView5;

  private ShowiadBinding(@NonNull ConstraintLayout rootView, @NonNull FrameLayout flAdplaceholder,
      @NonNull TextView textView5) {
    this.rootView = rootView;
    this.flAdplaceholder = flAdplaceholder;
    this.textView5 = textView5;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ShowiadBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ShowiadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params but attach is false, so bind receives the layout's root
    // rather than the parent.
    View root = inflater.inflate(R.layout.showiad, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ShowiadBinding bind(@NonNull View rootView) {
    // Holds the ID of the lookup in progress; if fl_adplaceholder is missing, the break leaves id
    // at that value and textView5 is never looked up.
    int id;
    missingId: {
      id = R.id.fl_adplaceholder;
      FrameLayout flAdplaceholder = ViewBindings.findChildViewById(rootView, id);
      if (flAdplaceholder == null) {
        break missingId;
      }

      id = R.id.textView5;
      TextView textView5 = ViewBindings.findChildViewById(rootView, id);
      if (textView5 == null) {
        break missingId;
      }

      // The cast requires the layout's top element to be a ConstraintLayout.
      return new ShowiadBinding((ConstraintLayout) rootView, flAdplaceholder, textView5);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
