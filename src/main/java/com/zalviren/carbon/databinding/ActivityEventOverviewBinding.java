/*
 * Binds the event overview layout, exposing only its root FrameLayout, so bind performs no id
 * lookups.
 */
package com.zalviren.carbon.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.zalviren.carbon.R;

public final class ActivityEventOverviewBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout root;

  /**
   * Both fields receive the same view: rootView backs getRoot and root is the public handle.
   */
  private ActivityEventOverviewBinding(@NonNull FrameLayout frameLayout,
      @NonNull FrameLayout root) {
    this.rootView = frameLayout;
    this.root = root;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityEventOverviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityEventOverviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater does not attach, so it returns the layout root; attaching afterwards with
    // addView needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_event_overview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityEventOverviewBinding bind(@NonNull View rootView) {
    // Because no lookup follows, this explicit check rejects a null root; a root of another view
    // class makes the cast below throw ClassCastException.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    FrameLayout root = (FrameLayout) rootView;

    return new ActivityEventOverviewBinding((FrameLayout) rootView, root);
  }
}
