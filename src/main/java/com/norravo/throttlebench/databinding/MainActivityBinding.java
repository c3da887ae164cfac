/*
 * Binds the views of the main_activity layout under a ConstraintLayout root to typed final fields,
 * one per required view. Both inflate overloads inflate that layout and pass the root to bind.
 * bind looks up 43 ids one at a time in a fixed order, stops at the first absent one and throws a
 * NullPointerException naming it, and otherwise passes every view to the private constructor.
 * Callers then read the public fields and getRoot; the instance keeps references into that single
 * view tree and needs no further calls after creation.
 */
package com.norravo.throttlebench.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.Space;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.simpleapps.admaster.nativeTemplates.TemplateView;
import com.norravo.throttlebench.R;

public final class MainActivityBinding implements ViewBinding {
  /**
   * Root of the inflated layout and the only view not found by id; getRoot returns it.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as TemplateView from the imported native-templates library, so bind's lookup for adFrame
   * needs a view of that class, not just any View.
   */
  @NonNull
  public final TemplateView adFrame;

  @NonNull
  public final TextView adLoadV;

  @NonNull
  public final SwitchCompat brightnessSwitch;

  @NonNull
  public final Button cancel;

  @NonNull
  public final Button donate;

  @NonNull
  public final Button exitAppBtn;

  @NonNull
  public final Button history;

  @NonNull
  public final LinearLayout linearLayout;

  @NonNull
  public final LinearLayout linearLayout11;

  @NonNull
  public final LinearLayout linearLayout12;

  @NonNull
  public final LinearLayout linearLayout5;

  @NonNull
  public final LinearLayout linearLayout6;

  /**
   * A ConstraintLayout reached by its own id through findChildViewById, a lookup separate from
   * rootView even though both have the same type.
   */
  @NonNull
  public final ConstraintLayout notice;

  @NonNull
  public final Spinner noticeTestSpinner;

  @NonNull
  public final TextView noticeTv;

  @NonNull
  public final Button onlineResults;

  @NonNull
  public final LinearLayout optionsLl;

  @NonNull
  public final Button rateapp;

  @NonNull
  public final Button report;

  @NonNull
  public final Button scoreboard;

  @NonNull
  public final Button selectTempSens;

  @NonNull
  public final Button shareApp;

  @NonNull
  public final Space space;

  @NonNull
  public final Button startTest;

  @NonNull
  public final Button startTestMulti;

  @NonNull
  public final TextView tcTv;

  @NonNull
  public final Button testStart;

  @NonNull
  public final TextView textView18;

  @NonNull
  public final TextView textView19;

  @NonNull
  public final TextView textView2;

  @NonNull
  public final TextView textView21;

  @NonNull
  public final TextView textView23;

  @NonNull
  public final TextView textView3;

  @NonNull
  public final TextView textView7;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView tv10;

  @NonNull
  public final TextView tv20;

  @NonNull
  public final TextView tv40;

  @NonNull
  public final TextView tv5;

  @NonNull
  public final TextView tvAvg;

  @NonNull
  public final TextView tvVariation;

  @NonNull
  public final LinearLayout varLayout;

  /**
   * Typed TextView, so the view with this id may be a TextView or any subclass such as Button;
   * only the TextView API is exposed through this field.
   */
  @NonNull
  public final TextView wallpaperTestBtn;

