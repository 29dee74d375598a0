/*
 * Binds a layout whose root is a MultiStateFrameLayout containing one FrameLayout for content.
 * bind() requires that content child and exposes the root twice, through getRoot() and as
 * stateLayout. inflate() builds the tree and delegates to bind().
 */
package com.drarerex.frame.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.drarerex.frame.R;
import com.drarerex.frame.view.helper.MultiStateFrameLayout;

public final class ActivityNestBinding implements ViewBinding {
  @NonNull
  private final MultiStateFrameLayout rootView;

  @NonNull
  public final FrameLayout contentLayout;

  /**
   * The same object as rootView, reached under a second name.
   */
  @NonNull
  public final MultiStateFrameLayout stateLayout;

  private ActivityNestBinding(@NonNull MultiStateFrameLayout rootView,
      @NonNull FrameLayout contentLayout, @NonNull MultiStateFrameLayout stateLayout) {
    this.rootView = rootView;
    this.contentLayout = contentLayout;
    this.stateLayout = stateLayout;
  }

  @Override
  @NonNull
  public MultiStateFrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityNestBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityNestBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.d, parent, false);
    // The returned binding's root is the inflated view, not parent, because attachToRoot was
    // passed as false above.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityNestBinding bind(@NonNull View rootView) {
    int id;
    // Only the content child can be missing here, so any thrown message names that one id.
    missingId: {
      id = R.id.e;
      FrameLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a MultiStateFrameLayout; this check runs
      // after the content lookup.
      MultiStateFrameLayout stateLayout = (MultiStateFrameLayout) rootView;

      return new ActivityNestBinding((MultiStateFrameLayout) rootView, contentLayout, stateLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
