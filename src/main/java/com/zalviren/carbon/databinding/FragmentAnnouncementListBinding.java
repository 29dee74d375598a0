/*
 * Binds the fragment_announcement_list layout to typed fields. inflate expands the layout and
 * hands its root to bind. bind casts the root to FrameLayout, looks up each required child by id
 * and passes them all to the private constructor. The root is stored twice, as rootView and as
 * containerLayout, so both fields point to one object. A missing child makes bind throw a
 * NullPointerException naming its resource, and a root of another type fails the cast with a
 * ClassCastException.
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

public final class FragmentAnnouncementListBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout containerLayout;

  @NonNull
  public final MultiStateFrameLayout multiStateLayout;

  @NonNull
  public final RecyclerView recyclerView;

  private FragmentAnnouncementListBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout containerLayout, @NonNull MultiStateFrameLayout multiStateLayout,
      @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.containerLayout = containerLayout;
    this.multiStateLayout = multiStateLayout;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAnnouncementListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the root gets layout params made for it, while false keeps the
    // inflater from attaching it. Attaching happens below only when asked, so parent must be
    // non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_announcement_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAnnouncementListBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // id always holds the id being looked up, so a break leaves the id of the first missing view.
    // If both children are absent, only announcement_multi_state_layout is named.
    missingId: {
      FrameLayout containerLayout = (FrameLayout) rootView;

      id = R.id.announcement_multi_state_layout;
      MultiStateFrameLayout multiStateLayout = ViewBindings.findChildViewById(rootView, id);
      if (multiStateLayout == null) {
        break missingId;
      }

      id = R.id.announcement_recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      return new FragmentAnnouncementListBinding((FrameLayout) rootView, containerLayout,
          multiStateLayout, recyclerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