  /**
   * Private and called only from bind after all 43 lookups succeed; it stores each given reference
   * in its field, and the arguments follow the same order as the lookups.
   */
  private MainActivityBinding(@NonNull ConstraintLayout rootView, @NonNull TemplateView adFrame,
      @NonNull TextView adLoadV, @NonNull SwitchCompat brightnessSwitch, @NonNull Button cancel,
      @NonNull Button donate, @NonNull Button exitAppBtn, @NonNull Button history,
      @NonNull LinearLayout linearLayout, @NonNull LinearLayout linearLayout11,
      @NonNull LinearLayout linearLayout12, @NonNull LinearLayout linearLayout5,
      @NonNull LinearLayout linearLayout6, @NonNull ConstraintLayout notice,
      @NonNull Spinner noticeTestSpinner, @NonNull TextView noticeTv,
      @NonNull Button onlineResults, @NonNull LinearLayout optionsLl, @NonNull Button rateapp,
      @NonNull Button report, @NonNull Button scoreboard, @NonNull Button selectTempSens,
      @NonNull Button shareApp, @NonNull Space space, @NonNull Button startTest,
      @NonNull Button startTestMulti, @NonNull TextView tcTv, @NonNull Button testStart,
      @NonNull TextView textView18, @NonNull TextView textView19, @NonNull TextView textView2,
      @NonNull TextView textView21, @NonNull TextView textView23, @NonNull TextView textView3,
      @NonNull TextView textView7, @NonNull TextView title, @NonNull TextView tv10,
      @NonNull TextView tv20, @NonNull TextView tv40, @NonNull TextView tv5,
      @NonNull TextView tvAvg, @NonNull TextView tvVariation, @NonNull LinearLayout varLayout,
      @NonNull TextView wallpaperTestBtn) {
    this.rootView = rootView;
    this.adFrame = adFrame;
    this.adLoadV = adLoadV;
    this.brightnessSwitch = brightnessSwitch;
    this.cancel = cancel;
    this.donate = donate;
    this.exitAppBtn = exitAppBtn;
    this.history = history;
    this.linearLayout = linearLayout;
    this.linearLayout11 = linearLayout11;
    this.linearLayout12 = linearLayout12;
    this.linearLayout5 = linearLayout5;
    this.linearLayout6 = linearLayout6;
    this.notice = notice;
    this.noticeTestSpinner = noticeTestSpinner;
    this.noticeTv = noticeTv;
    this.onlineResults = onlineResults;
    this.optionsLl = optionsLl;
    this.rateapp = rateapp;
    this.report = report;
    this.scoreboard = scoreboard;
    this.selectTempSens = selectTempSens;
    this.shareApp = shareApp;
    this.space = space;
    this.startTest = startTest;
    this.startTestMulti = startTestMulti;
    this.tcTv = tcTv;
    this.testStart = testStart;
    this.textView18 = textView18;
    this.textView19 = textView19;
    this.textView2 = textView2;
    this.textView21 = textView21;
    this.textView23 = textView23;
    this.textView3 = textView3;
    this.textView7 = textView7;
    this.title = title;
    this.tv10 = tv10;
    this.tv20 = tv20;
    this.tv40 = tv40;
    this.tv5 = tv5;
    this.tvAvg = tvAvg;
    this.tvVariation = tvVariation;
    this.varLayout = varLayout;
    this.wallpaperTestBtn = wallpaperTestBtn;
  }

