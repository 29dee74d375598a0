/*
 * Gives typed access to the home layout's root state layout, tab pager and bottom navigation.
 * inflate inflates activity_home and passes its root to bind. bind looks up each required child by
 * id and either builds the binding or throws, naming the first id it could not find.
 */
package com.zalviren.carbon.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.zalviren.carbon.R;
import com.drarerex.frame.provider.widget.FrameBottomNavigationView;
import com.drarerex.frame.view.helper.MultiStateFrameLayout;

/**
 * Binding for activity_home: the tab pager above the bottom navigation, both inside the root state
 * layout.
 */
public final class ActivityHomeBinding implements ViewBinding {
  @NonNull
  private final MultiStateFrameLayout rootView;

  @NonNull
  public final FrameBottomNavigationView bottomNavigation;

  @NonNull
  public final MultiStateFrameLayout stateLayout;

  @NonNull
  public final ViewPager viewPager;

  private ActivityHomeBinding(@NonNull MultiStateFrameLayout rootView,
      @NonNull FrameBottomNavigationView bottomNavigation,
      @NonNull MultiStateFrameLayout stateLayout, @NonNull ViewPager viewPager) {
    this.rootView = rootView;
    this.bottomNavigation = bottomNavigation;
    this.stateLayout = stateLayout;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public MultiStateFrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityHomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_home, parent, false);
    // attachToParent true needs a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityHomeBinding bind(@NonNull View rootView) {
    // The first required view that is missing breaks out with its id.
    int id;
    missingId: {
      id = R.id.bottom_navigation;
      // findChildViewById searches the root's children and returns null when no view has the id; a
      // view with the id but of another type fails with ClassCastException.
      FrameBottomNavigationView bottomNavigation = ViewBindings.findChildViewById(rootView, id);
      if (bottomNavigation == null) {
        break missingId;
      }

      // The root is taken by a cast rather than a lookup, because the child search never looks at
      // the root itself; a root of another type throws ClassCastException.
      MultiStateFrameLayout stateLayout = (MultiStateFrameLayout) rootView;

      id = R.id.view_pager;
      ViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // Reached only when both lookups succeeded; the root goes in twice, as rootView and as
      // stateLayout.
      return new ActivityHomeBinding((MultiStateFrameLayout) rootView, bottomNavigation,
          stateLayout, viewPager);
    }
    // id still holds the id that failed. For example, when the navigation was found but the pager
    // was not, it is R.id.view_pager, and the message gives that view's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
