/*
 * Binds activity_polling_nest for the polling screen: inflate inflates it and calls bind, which
 * wraps the root FrameLayout and stores it both as root and as container.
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

/**
 * Binding for R.layout.activity_polling_nest: a FrameLayout root with the id container, into which the activity puts its
 * fragment.
 */
public final class ActivityPollingNestBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * The root itself under its id's name; it and getRoot() return the same object.
   */
  @NonNull
  public final FrameLayout container;

  private ActivityPollingNestBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout container) {
    this.rootView = rootView;
    this.container = container;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPollingNestBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPollingNestBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The false flag keeps inflate from attaching; a non-null parent still decides the root's
    // layout params.
    View root = inflater.inflate(R.layout.activity_polling_nest, parent, false);
    // Attaching needs a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPollingNestBinding bind(@NonNull View rootView) {
    // Null must be caught here, since casting null would succeed and store it.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException when the layout root is not a FrameLayout.
    FrameLayout container = (FrameLayout) rootView;

    return new ActivityPollingNestBinding(container, container);
  }
}
