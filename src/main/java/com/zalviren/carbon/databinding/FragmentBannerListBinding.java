/*
 * Binds the fragment_banner_list layout, a MultiStateFrameLayout root with one required
 * RecyclerView. bind casts the root, finds the recycler view by banner_recycler_view and builds
 * the binding, reusing the root as containerLayout. inflate only expands the layout, optionally
 * attaches it, and delegates to bind.
 */
package com.zalviren.carbon.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalviren.carbon.R;
import com.drarerex.frame.view.helper.MultiStateFrameLayout;

public final class FragmentBannerListBinding implements ViewBinding {
  @NonNull
  private final MultiStateFrameLayout rootView;

  @NonNull
  public final MultiStateFrameLayout containerLayout;

  @NonNull
  public final RecyclerView recyclerView;

  private FragmentBannerListBinding(@NonNull MultiStateFrameLayout rootView,
      @NonNull MultiStateFrameLayout containerLayout, @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.containerLayout = containerLayout;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public MultiStateFrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentBannerListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false stops the inflater from attaching, while parent still shapes the layout params. A null
    // parent with attachToParent true would fail at addView.
    View root = inflater.inflate(R.layout.fragment_banner_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBannerListBinding bind(@NonNull View rootView) {
    // The cast comes before the lookup, so a root of the wrong type fails here with
    // ClassCastException.
    MultiStateFrameLayout containerLayout = (MultiStateFrameLayout) rootView;

    int id = R.id.banner_recycler_view;
    RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
    // Only one child is required, so the id is checked directly instead of through a labeled
    // block.
    if (recyclerView == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    return new FragmentBannerListBinding((MultiStateFrameLayout) rootView, containerLayout,
        recyclerView);
  }
}
