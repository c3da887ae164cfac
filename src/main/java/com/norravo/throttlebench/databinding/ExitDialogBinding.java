/*
 * Binds a layout whose root is a CardView, not a ConstraintLayout, along with a FrameLayout, two
 * Buttons and a TextView. Both inflate overloads end in bind. bind checks adFrameExit, exit_no,
 * exit_yes and textView32 in that order and throws a NullPointerException naming the first ID it
 * cannot find.
 */
package com.norravo.throttlebench.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norravo.throttlebench.R;

public final class ExitDialogBinding implements ViewBinding {
  /**
   * The root type here is CardView, so getRoot returns a CardView and bind casts to it.
   */
  @NonNull
  private final CardView rootView;

  @NonNull
  public final FrameLayout adFrameExit;

  @NonNull
  public final Button exitNo;

  @NonNull
  public final Button exitYes;

  @NonNull
  public final TextView textView32;

  private ExitDialogBinding(@NonNull CardView rootView, @NonNull FrameLayout adFrameExit,
      @NonNull Button exitNo, @NonNull Button exitYes, @NonNull TextView textView32) {
    this.rootView = rootView;
    this.adFrameExit = adFrameExit;
    this.exitNo = exitNo;
    this.exitYes = exitYes;
    this.textView32 = textView32;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ExitDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ExitDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent, when given, supplies layout parameters only; attaching is done by hand below and
    // needs parent to be non-null.
    View root = inflater.inflate(R.layout.exit_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ExitDialogBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.adFrameExit;
      FrameLayout adFrameExit = ViewBindings.findChildViewById(rootView, id);
      if (adFrameExit == null) {
        break missingId;
      }

      // Resource IDs use snake case while the fields use camel case, so exit_no is stored in
      // exitNo and exit_yes in exitYes.
      id = R.id.exit_no;
      Button exitNo = ViewBindings.findChildViewById(rootView, id);
      if (exitNo == null) {
        break missingId;
      }

      id = R.id.exit_yes;
      Button exitYes = ViewBindings.findChildViewById(rootView, id);
      if (exitYes == null) {
        break missingId;
      }

      id = R.id.textView32;
      TextView textView32 = ViewBindings.findChildViewById(rootView, id);
      if (textView32 == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a CardView.
      return new ExitDialogBinding((CardView) rootView, adFrameExit, exitNo, exitYes, textView32);
    }
    // id is the first of the four that was null; getResourceName turns it into its
    // package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
