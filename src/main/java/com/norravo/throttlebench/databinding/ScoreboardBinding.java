/*
 * Binds the scoreboard layout to typed fields: inflate parses the layout, optionally adds it to a
 * parent, and hands the root to bind, which looks up each required child by ID and stops at the
 * first one it cannot find. Only bind calls the private constructor, so every public field of a
 * returned instance refers to a view that was present in the tree. The views include four buttons,
 * two ConstraintLayout sections, a TemplateView, a ScrollView, and min, median, average and max
 * text views for each of the on and off prefixes.
 */
package com.norravo.throttlebench.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.simpleapps.admaster.nativeTemplates.TemplateView;
import com.norravo.throttlebench.R;

public final class ScoreboardBinding implements ViewBinding {
  /**
   * Exposed only through getRoot; bind casts the view it receives to ConstraintLayout, so a layout
   * with another root type fails there with ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TemplateView adFrame;

  /**
   * Field names mirror the IDs that bind looks up, with underscores dropped and the next letter
   * capitalised, e.g. R.id.btn_1200 becomes btn1200.
   */
  @NonNull
  public final Button btn1200;

  @NonNull
  public final Button btn2400;

  @NonNull
  public final Button btn300;

  @NonNull
  public final Button btn600;

  @NonNull
  public final TextView noResultTv;

  @NonNull
  public final TextView offAvgTv;

  @NonNull
  public final TextView offMaxTv;

  @NonNull
  public final TextView offMedTv;

  @NonNull
  public final TextView offMinTv;

  @NonNull
  public final ConstraintLayout offlineCl;

  @NonNull
  public final TextView onAvgTv;

  @NonNull
  public final TextView onMaxTv;

  @NonNull
  public final TextView onMedTv;

  @NonNull
  public final TextView onMinTv;

  @NonNull
  public final ConstraintLayout onlineCl;

  @NonNull
  public final TextView phoneDetailsTv;

  @NonNull
  public final TextView scoreResultsTv;

  @NonNull
  public final ScrollView scrollView3;

  @NonNull
  public final TextView textView29;

  @NonNull
  public final TextView textView30;

  /**
   * Reached only through bind, which has already checked every argument for null; it stores the
   * references and does no lookup of its own.
   */
  private ScoreboardBinding(@NonNull ConstraintLayout rootView, @NonNull TemplateView adFrame,
      @NonNull Button btn1200, @NonNull Button btn2400, @NonNull Button btn300,
      @NonNull Button btn600, @NonNull TextView noResultTv, @NonNull TextView offAvgTv,
      @NonNull TextView offMaxTv, @NonNull TextView offMedTv, @NonNull TextView offMinTv,
      @NonNull ConstraintLayout offlineCl, @NonNull TextView onAvgTv, @NonNull TextView onMaxTv,
      @NonNull TextView onMedTv, @NonNull TextView onMinTv, @NonNull ConstraintLayout onlineCl,
      @NonNull TextView phoneDetailsTv, @NonNull TextView scoreResultsTv,
      @NonNull ScrollView scrollView3, @NonNull TextView textView29, @NonNull TextView textView30) {
    this.rootView = rootView;
    this.adFrame = adFrame;
    this.btn1200 = btn1200;
    this.btn2400 = btn2400;
    this.btn300 = btn300;
    this.btn600 = btn600;
    this.noResultTv = noResultTv;
    this.offAvgTv = offAvgTv;
    this.offMaxTv = offMaxTv;
    this.offMedTv = offMedTv;
    this.offMinTv = offMinTv;
    this.offlineCl = offlineCl;
    this.onAvgTv = onAvgTv;
    this.onMaxTv = onMaxTv;
    this.onMedTv = onMedTv;
    this.onMinTv = onMinTv;
    this.onlineCl = onlineCl;
    this.phoneDetailsTv = phoneDetailsTv;
    this.scoreResultsTv = scoreResultsTv;
    this.scrollView3 = scrollView3;
    this.textView29 = textView29;
    this.textView30 = textView30;
  }

