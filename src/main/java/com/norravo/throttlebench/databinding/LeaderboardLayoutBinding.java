/*
 * Binds fifteen required children of a ConstraintLayout-rooted layout to final fields: a
 * TemplateView, a RecyclerView, a ScrollView, a ProgressBar, an EditText, a TextView and nine
 * Buttons. Callers inflate the layout or pass an existing tree to bind. bind looks up each child
 * in declaration order and builds the binding only if all fifteen are found. A missing child ends
 * the lookups at once and raises a NullPointerException naming that ID, so later children are
 * never checked.
 */
package com.norravo.throttlebench.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.simpleapps.admaster.nativeTemplates.TemplateView;
import com.norravo.throttlebench.R;

public final class LeaderboardLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TemplateView adFrame;

  @NonNull
  public final Button deviceRankTv;

  @NonNull
  public final RecyclerView leaderRv;

  @NonNull
  public final TextView noResultTv;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final ScrollView scrollView2;

  @NonNull
  public final EditText searchEt;

  @NonNull
  public final Button sortA;

  @NonNull
  public final Button sortMa;

  @NonNull
  public final Button sortMe;

  @NonNull
  public final Button sortMi;

  @NonNull
  public final Button test10;

  @NonNull
  public final Button test20;

  @NonNull
  public final Button test40;

  @NonNull
  public final Button test5;

  /**
   * Takes all fifteen views in field order; within this class only bind calls it, after every
   * lookup has succeeded.
   */
  private LeaderboardLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull TemplateView adFrame, @NonNull Button deviceRankTv, @NonNull RecyclerView leaderRv,
      @NonNull TextView noResultTv, @NonNull ProgressBar progressBar,
      @NonNull ScrollView scrollView2, @NonNull EditText searchEt, @NonNull Button sortA,
      @NonNull Button sortMa, @NonNull Button sortMe, @NonNull Button sortMi,
      @NonNull Button test10, @NonNull Button test20, @NonNull Button test40, @NonNull Button test5) {
    this.rootView = rootView;
    this.adFrame = adFrame;
    this.deviceRankTv = deviceRankTv;
    this.leaderRv = leaderRv;
    this.noResultTv = noResultTv;
    this.progressBar = progressBar;
    this.scrollView2 = scrollView2;
    this.searchEt = searchEt;
    this.sortA = sortA;
    this.sortMa = sortMa;
    this.sortMe = sortMe;
    this.sortMi = sortMi;
    this.test10 = test10;
    this.test20 = test20;
    this.test40 = test40;
    this.test5 = test5;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LeaderboardLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to passing a null parent and no attach, so the root is left detached for the
    // caller to add.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LeaderboardLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates detached; the addView below is the only attach path and throws if parent is
    // null while attachToParent is true.
    View root = inflater.inflate(R.layout.leaderboard_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LeaderboardLayoutBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each step sets id before its lookup, so leaving the block early carries the failing ID to
    // the error code below.
    missingId: {
      id = R.id.adFrame;
      TemplateView adFrame = ViewBindings.findChildViewById(rootView, id);
      if (adFrame == null) {
        break missingId;
      }

      // IDs in the layout use snake case, such as device_rank_tv, while fields use camel case,
      // such as deviceRankTv.
      id = R.id.device_rank_tv;
      Button deviceRankTv = ViewBindings.findChildViewById(rootView, id);
      if (deviceRankTv == null) {
        break missingId;
      }

      id = R.id.leader_rv;
      RecyclerView leaderRv = ViewBindings.findChildViewById(rootView, id);
      if (leaderRv == null) {
        break missingId;
      }

      id = R.id.no_result_tv;
      TextView noResultTv = ViewBindings.findChildViewById(rootView, id);
      if (noResultTv == null) {
        break missingId;
      }

      // progressBar is found by ID like the rest; bind does not change its visibility or any other
      // property.
      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.scrollView2;
      ScrollView scrollView2 = ViewBindings.findChildViewById(rootView, id);
      if (scrollView2 == null) {
        break missingId;
      }

      id = R.id.search_et;
      EditText searchEt = ViewBindings.findChildViewById(rootView, id);
      if (searchEt == null) {
        break missingId;
      }

      id = R.id.sort_a;
      Button sortA = ViewBindings.findChildViewById(rootView, id);
      if (sortA == null) {
        break missingId;
      }

      id = R.id.sort_ma;
      Button sortMa = ViewBindings.findChildViewById(rootView, id);
      if (sortMa == null) {
        break missingId;
      }

      id = R.id.sort_me;
      Button sortMe = ViewBindings.findChildViewById(rootView, id);
      if (sortMe == null) {
        break missingId;
      }

      id = R.id.sort_mi;
      Button sortMi = ViewBindings.findChildViewById(rootView, id);
      if (sortMi == null) {
        break missingId;
      }

      // The test buttons are checked as test10, test20, test40 and then test5, matching the field
      // order rather than numeric order.
      id = R.id.test10;
      Button test10 = ViewBindings.findChildViewById(rootView, id);
      if (test10 == null) {
        break missingId;
      }

      id = R.id.test20;
      Button test20 = ViewBindings.findChildViewById(rootView, id);
      if (test20 == null) {
        break missingId;
      }

      id = R.id.test40;
      Button test40 = ViewBindings.findChildViewById(rootView, id);
      if (test40 == null) {
        break missingId;
      }

      id = R.id.test5;
      Button test5 = ViewBindings.findChildViewById(rootView, id);
      if (test5 == null) {
        break missingId;
      }

      // Reached only after all fifteen lookups returned non-null views; the cast throws
      // ClassCastException if the root is not a ConstraintLayout.
      return new LeaderboardLayoutBinding((ConstraintLayout) rootView, adFrame, deviceRankTv,
          leaderRv, noResultTv, progressBar, scrollView2, searchEt, sortA, sortMa, sortMe, sortMi,
          test10, test20, test40, test5);
    }
    // Example: if search_et and sort_mi are both absent, search_et is looked up seventh and fails
    // first, so the message names search_et and the sort and test buttons are never searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
