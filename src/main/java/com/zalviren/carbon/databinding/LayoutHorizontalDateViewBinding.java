/*
 * Binds a layout whose FrameLayout root holds a single RecyclerView. inflate builds the tree from
 * R.layout.K2 and optionally adds it to parent, and bind finds the RecyclerView by ID or throws
 * naming that ID.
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

public final class LayoutHorizontalDateViewBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RecyclerView recyclerView;

  private LayoutHorizontalDateViewBinding(@NonNull FrameLayout rootView,
      @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * The root is added to parent only when attachToParent is true, after inflation with
   * attachToRoot false. bind then runs on the new root, not on parent.
   */
  @NonNull
  public static LayoutHorizontalDateViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.K2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutHorizontalDateViewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.i7;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // With only one lookup, reaching this line means R.id.i7 was found; the FrameLayout cast can
      // still throw if the root is of another type.
      return new LayoutHorizontalDateViewBinding((FrameLayout) rootView, recyclerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