  /**
   * Overrides ViewBinding.getRoot with the narrower ConstraintLayout return type, so callers get
   * ConstraintLayout methods without casting.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MainActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater builds no layout params for the root from a parent, and
    // nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MainActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed with attach set to false so it can supply layout params for the root
    // without adding it. The add happens below only on request, and attachToParent true with a
    // null parent throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.main_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attach, so if a required view is missing the exception is thrown while
    // the root is already a child of parent.
    return bind(root);
  }

  @NonNull
  public static MainActivityBinding bind(@NonNull View rootView) {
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

      id = R.id.ad_load_v;
      TextView adLoadV = ViewBindings.findChildViewById(rootView, id);
      if (adLoadV == null) {
        break missingId;
      }

      id = R.id.brightnessSwitch;
      // A view under brightnessSwitch that is neither a SwitchCompat nor a subclass of it fails
      // here with ClassCastException, not the missing-view exception.
      SwitchCompat brightnessSwitch = ViewBindings.findChildViewById(rootView, id);
      if (brightnessSwitch == null) {
        break missingId;
      }

      id = R.id.cancel;
      Button cancel = ViewBindings.findChildViewById(rootView, id);
      if (cancel == null) {
        break missingId;
      }

      id = R.id.donate;
      Button donate = ViewBindings.findChildViewById(rootView, id);
      if (donate == null) {
        break missingId;
      }

      id = R.id.exit_app_btn;
      Button exitAppBtn = ViewBindings.findChildViewById(rootView, id);
      if (exitAppBtn == null) {
        break missingId;
      }

      id = R.id.history;
      Button history = ViewBindings.findChildViewById(rootView, id);
      if (history == null) {
        break missingId;
      }

      id = R.id.linearLayout;
      LinearLayout linearLayout = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout == null) {
        break missingId;
      }

      id = R.id.linearLayout11;
      LinearLayout linearLayout11 = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout11 == null) {
        break missingId;
      }

      id = R.id.linearLayout12;
      LinearLayout linearLayout12 = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout12 == null) {
        break missingId;
      }

      id = R.id.linearLayout5;
      LinearLayout linearLayout5 = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout5 == null) {
        break missingId;
      }

      id = R.id.linearLayout6;
      LinearLayout linearLayout6 = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout6 == null) {
        break missingId;
      }

      id = R.id.notice;
      ConstraintLayout notice = ViewBindings.findChildViewById(rootView, id);
      if (notice == null) {
        break missingId;
      }

      id = R.id.notice_test_spinner;
      // Only the Spinner reference is kept; nothing in this class sets its adapter or selection
      // listener.
      Spinner noticeTestSpinner = ViewBindings.findChildViewById(rootView, id);
      if (noticeTestSpinner == null) {
        break missingId;
      }

      id = R.id.notice_tv;
      TextView noticeTv = ViewBindings.findChildViewById(rootView, id);
      if (noticeTv == null) {
        break missingId;
      }

      id = R.id.online_results;
      Button onlineResults = ViewBindings.findChildViewById(rootView, id);
      if (onlineResults == null) {
        break missingId;
      }

      id = R.id.options_ll;
      LinearLayout optionsLl = ViewBindings.findChildViewById(rootView, id);
      if (optionsLl == null) {
        break missingId;
      }

      id = R.id.rateapp;
      Button rateapp = ViewBindings.findChildViewById(rootView, id);
      if (rateapp == null) {
        break missingId;
      }

      id = R.id.report;
      Button report = ViewBindings.findChildViewById(rootView, id);
      if (report == null) {
        break missingId;
      }

      id = R.id.scoreboard;
      Button scoreboard = ViewBindings.findChildViewById(rootView, id);
      if (scoreboard == null) {
        break missingId;
      }

      id = R.id.select_temp_sens;
      Button selectTempSens = ViewBindings.findChildViewById(rootView, id);
      if (selectTempSens == null) {
        break missingId;
      }

      id = R.id.shareApp;
      Button shareApp = ViewBindings.findChildViewById(rootView, id);
      if (shareApp == null) {
        break missingId;
      }

      id = R.id.space;
      // A Space still needs its id in the layout; without that id, bind throws for space even
      // though the view draws nothing.
      Space space = ViewBindings.findChildViewById(rootView, id);
      if (space == null) {
        break missingId;
      }

      id = R.id.startTest;
      Button startTest = ViewBindings.findChildViewById(rootView, id);
      if (startTest == null) {
        break missingId;
      }

      id = R.id.startTestMulti;
      Button startTestMulti = ViewBindings.findChildViewById(rootView, id);
      if (startTestMulti == null) {
        break missingId;
      }

      // Ids use the layout's snake_case names while fields use camelCase, so tc_tv binds to tcTv
      // and test_start to testStart; the exception message shows the snake_case form.
      id = R.id.tc_tv;
      TextView tcTv = ViewBindings.findChildViewById(rootView, id);
      if (tcTv == null) {
        break missingId;
      }

      id = R.id.test_start;
      Button testStart = ViewBindings.findChildViewById(rootView, id);
      if (testStart == null) {
        break missingId;
      }

      // Lookup order is the sequence in this method, not numeric order: textView2 is checked
      // between textView19 and textView21. That order decides which id the exception reports.
      id = R.id.textView18;
      TextView textView18 = ViewBindings.findChildViewById(rootView, id);
      if (textView18 == null) {
        break missingId;
      }

      id = R.id.textView19;
      TextView textView19 = ViewBindings.findChildViewById(rootView, id);
      if (textView19 == null) {
        break missingId;
      }

      id = R.id.textView2;
      TextView textView2 = ViewBindings.findChildViewById(rootView, id);
      if (textView2 == null) {
        break missingId;
      }

      id = R.id.textView21;
      TextView textView21 = ViewBindings.findChildViewById(rootView, id);
      if (textView21 == null) {
        break missingId;
      }

      id = R.id.textView23;
      TextView textView23 = ViewBindings.findChildViewById(rootView, id);
      if (textView23 == null) {
        break missingId;
      }

      id = R.id.textView3;
      TextView textView3 = ViewBindings.findChildViewById(rootView, id);
      if (textView3 == null) {
        break missingId;
      }

      id = R.id.textView7;
      TextView textView7 = ViewBindings.findChildViewById(rootView, id);
      if (textView7 == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // Example: if tv_10 and tv_avg are both absent, the break here leaves the block at tv_10, so
      // the exception names tv_10 and tv_avg is never looked up.
      id = R.id.tv_10;
      TextView tv10 = ViewBindings.findChildViewById(rootView, id);
      if (tv10 == null) {
        break missingId;
      }

      id = R.id.tv_20;
      TextView tv20 = ViewBindings.findChildViewById(rootView, id);
      if (tv20 == null) {
        break missingId;
      }

      id = R.id.tv_40;
      TextView tv40 = ViewBindings.findChildViewById(rootView, id);
      if (tv40 == null) {
        break missingId;
      }

      id = R.id.tv_5;
      TextView tv5 = ViewBindings.findChildViewById(rootView, id);
      if (tv5 == null) {
        break missingId;
      }

      id = R.id.tv_avg;
      TextView tvAvg = ViewBindings.findChildViewById(rootView, id);
      if (tvAvg == null) {
        break missingId;
      }

      id = R.id.tv_variation;
      TextView tvVariation = ViewBindings.findChildViewById(rootView, id);
      if (tvVariation == null) {
        break missingId;
      }

      id = R.id.var_layout;
      LinearLayout varLayout = ViewBindings.findChildViewById(rootView, id);
      if (varLayout == null) {
        break missingId;
      }

      id = R.id.wallpaper_test_btn;
      TextView wallpaperTestBtn = ViewBindings.findChildViewById(rootView, id);
      if (wallpaperTestBtn == null) {
        break missingId;
      }

      // Reached only when every lookup above returned a view. The root is cast to ConstraintLayout
      // here, so a layout with a root of another type throws ClassCastException only after all
      // lookups have passed.
      return new MainActivityBinding((ConstraintLayout) rootView, adFrame, adLoadV,
          brightnessSwitch, cancel, donate, exitAppBtn, history, linearLayout, linearLayout11,
          linearLayout12, linearLayout5, linearLayout6, notice, noticeTestSpinner, noticeTv,
          onlineResults, optionsLl, rateapp, report, scoreboard, selectTempSens, shareApp, space,
          startTest, startTestMulti, tcTv, testStart, textView18, textView19, textView2, textView21,
          textView23, textView3, textView7, title, tv10, tv20, tv40, tv5, tvAvg, tvVariation,
          varLayout, wallpaperTestBtn);
    }
    // getResourceName yields "package:type/entry", such as "com.norravo.throttlebench:id/ad_load_v",
    // which is appended to the message.
    String missingId = rootView.getResources().getResourceName(id);
    // The thrown type is NullPointerException even though no null is dereferenced, so code
    // handling a missing view must catch that type.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
