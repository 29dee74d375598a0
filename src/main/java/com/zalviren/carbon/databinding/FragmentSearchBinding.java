/*
 * Gives typed access to the fragment_search layout, with a FrameLayout root that also serves as
 * contentFrame. bind looks up a ConstraintLayout, then casts the root, then finds the state
 * layout, a platform SearchView, a TabLayout, an appcompat Toolbar, a DynamicViewPager and a plain
 * anchor View. The first missing id stops the chain and is named in the thrown exception.
 */
package com.zalviren.carbon.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.SearchView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalviren.carbon.R;
import com.google.android.material.tabs.TabLayout;
import com.drarerex.frame.provider.widget.DynamicViewPager;
import com.drarerex.frame.view.helper.MultiStateFrameLayout;

public final class FragmentSearchBinding implements ViewBinding {
  @NonNull
  private final FrameLayout root;

  @NonNull
  public final ConstraintLayout constraintLayout;

  @NonNull
  public final FrameLayout contentFrame;

  @NonNull
  public final MultiStateFrameLayout multiStateLayout;

  /**
   * This is the platform android.widget.SearchView; a view under search_view of another class
   * makes the assignment in bind throw ClassCastException.
   */
  @NonNull
  public final SearchView searchView;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final DynamicViewPager viewPager;

  /**
   * Typed as plain View, so any widget with the anchor_view id satisfies the lookup.
   */
  @NonNull
  public final View anchorView;

  private FragmentSearchBinding(@NonNull FrameLayout root,
      @NonNull ConstraintLayout constraintLayout, @NonNull FrameLayout contentFrame,
      @NonNull MultiStateFrameLayout multiStateLayout, @NonNull SearchView searchView,
      @NonNull TabLayout tabLayout, @NonNull Toolbar toolbar, @NonNull DynamicViewPager viewPager,
      @NonNull View anchorView) {
    this.root = root;
    this.constraintLayout = constraintLayout;
    this.contentFrame = contentFrame;
    this.multiStateLayout = multiStateLayout;
    this.searchView = searchView;
    this.tabLayout = tabLayout;
    this.toolbar = toolbar;
    this.viewPager = viewPager;
    this.anchorView = anchorView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return root;
  }

  @NonNull
  public static FragmentSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The tree is created unattached; only attachToParent true adds it, and then parent may not be
    // null.
    View root = inflater.inflate(R.layout.fragment_search, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSearchBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // This lookup precedes the root cast, so a missing constraint_layout is reported even when
      // the root is not a FrameLayout.
      id = R.id.constraint_layout;
      ConstraintLayout constraintLayout = ViewBindings.findChildViewById(rootView, id);
      if (constraintLayout == null) {
        break missingId;
      }

      // The root view itself doubles as the content frame.
      FrameLayout contentFrame = (FrameLayout) rootView;

      id = R.id.multi_state_search;
      MultiStateFrameLayout multiStateLayout = ViewBindings.findChildViewById(rootView, id);
      if (multiStateLayout == null) {
        break missingId;
      }

      id = R.id.search_view;
      SearchView searchView = ViewBindings.findChildViewById(rootView, id);
      if (searchView == null) {
        break missingId;
      }

      id = R.id.tab_layout;
      TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // DynamicViewPager is looked up only by id; bind places no other requirement on it.
      id = R.id.view_pager;
      DynamicViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // The anchor is the last check; reaching the return means all seven lookups succeeded.
      id = R.id.anchor_view;
      View anchorView = ViewBindings.findChildViewById(rootView, id);
      if (anchorView == null) {
        break missingId;
      }

      return new FragmentSearchBinding((FrameLayout) rootView, constraintLayout, contentFrame,
          multiStateLayout, searchView, tabLayout, toolbar, viewPager, anchorView);
    }
    // For example, a missing tab_layout leaves id at R.id.tab_layout, and the exception ends with
    // package:id/tab_layout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
