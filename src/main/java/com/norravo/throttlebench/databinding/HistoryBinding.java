/*
 * Binds a ConstraintLayout root with two required children, adFrame, a TemplateView, and scoreLl,
 * a LinearLayout. bind looks up adFrame first and score_ll second, and throws a
 * NullPointerException naming the first missing ID. If both are missing, only adFrame is reported.
 */
package com.norravo.throttlebench.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.simpleapps.admaster.nativeTemplates.TemplateView;
import com.norravo.throttlebench.R;

public final class HistoryBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TemplateView adFrame;

  @NonNull
  public final LinearLayout scoreLl;

  private HistoryBinding(@NonNull ConstraintLayout rootView, @NonNull TemplateView adFrame,
      @NonNull LinearLayout scoreLl) {
    this.rootView = rootView;
    this.adFrame = adFrame;
    this.scoreLl = scoreLl;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HistoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HistoryBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflates detached and attaches by hand below; parent must be non-null if attachToParent is
    // true.
    View root = inflater.inflate(R.layout.history, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HistoryBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.adFrame;
      TemplateView adFrame = ViewBindings.findChildViewById(rootView, id);
      if (adFrame == null) {
        break missingId;
      }

      // The layout ID is score_ll while the field is scoreLl; the lookup goes by the ID, not the
      // field name.
      id = R.id.score_ll;
      LinearLayout scoreLl = ViewBindings.findChildViewById(rootView, id);
      if (scoreLl == null) {
        break missingId;
      }

      // Reached only when both lookups succeed; the cast throws ClassCastException for a root that
      // is not a ConstraintLayout.
      return new HistoryBinding((ConstraintLayout) rootView, adFrame, scoreLl);
    }
    // id holds the adFrame or score_ll ID, whichever lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
