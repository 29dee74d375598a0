/*
 * Gives the location screen typed access to activity_location. inflate inflates the layout,
 * optionally adds it to parent and hands the root to bind. bind checks for null, casts, and stores
 * the same frame as rootView and frameLocation.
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
 * Binding for activity_location. The root is the frame that hosts the location fragment, so it is
 * bound under its own id as well.
 */
public final class ActivityLocationBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout frameLocation;

  private ActivityLocationBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout frameLocation) {
    this.rootView = rootView;
    this.frameLocation = frameLocation;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLocationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLocationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from attaching, while a non-null parent still gives the
    // root its layout params.
    View root = inflater.inflate(R.layout.activity_location, parent, false);
    // With true, parent must not be null.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLocationBinding bind(@NonNull View rootView) {
    // Casting null does not throw, so without this check a null view would be stored as the root.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root that is not a FrameLayout throws ClassCastException.
    FrameLayout frameLocation = (FrameLayout) rootView;

    return new ActivityLocationBinding((FrameLayout) rootView, frameLocation);
  }
}
