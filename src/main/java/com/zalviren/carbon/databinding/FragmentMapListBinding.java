/*
 * Binds the views of a list layout with a multi-state frame and a list under a FrameLayout root.
 * inflate creates the layout unattached, optionally adds it to the parent, and passes the root to
 * bind. bind looks up the two children by ID and either returns the instance or throws, naming the
 * missing ID.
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
import com.zalviren.carbon.R;
import com.drarerex.frame.view.helper.MultiStateFrameLayout;

/**
 * Holds the views of layout R.layout.w0: the root and two required children.
 */
public final class FragmentMapListBinding implements ViewBinding {
  /**
   * Only field for the root; unlike the other bindings in this package, there is no public
   * FrameLayout field that aliases it.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final MultiStateFrameLayout multiStateLayout;

  @NonNull
  public final RecyclerView recyclerView;

  private FragmentMapListBinding(@NonNull FrameLayout rootView,
      @NonNull MultiStateFrameLayout multiStateLayout, @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.multiStateLayout = multiStateLayout;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMapListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so bind gets the layout root; parent must be non-null when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.w0, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMapListBinding bind(@NonNull View rootView) {
    int id;
    // A failed lookup breaks out of this block, skipping the return, with id naming the view not
    // found.
    missingId: {
      id = R.id.P5;
      MultiStateFrameLayout multiStateLayout = ViewBindings.findChildViewById(rootView, R.id.P5);
      if (multiStateLayout == null) {
        break missingId;
      }

      id = R.id.v7;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, R.id.v7);
      if (recyclerView == null) {
        break missingId;
      }

      // The root cast happens only here, after both lookups succeed, so a root that is not a
      // FrameLayout fails only once P5 and v7 are both found.
      return new FragmentMapListBinding((FrameLayout) rootView, multiStateLayout, recyclerView);
    }
    // If P5 and v7 are both missing, only P5 is named, since it is looked up first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
