/*
 * Binds a FlexboxLayout root holding two Buttons. Only bind is provided, so the view must already
 * exist; it finds both buttons by ID in order and throws naming the first one missing.
 */
package com.zalviren.carbon.databinding;

import android.view.View;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalviren.carbon.R;
import com.google.android.flexbox.FlexboxLayout;

public final class LayoutSponsorActionsBinding implements ViewBinding {
  @NonNull
  private final FlexboxLayout rootView;

  @NonNull
  public final Button button1;

  @NonNull
  public final Button button2;

  private LayoutSponsorActionsBinding(@NonNull FlexboxLayout rootView, @NonNull Button button1,
      @NonNull Button button2) {
    this.rootView = rootView;
    this.button1 = button1;
    this.button2 = button2;
  }

  @Override
  @NonNull
  public FlexboxLayout getRoot() {
    return rootView;
  }

  /**
   * If the first lookup fails the second never runs, so a layout missing both buttons reports only
   * R.id.N.
   */
  @NonNull
  public static LayoutSponsorActionsBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.N;
      Button button1 = ViewBindings.findChildViewById(rootView, id);
      if (button1 == null) {
        break missingId;
      }

      id = R.id.Q;
      Button button2 = ViewBindings.findChildViewById(rootView, id);
      if (button2 == null) {
        break missingId;
      }

      // The FlexboxLayout cast runs after both buttons are found and throws ClassCastException for
      // any other root type.
      return new LayoutSponsorActionsBinding((FlexboxLayout) rootView, button1, button2);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
