/*
 * Wraps activity_video_chat_nest for the video chat screen. inflate inflates the layout, attaches
 * it to parent only when asked and passes the root to bind. bind rejects null, casts the root to
 * FrameLayout and stores it as both getRoot and videoChatNestContainer.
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
 * Binding for R.layout.activity_video_chat_nest: a FrameLayout root with the id
 * video_chat_nest_container, into which the activity puts the call fragment.
 */
public final class ActivityVideoChatNestBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * The root itself under its id's name; it and getRoot() return the same object.
   */
  @NonNull
  public final FrameLayout videoChatNestContainer;

  private ActivityVideoChatNestBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout videoChatNestContainer) {
    this.rootView = rootView;
    this.videoChatNestContainer = videoChatNestContainer;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityVideoChatNestBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityVideoChatNestBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With false the inflater does not attach the root, though a non-null parent still sets its
    // layout params.
    View root = inflater.inflate(R.layout.activity_video_chat_nest, parent, false);
    if (attachToParent) {
      // Only reached when attachment was asked for, and parent must then be non-null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityVideoChatNestBinding bind(@NonNull View rootView) {
    // Needed because casting null succeeds and would store null as the root.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root that is not a FrameLayout throws ClassCastException.
    FrameLayout videoChatNestContainer = (FrameLayout) rootView;

    return new ActivityVideoChatNestBinding(videoChatNestContainer, videoChatNestContainer);
  }
}