  /**
   * Returns the same ConstraintLayout passed to bind, typed more narrowly than the View declared
   * by ViewBinding.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent the root is neither attached nor given layout params from a container; the
   * caller adds getRoot() to a hierarchy itself.
   */
  @NonNull
  public static ScoreboardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent is passed so the root's layout attributes become LayoutParams of the parent's type,
   * but attach stays false so the layout's own root is returned, not the parent. When
   * attachToParent is true, parent must be non-null because addView is called on it directly.
   */
  @NonNull
  public static ScoreboardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.scoreboard, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Sets id before each lookup so that, after a break, id still names the missing view. For
   * example, if btn_300 is absent, the lookups for adFrame, btn_1200 and btn_2400 succeed, the
   * fourth returns null, and the exception names btn_300 while the later IDs are never searched.
   */
  @NonNull
  public static ScoreboardBinding bind(@NonNull View rootView) {
    int id;
    // Labelled block used as a jump target: any break skips the constructor call and lands on the
    // exception code below.
    missingId: {
      id = R.id.adFrame;
      // findChildViewById searches the descendants of rootView, not rootView itself, and returns
      // null when no view has this ID; its generic result is cast to the variable's type, so a
      // view of another class throws ClassCastException here.
      TemplateView adFrame = ViewBindings.findChildViewById(rootView, id);
      if (adFrame == null) {
        break missingId;
      }

      id = R.id.btn_1200;
      Button btn1200 = ViewBindings.findChildViewById(rootView, id);
      if (btn1200 == null) {
        break missingId;
      }

      id = R.id.btn_2400;
      Button btn2400 = ViewBindings.findChildViewById(rootView, id);
      if (btn2400 == null) {
        break missingId;
      }

      id = R.id.btn_300;
      Button btn300 = ViewBindings.findChildViewById(rootView, id);
      if (btn300 == null) {
        break missingId;
      }

      id = R.id.btn_600;
      Button btn600 = ViewBindings.findChildViewById(rootView, id);
      if (btn600 == null) {
        break missingId;
      }

      id = R.id.no_result_tv;
      TextView noResultTv = ViewBindings.findChildViewById(rootView, id);
      if (noResultTv == null) {
        break missingId;
      }

      id = R.id.off_avg_tv;
      TextView offAvgTv = ViewBindings.findChildViewById(rootView, id);
      if (offAvgTv == null) {
        break missingId;
      }

      id = R.id.off_max_tv;
      TextView offMaxTv = ViewBindings.findChildViewById(rootView, id);
      if (offMaxTv == null) {
        break missingId;
      }

      id = R.id.off_med_tv;
      TextView offMedTv = ViewBindings.findChildViewById(rootView, id);
      if (offMedTv == null) {
        break missingId;
      }

      id = R.id.off_min_tv;
      TextView offMinTv = ViewBindings.findChildViewById(rootView, id);
      if (offMinTv == null) {
        break missingId;
      }

      id = R.id.offline_cl;
      ConstraintLayout offlineCl = ViewBindings.findChildViewById(rootView, id);
      if (offlineCl == null) {
        break missingId;
      }

      id = R.id.on_avg_tv;
      TextView onAvgTv = ViewBindings.findChildViewById(rootView, id);
      if (onAvgTv == null) {
        break missingId;
      }

      id = R.id.on_max_tv;
      TextView onMaxTv = ViewBindings.findChildViewById(rootView, id);
      if (onMaxTv == null) {
        break missingId;
      }

      id = R.id.on_med_tv;
      TextView onMedTv = ViewBindings.findChildViewById(rootView, id);
      if (onMedTv == null) {
        break missingId;
      }

      id = R.id.on_min_tv;
      TextView onMinTv = ViewBindings.findChildViewById(rootView, id);
      if (onMinTv == null) {
        break missingId;
      }

      id = R.id.online_cl;
      ConstraintLayout onlineCl = ViewBindings.findChildViewById(rootView, id);
      if (onlineCl == null) {
        break missingId;
      }

      id = R.id.phone_details_tv;
      TextView phoneDetailsTv = ViewBindings.findChildViewById(rootView, id);
      if (phoneDetailsTv == null) {
        break missingId;
      }

      id = R.id.score_results_tv;
      TextView scoreResultsTv = ViewBindings.findChildViewById(rootView, id);
      if (scoreResultsTv == null) {
        break missingId;
      }

      id = R.id.scrollView3;
      ScrollView scrollView3 = ViewBindings.findChildViewById(rootView, id);
      if (scrollView3 == null) {
        break missingId;
      }

      id = R.id.textView29;
      TextView textView29 = ViewBindings.findChildViewById(rootView, id);
      if (textView29 == null) {
        break missingId;
      }

      id = R.id.textView30;
      TextView textView30 = ViewBindings.findChildViewById(rootView, id);
      if (textView30 == null) {
        break missingId;
      }

      // The root is cast rather than looked up; every other argument is known to be non-null at
      // this point.
      return new ScoreboardBinding((ConstraintLayout) rootView, adFrame, btn1200, btn2400, btn300,
          btn600, noResultTv, offAvgTv, offMaxTv, offMedTv, offMinTv, offlineCl, onAvgTv, onMaxTv,
          onMedTv, onMinTv, onlineCl, phoneDetailsTv, scoreResultsTv, scrollView3, textView29,
          textView30);
    }
    // getResourceName turns the numeric ID into its package:type/name form, so the message
    // identifies the view by name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
