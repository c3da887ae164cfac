/*
 * Binds the views of the leaderboard_row layout to typed final fields, so callers can reach them
 * without their own lookups and casts. Either inflate overload inflates the layout and passes the
 * root to bind. bind looks up each required child by id in a fixed order and calls the private
 * constructor only when all are found; the first absent id ends with a NullPointerException naming
 * it. An instance holds references into that one view tree and no other state.
 */
package com.norravo.throttlebench.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.simpleapps.admaster.nativeTemplates.TemplateView;
import com.norravo.throttlebench.R;

public final class LeaderboardRowBinding implements ViewBinding {
  /**
   * Root of the inflated row, returned by getRoot; bind stores the same object in ll as well.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TemplateView adFrame;

  @NonNull
  public final TextView avTv;

  @NonNull
  public final TextView cpuTv;

  @NonNull
  public final LinearLayout linearLayout2;

  /**
   * Not looked up by id: bind sets it to the root view cast to LinearLayout, so ll and getRoot()
   * refer to one view.
   */
  @NonNull
  public final LinearLayout ll;

  @NonNull
  public final TextView maTv;

  @NonNull
  public final TextView meTv;

  @NonNull
  public final TextView miTv;

  @NonNull
  public final TextView phoneTv;

  @NonNull
  public final TextView textView12;

  @NonNull
  public final TextView textView13;

  @NonNull
  public final TextView textView15;

  @NonNull
  public final TextView textView17;

  private LeaderboardRowBinding(@NonNull LinearLayout rootView, @NonNull TemplateView adFrame,
      @NonNull TextView avTv, @NonNull TextView cpuTv, @NonNull LinearLayout linearLayout2,
      @NonNull LinearLayout ll, @NonNull TextView maTv, @NonNull TextView meTv,
      @NonNull TextView miTv, @NonNull TextView phoneTv, @NonNull TextView textView12,
      @NonNull TextView textView13, @NonNull TextView textView15, @NonNull TextView textView17) {
    this.rootView = rootView;
    this.adFrame = adFrame;
    this.avTv = avTv;
    this.cpuTv = cpuTv;
    this.linearLayout2 = linearLayout2;
    this.ll = ll;
    this.maTv = maTv;
    this.meTv = meTv;
    this.miTv = miTv;
    this.phoneTv = phoneTv;
    this.textView12 = textView12;
    this.textView13 = textView13;
    this.textView15 = textView15;
    this.textView17 = textView17;
  }

  /**
   * Overrides ViewBinding.getRoot with the narrower LinearLayout return type, letting callers use
   * LinearLayout methods without a cast.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LeaderboardRowBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater builds no layout params for the root from a parent, and
    // nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LeaderboardRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed with attach set to false so it can supply layout params for the root
    // without adding it. The add happens below only on request, and attachToParent true with a
    // null parent throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.leaderboard_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LeaderboardRowBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; leaves the block with the id of the first one missing.
    int id;
    missingId: {
      id = R.id.adFrame;
      // findChildViewById is generic, so a view found under this id but of another type fails the
      // assignment with ClassCastException instead of reaching the null check.
      TemplateView adFrame = ViewBindings.findChildViewById(rootView, id);
      if (adFrame == null) {
        break missingId;
      }

      id = R.id.av_tv;
      TextView avTv = ViewBindings.findChildViewById(rootView, id);
      if (avTv == null) {
        break missingId;
      }

      id = R.id.cpu_tv;
      TextView cpuTv = ViewBindings.findChildViewById(rootView, id);
      if (cpuTv == null) {
        break missingId;
      }

      id = R.id.linearLayout2;
      LinearLayout linearLayout2 = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout2 == null) {
        break missingId;
      }

      // No lookup and no null check here, since the root is the view itself; a root that is not a
      // LinearLayout throws ClassCastException at this cast.
      LinearLayout ll = (LinearLayout) rootView;

      id = R.id.ma_tv;
      TextView maTv = ViewBindings.findChildViewById(rootView, id);
      if (maTv == null) {
        break missingId;
      }

      id = R.id.me_tv;
      TextView meTv = ViewBindings.findChildViewById(rootView, id);
      if (meTv == null) {
        break missingId;
      }

      id = R.id.mi_tv;
      TextView miTv = ViewBindings.findChildViewById(rootView, id);
      if (miTv == null) {
        break missingId;
      }

      id = R.id.phone_tv;
      TextView phoneTv = ViewBindings.findChildViewById(rootView, id);
      if (phoneTv == null) {
        break missingId;
      }

      id = R.id.textView12;
      TextView textView12 = ViewBindings.findChildViewById(rootView, id);
      if (textView12 == null) {
        break missingId;
      }

      id = R.id.textView13;
      TextView textView13 = ViewBindings.findChildViewById(rootView, id);
      if (textView13 == null) {
        break missingId;
      }

      id = R.id.textView15;
      TextView textView15 = ViewBindings.findChildViewById(rootView, id);
      if (textView15 == null) {
        break missingId;
      }

      id = R.id.textView17;
      TextView textView17 = ViewBindings.findChildViewById(rootView, id);
      if (textView17 == null) {
        break missingId;
      }

      // Reached only when all twelve lookups returned views; the root is cast again for the
      // rootView field.
      return new LeaderboardRowBinding((LinearLayout) rootView, adFrame, avTv, cpuTv, linearLayout2,
          ll, maTv, meTv, miTv, phoneTv, textView12, textView13, textView15, textView17);
    }
    // getResourceName gives the full name, such as "com.norravo.throttlebench:id/cpu_tv", so the
    // message names the first missing id in lookup order.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
