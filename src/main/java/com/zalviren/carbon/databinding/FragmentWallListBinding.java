/*
 * Binds the views of a layout rooted in a FrameLayout: a MultiStateFrameLayout, a
 * SwipeRefreshLayout, a RecyclerView and a TextView, plus the root exposed again as container.
 * inflate creates the tree from R.layout.h1 and delegates to bind. bind checks the four children
 * in a fixed order, stops at the first one missing and reports it by resource name, so a returned
 * binding has every field set.
 */
package com.zalviren.carbon.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalviren.carbon.R;
import com.drarerex.frame.view.helper.MultiStateFrameLayout;

public final class FragmentWallListBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout container;

  @NonNull
  public final MultiStateFrameLayout stateLayout;

  @NonNull
  public final TextView emptyText;

  @NonNull
  public final SwipeRefreshLayout refreshLayout;

  @NonNull
  public final RecyclerView postList;

  private FragmentWallListBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout container,
      @NonNull MultiStateFrameLayout stateLayout, @NonNull TextView emptyText,
      @NonNull SwipeRefreshLayout refreshLayout, @NonNull RecyclerView postList) {
    this.rootView = rootView;
    this.container = container;
    this.stateLayout = stateLayout;
    this.emptyText = emptyText;
    this.refreshLayout = refreshLayout;
    this.postList = postList;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentWallListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.h1, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentWallListBinding bind(@NonNull View rootView) {
    int id;
    // Leaves the block with the id of the first missing view.
    missingId: {
      // container is the root cast to FrameLayout, so container and getRoot() return the same
      // view; the cast throws ClassCastException for another root type before any lookup runs.
      FrameLayout container = (FrameLayout) rootView;

      // Children are found among the root's descendants, not the root itself; each id is stored in
      // id before its lookup so that the code after the block can report it.
      id = R.id.M6;
      MultiStateFrameLayout stateLayout = ViewBindings.findChildViewById(rootView, id);
      if (stateLayout == null) {
        break missingId;
      }

      id = R.id.H7;
      RecyclerView postList = ViewBindings.findChildViewById(rootView, id);
      if (postList == null) {
        break missingId;
      }

      id = R.id.w8;
      SwipeRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.xa;
      TextView emptyText = ViewBindings.findChildViewById(rootView, id);
      if (emptyText == null) {
        break missingId;
      }

      // Constructor argument order differs from lookup order; fields are matched by position, so
      // keep both lists aligned when adding a view.
      return new FragmentWallListBinding((FrameLayout) rootView, container, stateLayout, emptyText,
          refreshLayout, postList);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
