/*
 * Binds the fragment_announcements_toolbar layout. inflate expands it and passes the root to bind,
 * which finds the one required child, the toolbar layout, and wraps it together with the root. The
 * root FrameLayout fills both rootView and containerLayout.
 */
package com.zalviren.carbon.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalviren.carbon.R;

public final class FragmentAnnouncementsToolbarBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout toolbarLayout;

  @NonNull
  public final FrameLayout containerLayout;

  private FragmentAnnouncementsToolbarBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout toolbarLayout, @NonNull FrameLayout containerLayout) {
    this.rootView = rootView;
    this.toolbarLayout = toolbarLayout;
    this.containerLayout = containerLayout;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAnnouncementsToolbarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only to build layout params. The explicit addView below needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.fragment_announcements_toolbar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAnnouncementsToolbarBinding bind(@NonNull View rootView) {
    // With one required child no labeled block is needed. The lookup runs before the root is cast,
    // so a missing toolbar is reported by name ahead of any cast failure.
    int id = R.id.announcements_toolbar_layout;
    FrameLayout toolbarLayout = ViewBindings.findChildViewById(rootView, id);
    if (toolbarLayout == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    FrameLayout containerLayout = (FrameLayout) rootView;

    return new FragmentAnnouncementsToolbarBinding((FrameLayout) rootView, toolbarLayout,
        containerLayout);
  }
}
