/*
 * Binds the video chat grid layout, whose root is a MultiStateFrameLayout, to a page indicator, a
 * FrameLayout and a RecyclerView found by id. bind either constructs the binding or throws naming
 * the first missing id. The multiStateFrameLayout field is the root itself, so it and getRoot
 * return the same object.
 */
package com.zalviren.carbon.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalviren.carbon.R;
import com.drarerex.frame.provider.widget.FrameCirclePageIndicator;
import com.drarerex.frame.view.helper.MultiStateFrameLayout;

public final class FragmentVideoChatGridBinding implements ViewBinding {
  @NonNull
  private final MultiStateFrameLayout rootView;

  @NonNull
  public final FrameCirclePageIndicator pageIndicator;

  @NonNull
  public final FrameLayout frameLayout;

  @NonNull
  public final MultiStateFrameLayout multiStateFrameLayout;

  @NonNull
  public final RecyclerView recyclerView;

  private FragmentVideoChatGridBinding(@NonNull MultiStateFrameLayout rootView,
      @NonNull FrameCirclePageIndicator pageIndicator, @NonNull FrameLayout frameLayout,
      @NonNull MultiStateFrameLayout multiStateFrameLayout, @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.pageIndicator = pageIndicator;
    this.frameLayout = frameLayout;
    this.multiStateFrameLayout = multiStateFrameLayout;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public MultiStateFrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentVideoChatGridBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching so the layout root is returned; attachToParent true needs a
    // non-null parent for addView.
    View root = inflater.inflate(R.layout.c1, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentVideoChatGridBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id for the error below.
    int id;
    // Each id is assigned before its lookup so a break leaves id on the view that was missing, for
    // the message below.
    missingId: {
      id = R.id.b0;
      FrameCirclePageIndicator pageIndicator = ViewBindings.findChildViewById(rootView, id);
      if (pageIndicator == null) {
        break missingId;
      }

      id = R.id.q1;
      FrameLayout frameLayout = ViewBindings.findChildViewById(rootView, id);
      if (frameLayout == null) {
        break missingId;
      }

      // Cast from the root rather than looked up, so it cannot be missing; a root of another type
      // throws ClassCastException here, after the indicator and frame lookups passed.
      MultiStateFrameLayout multiStateFrameLayout = (MultiStateFrameLayout) rootView;

      id = R.id.C7;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      return new FragmentVideoChatGridBinding((MultiStateFrameLayout) rootView, pageIndicator,
          frameLayout, multiStateFrameLayout, recyclerView);
    }
    // getResourceName turns the failing id into a readable name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
