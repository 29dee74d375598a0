/*
 * Binds a reminder dialog layout whose root is a ConstraintLayout to typed references for a
 * Barrier, four Guidelines, a message TextView and four ReminderButtons. inflate inflates the
 * layout resource, optionally adds it to the parent, and calls bind. bind looks up each child by
 * ID in a fixed order, then either constructs the binding or throws a NullPointerException naming
 * the first ID it cannot find. The Barrier and the Guidelines are required as well, so removing
 * any of them from the layout makes bind fail.
 */
package com.zalviren.carbon.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalviren.carbon.R;
import com.zalviren.carbon.provider.widget.ReminderButton;

public final class FragmentDialogReminderBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Barrier barrier;

  @NonNull
  public final Guideline bottomGuideline;

  @NonNull
  public final Guideline endGuideline;

  @NonNull
  public final Guideline middleGuideline;

  @NonNull
  public final TextView messageText;

  @NonNull
  public final Guideline topGuideline;

  @NonNull
  public final ReminderButton firstReminder;

  @NonNull
  public final ReminderButton secondReminder;

  @NonNull
  public final ReminderButton thirdReminder;

  @NonNull
  public final ReminderButton fourthReminder;

  /**
   * Constructor arguments follow bind's lookup order. The four ReminderButtons and the four
   * Guidelines each share a type, so a swap among them compiles yet binds the wrong view.
   */
  private FragmentDialogReminderBinding(@NonNull ConstraintLayout rootView,
      @NonNull Barrier barrier, @NonNull Guideline topGuideline,
      @NonNull ReminderButton firstReminder, @NonNull ReminderButton secondReminder,
      @NonNull ReminderButton thirdReminder, @NonNull ReminderButton fourthReminder,
      @NonNull Guideline middleGuideline, @NonNull TextView messageText,
      @NonNull Guideline bottomGuideline, @NonNull Guideline endGuideline) {
    this.rootView = rootView;
    this.barrier = barrier;
    this.bottomGuideline = bottomGuideline;
    this.endGuideline = endGuideline;
    this.middleGuideline = middleGuideline;
    this.messageText = messageText;
    this.topGuideline = topGuideline;
    this.firstReminder = firstReminder;
    this.secondReminder = secondReminder;
    this.thirdReminder = thirdReminder;
    this.fourthReminder = fourthReminder;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDialogReminderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false leaves the attaching to addView below, and the parent only supplies
    // layout params. A true flag therefore needs a non-null parent.
    View root = inflater.inflate(R.layout.T, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDialogReminderBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets every failed lookup break to one shared error path, with id holding
    // the ID that was being resolved.
    missingId: {
      id = R.id.u;
      Barrier barrier = ViewBindings.findChildViewById(rootView, id);
      if (barrier == null) {
        break missingId;
      }

      id = R.id.w;
      Guideline topGuideline = ViewBindings.findChildViewById(rootView, id);
      if (topGuideline == null) {
        break missingId;
      }

      id = R.id.C;
      // Four lookups of the same type run in sequence. If the first two are found but the third is
      // not, id stays at R.id.G and the message names that ID.
      ReminderButton firstReminder = ViewBindings.findChildViewById(rootView, id);
      if (firstReminder == null) {
        break missingId;
      }

      id = R.id.E;
      ReminderButton secondReminder = ViewBindings.findChildViewById(rootView, id);
      if (secondReminder == null) {
        break missingId;
      }

      id = R.id.G;
      ReminderButton thirdReminder = ViewBindings.findChildViewById(rootView, id);
      if (thirdReminder == null) {
        break missingId;
      }

      id = R.id.I;
      ReminderButton fourthReminder = ViewBindings.findChildViewById(rootView, id);
      if (fourthReminder == null) {
        break missingId;
      }

      id = R.id.I0;
      Guideline middleGuideline = ViewBindings.findChildViewById(rootView, id);
      if (middleGuideline == null) {
        break missingId;
      }

      id = R.id.H5;
      TextView messageText = ViewBindings.findChildViewById(rootView, id);
      if (messageText == null) {
        break missingId;
      }

      id = R.id.m8;
      Guideline bottomGuideline = ViewBindings.findChildViewById(rootView, id);
      if (bottomGuideline == null) {
        break missingId;
      }

      id = R.id.Sb;
      Guideline endGuideline = ViewBindings.findChildViewById(rootView, id);
      if (endGuideline == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout only after all ten children are found, so a root of
      // another type throws ClassCastException here.
      return new FragmentDialogReminderBinding((ConstraintLayout) rootView, barrier, topGuideline,
          firstReminder, secondReminder, thirdReminder, fourthReminder, middleGuideline, messageText,
          bottomGuideline, endGuideline);
    }
    // getResourceName converts the int ID into its full resource name, which is appended to the
    // fixed prefix of the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
