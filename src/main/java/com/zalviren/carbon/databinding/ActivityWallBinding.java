/*
 * Binds a layout whose only required view is its root FrameLayout, so bind does no child lookups
 * and can never report a missing id.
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

public final class ActivityWallBinding implements ViewBinding {
  @NonNull
  public final FrameLayout frame;

  @NonNull
  private final FrameLayout rootFrame;

  private ActivityWallBinding(@NonNull FrameLayout rootFrame, @NonNull FrameLayout frame) {
    this.rootFrame = rootFrame;
    this.frame = frame;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootFrame;
  }

  @NonNull
  public static ActivityWallBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWallBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.q, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWallBinding bind(@NonNull View rootView) {
    // This explicit null check is needed because, with no lookups, a null root would pass the cast
    // below and be stored without any error.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    FrameLayout frame = (FrameLayout) rootView;

    // The same root fills both fields, so frame and getRoot() return one object.
    return new ActivityWallBinding(frame, frame);
  }
}
