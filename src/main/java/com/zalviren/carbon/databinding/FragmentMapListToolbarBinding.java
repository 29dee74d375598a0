/*
 * Binds one layout whose FrameLayout root holds a single required child frame. inflate creates the
 * layout unattached, optionally adds it to the parent, and passes the root to bind. bind finds the
 * child by ID and returns the instance, or throws if it is absent.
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
import com.zalviren.carbon.R;

/**
 * Holds the views of layout R.layout.x0: the root and one child frame.
 */
public final class FragmentMapListToolbarBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout contentFrame;

  /**
   * The root itself, so it always refers to the same object as rootView.
   */
  @NonNull
  public final FrameLayout frameLayout;

  private FragmentMapListToolbarBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout contentFrame, @NonNull FrameLayout frameLayout) {
    this.rootView = rootView;
    this.contentFrame = contentFrame;
    this.frameLayout = frameLayout;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMapListToolbarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so bind gets the layout root; parent must be non-null when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.x0, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMapListToolbarBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The only lookup, so if it fails the error always names S1.
      id = R.id.S1;
      FrameLayout contentFrame = ViewBindings.findChildViewById(rootView, R.id.S1);
      if (contentFrame == null) {
        break missingId;
      }

      // Cast after the lookup, so a root that is not a FrameLayout throws ClassCastException only
      // once S1 has been found.
      FrameLayout frameLayout = (FrameLayout) rootView;

      return new FragmentMapListToolbarBinding((FrameLayout) rootView, contentFrame, frameLayout);
    }
    // Turns the failed int ID into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
