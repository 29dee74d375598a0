/*
 * Binds the event search layout, exposing only its root FrameLayout, so bind needs just a null
 * check and a cast.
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

public final class ActivityEventSearchBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout root;

  /**
   * One view is stored twice, as private rootView returned by getRoot and as public root.
   */
  private ActivityEventSearchBinding(@NonNull FrameLayout frameLayout,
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
  public static ActivityEventSearchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityEventSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is left to addView below, because attaching here would make the inflater return
    // parent instead of the layout root.
    View root = inflater.inflate(R.layout.activity_event_search, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityEventSearchBinding bind(@NonNull View rootView) {
    // No child lookup would catch a null root, so this check does; a root that is not a
    // FrameLayout fails the following cast with ClassCastException.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    FrameLayout root = (FrameLayout) rootView;

    return new ActivityEventSearchBinding((FrameLayout) rootView, root);
  }
}
