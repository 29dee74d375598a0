/*
 * Binds the fragment_components layout, whose MultiStateFrameLayout root is exposed as
 * multiStateLayout and holds a FrameCirclePageIndicator, a FrameLayout and a RecyclerView. inflate
 * expands the layout and passes the root to bind. bind looks up the children by their components_
 * ids, casts the root, and hands everything to the private constructor. Unlike the other list
 * bindings, there is no containerLayout field. The root appears as rootView and multiStateLayout,
 * both the same object.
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

public final class FragmentComponentsBinding implements ViewBinding {
  @NonNull
  private final MultiStateFrameLayout rootView;

  @NonNull
  public final FrameCirclePageIndicator pageIndicator;

  @NonNull
  public final FrameLayout frameLayout;

  @NonNull
  public final MultiStateFrameLayout multiStateLayout;

  @NonNull
  public final RecyclerView recyclerView;

  private FragmentComponentsBinding(@NonNull MultiStateFrameLayout rootView,
      @NonNull FrameCirclePageIndicator pageIndicator, @NonNull FrameLayout frameLayout,
      @NonNull MultiStateFrameLayout multiStateLayout, @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.pageIndicator = pageIndicator;
    this.frameLayout = frameLayout;
    this.multiStateLayout = multiStateLayout;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public MultiStateFrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentComponentsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used for layout params while attaching stays with the explicit addView, which
    // needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_components, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentComponentsBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // id is set before each lookup, so a break carries the id of the first missing child. If the
    // page indicator is present but the frame layout is not, the message names
    // components_frame_layout.
    missingId: {
      id = R.id.components_page_indicator;
      FrameCirclePageIndicator pageIndicator = ViewBindings.findChildViewById(rootView, id);
      if (pageIndicator == null) {
        break missingId;
      }

      id = R.id.components_frame_layout;
      FrameLayout frameLayout = ViewBindings.findChildViewById(rootView, id);
      if (frameLayout == null) {
        break missingId;
      }

      // The root is cast here, between lookups. A root of another type still passes through the
      // first two checks, so a missing page indicator or frame layout is reported by name before
      // any ClassCastException.
      MultiStateFrameLayout multiStateLayout = (MultiStateFrameLayout) rootView;

      id = R.id.components_recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      return new FragmentComponentsBinding((MultiStateFrameLayout) rootView, pageIndicator,
          frameLayout, multiStateLayout, recyclerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
