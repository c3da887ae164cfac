/*
 * Binds the start activity layout: a ConstraintLayout root with a TextView at ad_loader_view, an
 * ImageView and a second TextView. inflate turns the layout into views, and bind resolves the
 * three children in declaration order, throwing a NullPointerException with the resource name of
 * the first one it cannot find, so a returned binding has no null fields.
 */
package com.norravo.throttlebench.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norravo.throttlebench.R;

public final class StartActivityLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as TextView; bind throws ClassCastException if the view with this ID is not a TextView.
   */
  @NonNull
  public final TextView adLoaderView;

  @NonNull
  public final ImageView imageView10;

  @NonNull
  public final TextView textView38;

  /**
   * Private, called only from bind once all three lookups are non-null.
   */
  private StartActivityLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView adLoaderView, @NonNull ImageView imageView10, @NonNull TextView textView38) {
    this.rootView = rootView;
    this.adLoaderView = adLoaderView;
    this.imageView10 = imageView10;
    this.textView38 = textView38;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Without a parent the root is neither attached nor given container layout params; callers add
   * getRoot() themselves.
   */
  @NonNull
  public static StartActivityLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StartActivityLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.start_activity_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StartActivityLayoutBinding bind(@NonNull View rootView) {
    int id;
    // Any break out of this block skips the return and falls through to the exception, with id
    // naming the lookup that came back null.
    missingId: {
      id = R.id.ad_loader_view;
      TextView adLoaderView = ViewBindings.findChildViewById(rootView, id);
      if (adLoaderView == null) {
        break missingId;
      }

      id = R.id.imageView10;
      ImageView imageView10 = ViewBindings.findChildViewById(rootView, id);
      if (imageView10 == null) {
        break missingId;
      }

      id = R.id.textView38;
      TextView textView38 = ViewBindings.findChildViewById(rootView, id);
      if (textView38 == null) {
        break missingId;
      }

      return new StartActivityLayoutBinding((ConstraintLayout) rootView, adLoaderView, imageView10,
          textView38);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
