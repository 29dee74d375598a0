/*
 * Binds the views of one layout with an inner content frame, a multi-state frame and a
 * swipe-refresh container, all under a FrameLayout root. inflate creates the layout without
 * attaching it, optionally adds it to the parent, and passes the root to bind. bind finds each
 * required child by ID in order and builds the instance only when all are present; otherwise it
 * throws, naming the missing ID.
 */
package com.zalviren.carbon.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalviren.carbon.R;
import com.drarerex.frame.view.helper.MultiStateFrameLayout;

/**
 * Holds the views of layout R.layout.u0. Here contentFrame is a child found by ID, while
 * frameLayout is the root itself.
 */
public final class FragmentLocationBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * A child found by the ID Q1, so it is a different view from the root.
   */
  @NonNull
  public final FrameLayout contentFrame;

  /**
   * The root view itself, so it always refers to the same object as rootView.
   */
  @NonNull
  public final FrameLayout frameLayout;

  @NonNull
  public final MultiStateFrameLayout multiStateLayout;

  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayout;

  private FragmentLocationBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout contentFrame,
      @NonNull FrameLayout frameLayout, @NonNull MultiStateFrameLayout multiStateLayout,
      @NonNull SwipeRefreshLayout swipeRefreshLayout) {
    this.rootView = rootView;
    this.contentFrame = contentFrame;
    this.frameLayout = frameLayout;
    this.multiStateLayout = multiStateLayout;
    this.swipeRefreshLayout = swipeRefreshLayout;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLocationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so bind receives the layout root; parent must be non-null when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.u0, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLocationBinding bind(@NonNull View rootView) {
    int id;
    // A failed lookup breaks to the code after this block, with id still set to the ID just looked
    // up.
    missingId: {
      id = R.id.Q1;
      FrameLayout contentFrame = ViewBindings.findChildViewById(rootView, R.id.Q1);
      if (contentFrame == null) {
        break missingId;
      }

      FrameLayout frameLayout = (FrameLayout) rootView;

      id = R.id.v6;
      MultiStateFrameLayout multiStateLayout = ViewBindings.findChildViewById(rootView, R.id.v6);
      if (multiStateLayout == null) {
        break missingId;
      }

      id = R.id.u8;
      SwipeRefreshLayout swipeRefreshLayout = ViewBindings.findChildViewById(rootView, R.id.u8);
      if (swipeRefreshLayout == null) {
        break missingId;
      }

      // rootView is passed twice, once as the root and once as frameLayout, so both fields point
      // to one view.
      return new FragmentLocationBinding((FrameLayout) rootView, contentFrame, frameLayout,
          multiStateLayout, swipeRefreshLayout);
    }
    // Only the first missing ID is named; if Q1 and v6 are both absent, the message names Q1.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
