/*
 * Binds the fragment_attendee_list layout, whose root is a MultiStateFrameLayout holding one
 * required RecyclerView. inflate expands the layout and passes the root to bind, which casts the
 * root, looks up the recycler view by id and builds the binding. rootView and containerLayout are
 * the same object.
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

public final class FragmentAttendeeListBinding implements ViewBinding {
  @NonNull
  private final MultiStateFrameLayout rootView;

  @NonNull
  public final MultiStateFrameLayout containerLayout;

  @NonNull
  public final RecyclerView recyclerView;

  private FragmentAttendeeListBinding(@NonNull MultiStateFrameLayout rootView,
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
  public static FragmentAttendeeListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached, with parent only supplying layout params. When attachToParent is true
    // the parent must be non-null, since addView is called on it directly.
    View root = inflater.inflate(R.layout.fragment_attendee_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAttendeeListBinding bind(@NonNull View rootView) {
    // The cast comes first, so a root of another type fails with ClassCastException before the
    // child lookup.
    MultiStateFrameLayout containerLayout = (MultiStateFrameLayout) rootView;

    int id = R.id.attendee_recycler_view;
    RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
    // A missing recycler view ends binding with a NullPointerException carrying that id's resource
    // name.
    if (recyclerView == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    return new FragmentAttendeeListBinding((MultiStateFrameLayout) rootView, containerLayout,
        recyclerView);
  }
}
