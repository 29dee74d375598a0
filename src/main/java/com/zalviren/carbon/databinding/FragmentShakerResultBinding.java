/*
 * Wraps the shaker result layout, whose MultiStateFrameLayout root contains a RecyclerView.
 * inflate creates the tree unattached, adds it to the parent if asked, and passes it to bind. bind
 * takes stateFrame from the root and finds the list by id. stateFrame and getRoot return the same
 * object.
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

public final class FragmentShakerResultBinding implements ViewBinding {
  @NonNull
  private final MultiStateFrameLayout rootView;

  @NonNull
  public final MultiStateFrameLayout stateFrame;

  @NonNull
  public final RecyclerView recyclerView;

  private FragmentShakerResultBinding(@NonNull MultiStateFrameLayout rootView,
      @NonNull MultiStateFrameLayout stateFrame, @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.stateFrame = stateFrame;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public MultiStateFrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentShakerResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Adding the view after an unattached inflate keeps root as the layout's own view. parent must
    // be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_shaker_result, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentShakerResultBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The root is cast before the lookup, so a root of another type fails here with
      // ClassCastException. stateFrame itself has no missing case.
      MultiStateFrameLayout stateFrame = (MultiStateFrameLayout) rootView;

      id = R.id.shaker_result_recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      return new FragmentShakerResultBinding((MultiStateFrameLayout) rootView, stateFrame,
          recyclerView);
    }
    // Only shaker_result_recycler_view is ever assigned to id, so that is the only name this
    // message can report.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
