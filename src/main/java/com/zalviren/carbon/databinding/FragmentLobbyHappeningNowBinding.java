/*
 * Gives typed access to the R.layout.p0 layout, whose root FrameLayout is also exposed as frame.
 * inflate creates the tree, and bind resolves a MultiStateFrameLayout at R.id.c6 and then a
 * RecyclerView at R.id.t7. A missing child makes bind throw a NullPointerException naming the id
 * that failed.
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
import com.drarerex.frame.view.helper.MultiStateFrameLayout;

public final class FragmentLobbyHappeningNowBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Same object that getRoot returns, filled by casting rootView rather than by a lookup.
   */
  @NonNull
  public final FrameLayout frame;

  @NonNull
  public final MultiStateFrameLayout multiState;

  @NonNull
  public final RecyclerView recyclerView;

  private FragmentLobbyHappeningNowBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout frame, @NonNull MultiStateFrameLayout multiState,
      @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.frame = frame;
    this.multiState = multiState;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLobbyHappeningNowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching returns this layout's root with parent-suited layout parameters;
    // attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.p0, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLobbyHappeningNowBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      // Cast before either lookup, so a root that is not a FrameLayout throws ClassCastException
      // before any id is searched.
      FrameLayout frame = (FrameLayout) rootView;

      id = R.id.c6;
      MultiStateFrameLayout multiState = ViewBindings.findChildViewById(rootView, id);
      if (multiState == null) {
        break missingId;
      }

      // Searched only after R.id.c6 is found, so if both ids are missing the error names R.id.c6.
      id = R.id.t7;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      return new FragmentLobbyHappeningNowBinding((FrameLayout) rootView, frame, multiState,
          recyclerView);
    }
    // id is R.id.c6 or R.id.t7, whichever lookup returned null first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
