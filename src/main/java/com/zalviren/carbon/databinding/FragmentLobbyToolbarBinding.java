/*
 * Binds the views of one layout that holds a linear container, a multi-state frame, a
 * swipe-refresh container and an included toolbar. inflate creates the layout unattached,
 * optionally adds it to the parent, then calls bind. bind resolves the children by ID, one after
 * another, and hands the toolbar's view to LayoutToolbarBinding.bind so that its children come
 * wrapped in their own binding. If any ID is not found, bind throws an exception that names that
 * ID instead of returning.
 */
package com.zalviren.carbon.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalviren.carbon.R;
import com.drarerex.frame.view.helper.MultiStateFrameLayout;

/**
 * Holds the views of layout R.layout.t0, including a nested binding for the toolbar. No field is
 * null after bind returns.
 */
public final class FragmentLobbyToolbarBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout frameLayout;

  @NonNull
  public final LinearLayout linearLayout;

  @NonNull
  public final MultiStateFrameLayout multiStateLayout;

  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayout;

  /**
   * Nested binding for the included toolbar, reached as toolbarBinding.getRoot() or through its
   * own fields.
   */
  @NonNull
  public final LayoutToolbarBinding toolbarBinding;

  private FragmentLobbyToolbarBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout frameLayout, @NonNull LinearLayout linearLayout,
      @NonNull MultiStateFrameLayout multiStateLayout,
      @NonNull SwipeRefreshLayout swipeRefreshLayout, @NonNull LayoutToolbarBinding toolbarBinding) {
    this.rootView = rootView;
    this.frameLayout = frameLayout;
    this.linearLayout = linearLayout;
    this.multiStateLayout = multiStateLayout;
    this.swipeRefreshLayout = swipeRefreshLayout;
    this.toolbarBinding = toolbarBinding;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLobbyToolbarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so bind gets the layout root; parent must be non-null when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.t0, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLobbyToolbarBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Throws ClassCastException before any lookup if the root is not a FrameLayout.
      FrameLayout frameLayout = (FrameLayout) rootView;

      id = R.id.g5;
      LinearLayout linearLayout = ViewBindings.findChildViewById(rootView, R.id.g5);
      if (linearLayout == null) {
        break missingId;
      }

      id = R.id.O5;
      MultiStateFrameLayout multiStateLayout = ViewBindings.findChildViewById(rootView, R.id.O5);
      if (multiStateLayout == null) {
        break missingId;
      }

      id = R.id.s8;
      SwipeRefreshLayout swipeRefreshLayout = ViewBindings.findChildViewById(rootView, R.id.s8);
      if (swipeRefreshLayout == null) {
        break missingId;
      }

      id = R.id.Rb;
      // Fetched as a plain View because only its own binding needs its concrete type.
      View toolbarBinding = ViewBindings.findChildViewById(rootView, R.id.Rb);
      if (toolbarBinding == null) {
        break missingId;
      }
      // Runs only after every other required view here is found, so a missing child of the toolbar
      // is reported by that binding and not by this method.
      LayoutToolbarBinding binding_toolbarBinding = LayoutToolbarBinding.bind(toolbarBinding);

      return new FragmentLobbyToolbarBinding((FrameLayout) rootView, frameLayout, linearLayout,
          multiStateLayout, swipeRefreshLayout, binding_toolbarBinding);
    }
    // Reports only the first ID, in lookup order, that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
