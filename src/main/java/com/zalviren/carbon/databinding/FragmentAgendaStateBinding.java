/*
 * Binds a layout whose MultiStateFrameLayout root holds an AppBarLayout, a CoordinatorLayout, a
 * FrameLayout container, tabs and a DynamicViewPager. bind resolves the children in a fixed order,
 * casting the root to serve as stateFrame partway through. It throws, naming the first id that is
 * absent. inflate just builds the tree and hands it to bind.
 */
package com.zalviren.carbon.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalviren.carbon.R;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;
import com.drarerex.frame.provider.widget.DynamicViewPager;
import com.drarerex.frame.view.helper.MultiStateFrameLayout;

public final class FragmentAgendaStateBinding implements ViewBinding {
  @NonNull
  private final MultiStateFrameLayout rootView;

  @NonNull
  public final AppBarLayout appBar;

  /**
   * All five looked-up views are searched below the root without any check of how they nest inside
   * each other.
   */
  @NonNull
  public final CoordinatorLayout coordinator;

  @NonNull
  public final FrameLayout container;

  @NonNull
  public final MultiStateFrameLayout stateFrame;

  @NonNull
  public final TabLayout tabs;

  @NonNull
  public final DynamicViewPager pager;

  private FragmentAgendaStateBinding(@NonNull MultiStateFrameLayout rootView,
      @NonNull AppBarLayout appBar, @NonNull CoordinatorLayout coordinator,
      @NonNull FrameLayout container, @NonNull MultiStateFrameLayout stateFrame,
      @NonNull TabLayout tabs, @NonNull DynamicViewPager pager) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.coordinator = coordinator;
    this.container = container;
    this.stateFrame = stateFrame;
    this.tabs = tabs;
    this.pager = pager;
  }

  @Override
  @NonNull
  public MultiStateFrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAgendaStateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching keeps its layout params. A true attachToParent
    // requires a non-null parent for addView.
    View root = inflater.inflate(R.layout.z, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAgendaStateBinding bind(@NonNull View rootView) {
    // A missing child view breaks out of the block with its id in "id".
    int id;
    missingId: {
      // The lookup order is appBar, coordinator, container, then tabs and pager, so the earliest
      // missing one in this order is the one reported.
      id = R.id.t;
      AppBarLayout appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }

      id = R.id.s0;
      CoordinatorLayout coordinator = ViewBindings.findChildViewById(rootView, id);
      if (coordinator == null) {
        break missingId;
      }

      id = R.id.G1;
      FrameLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      // The cast sits between lookups. If appBar, coordinator or container is missing, the
      // missing-view exception wins, and a wrong root type only throws ClassCastException once
      // those three exist.
      MultiStateFrameLayout stateFrame = (MultiStateFrameLayout) rootView;

      id = R.id.C8;
      TabLayout tabs = ViewBindings.findChildViewById(rootView, id);
      if (tabs == null) {
        break missingId;
      }

      id = R.id.hc;
      DynamicViewPager pager = ViewBindings.findChildViewById(rootView, id);
      if (pager == null) {
        break missingId;
      }

      // The root is passed both as rootView and, through the earlier cast, as stateFrame, so both
      // references point at one view.
      return new FragmentAgendaStateBinding((MultiStateFrameLayout) rootView, appBar, coordinator,
          container, stateFrame, tabs, pager);
    }
    // Reached only from a break, so id is never stale from a successful lookup past the failing
    // one.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
