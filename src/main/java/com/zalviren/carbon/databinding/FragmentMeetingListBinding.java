/*
 * Binds a layout rooted in a MultiStateFrameLayout to its RecyclerView and to a nested
 * LayoutTitleBinding for an included title section. bind finds the title view first and wraps it
 * with LayoutTitleBinding.bind, then looks up the RecyclerView. A missing id ends in a
 * NullPointerException naming it. The root view serves both as getRoot's result and as the public
 * rootLayout field.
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

public final class FragmentMeetingListBinding implements ViewBinding {
  @NonNull
  private final MultiStateFrameLayout rootView;

  /**
   * Holds a nested binding object, not a view; the included section's children are reached through
   * it.
   */
  @NonNull
  public final LayoutTitleBinding layoutTitle;

  @NonNull
  public final MultiStateFrameLayout rootLayout;

  @NonNull
  public final RecyclerView recyclerView;

  private FragmentMeetingListBinding(@NonNull MultiStateFrameLayout rootView,
      @NonNull LayoutTitleBinding layoutTitle, @NonNull MultiStateFrameLayout rootLayout,
      @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.layoutTitle = layoutTitle;
    this.rootLayout = rootLayout;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public MultiStateFrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMeetingListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.A0, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMeetingListBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its resource name.
    int id;
    missingId: {
      id = R.id.s4;
      View layoutTitle = ViewBindings.findChildViewById(rootView, id);
      if (layoutTitle == null) {
        break missingId;
      }
      // Runs only once the title view is found. Any exception thrown by this nested bind
      // propagates out unchanged rather than going through the missing-id path below.
      LayoutTitleBinding binding_layoutTitle = LayoutTitleBinding.bind(layoutTitle);

      // Not a lookup. A root of another type throws ClassCastException here, after the title has
      // already been bound.
      MultiStateFrameLayout root = (MultiStateFrameLayout) rootView;

      id = R.id.w7;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      return new FragmentMeetingListBinding((MultiStateFrameLayout) rootView, binding_layoutTitle,
          root, recyclerView);
    }
    // Example: if s4 resolves but w7 does not, id holds R.id.w7 at the break, and the message
    // names that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
