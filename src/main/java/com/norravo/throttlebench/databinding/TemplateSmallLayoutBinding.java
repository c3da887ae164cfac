/*
 * Binds the small template layout, whose root is itself a TemplateView, so bind does no child
 * lookup: it casts the given view and stores it as both the root and the templateView field.
 */
package com.norravo.throttlebench.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.simpleapps.admaster.nativeTemplates.TemplateView;
import com.norravo.throttlebench.R;

public final class TemplateSmallLayoutBinding implements ViewBinding {
  @NonNull
  private final TemplateView rootView;

  /**
   * The same object as rootView, exposed publicly while rootView stays private behind getRoot.
   */
  @NonNull
  public final TemplateView templateView;

  private TemplateSmallLayoutBinding(@NonNull TemplateView rootView,
      @NonNull TemplateView templateView) {
    this.rootView = rootView;
    this.templateView = templateView;
  }

  @Override
  @NonNull
  public TemplateView getRoot() {
    return rootView;
  }

  @NonNull
  public static TemplateSmallLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TemplateSmallLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.template_small_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TemplateSmallLayoutBinding bind(@NonNull View rootView) {
    // Checked explicitly, because no child lookup follows that would otherwise fail on a null
    // root.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the view passed to bind is not a TemplateView.
    TemplateView templateView = (TemplateView) rootView;

    return new TemplateSmallLayoutBinding((TemplateView) rootView, templateView);
  }
}
