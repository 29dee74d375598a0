/*
 * Binds the follow-us list layout, whose root is itself the MultiStateFrameLayout, to typed
 * fields. inflate builds the layout and passes the root to bind, which casts the root and looks up
 * the one required RecyclerView. If the RecyclerView is absent, bind throws a NullPointerException
 * naming its id.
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

public final class FragmentFollowUsListBinding implements ViewBinding {
  @NonNull
  private final MultiStateFrameLayout rootView;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * Same object as the root; bind assigns the cast root rather than looking it up.
   */
  @NonNull
  public final MultiStateFrameLayout stateLayout;

  private FragmentFollowUsListBinding(@NonNull MultiStateFrameLayout rootView,
      @NonNull RecyclerView recyclerView, @NonNull MultiStateFrameLayout stateLayout) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
    this.stateLayout = stateLayout;
  }

  @Override
  @NonNull
  public MultiStateFrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentFollowUsListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_follow_us_list, parent, false);
    // Attaching needs a non-null parent, as addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFollowUsListBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The cast runs before any lookup, so a root of another type fails with ClassCastException
      // before the recycler view is checked.
      MultiStateFrameLayout stateLayout = (MultiStateFrameLayout) rootView;

      id = R.id.follow_us_recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      return new FragmentFollowUsListBinding((MultiStateFrameLayout) rootView, recyclerView,
          stateLayout);
    }
    // Only reachable after the recycler view lookup broke out, so id here is always
    // follow_us_recycler_view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
