/*
 * Binds the test configuration layout: a ConstraintLayout root containing a Spinner, a
 * LinearLayout at options_ll, a Button at test_start and three TextViews. inflate parses the
 * layout, attaches it to a parent only on request, and hands the root to bind, which looks up the
 * six children in order and throws a NullPointerException naming the first missing resource. The
 * private constructor is called only from bind, so a returned binding never has a null field.
 */
package com.norravo.throttlebench.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norravo.throttlebench.R;

public final class TestConfigViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * If notice_test_spinner resolves to a view that is not a Spinner, bind throws
   * ClassCastException at the assignment.
   */
  @NonNull
  public final Spinner noticeTestSpinner;

  @NonNull
  public final LinearLayout optionsLl;

  @NonNull
  public final TextView subtitle;

  @NonNull
  public final Button testStart;

  @NonNull
  public final TextView textView3;

  @NonNull
  public final TextView title;

  private TestConfigViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull Spinner noticeTestSpinner, @NonNull LinearLayout optionsLl,
      @NonNull TextView subtitle, @NonNull Button testStart, @NonNull TextView textView3,
      @NonNull TextView title) {
    this.rootView = rootView;
    this.noticeTestSpinner = noticeTestSpinner;
    this.optionsLl = optionsLl;
    this.subtitle = subtitle;
    this.testStart = testStart;
    this.textView3 = textView3;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TestConfigViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null, since the root is added with
   * parent.addView after inflating with attach disabled.
   */
  @NonNull
  public static TestConfigViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.test_config_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TestConfigViewBinding bind(@NonNull View rootView) {
    int id;
    // Labelled block: a break jumps past the return to the exception code, with id still holding
    // the ID that failed, e.g. textView3 if the first four lookups succeed and the fifth returns
    // null.
    missingId: {
      id = R.id.notice_test_spinner;
      Spinner noticeTestSpinner = ViewBindings.findChildViewById(rootView, id);
      if (noticeTestSpinner == null) {
        break missingId;
      }

      id = R.id.options_ll;
      LinearLayout optionsLl = ViewBindings.findChildViewById(rootView, id);
      if (optionsLl == null) {
        break missingId;
      }

      id = R.id.subtitle;
      TextView subtitle = ViewBindings.findChildViewById(rootView, id);
      if (subtitle == null) {
        break missingId;
      }

      id = R.id.test_start;
      Button testStart = ViewBindings.findChildViewById(rootView, id);
      if (testStart == null) {
        break missingId;
      }

      id = R.id.textView3;
      TextView textView3 = ViewBindings.findChildViewById(rootView, id);
      if (textView3 == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The root cast assumes the layout's top element is a ConstraintLayout.
      return new TestConfigViewBinding((ConstraintLayout) rootView, noticeTestSpinner, optionsLl,
          subtitle, testStart, textView3, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
