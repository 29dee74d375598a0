/*
 * Binds the remote video chat tile layout, rooted at a FrameLayout, to that root, a
 * VideoChatTileLayout and one plain View found by id, throwing an exception that names the first
 * missing id.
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
import com.zalviren.carbon.view.videochat.base.grid.tile.layout.VideoChatTileLayout;

public final class FragmentVideoChatRemoteTileBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout frameLayout;

  @NonNull
  public final VideoChatTileLayout tileLayout;

  /**
   * Typed as plain View, so only View methods are available without a further cast.
   */
  @NonNull
  public final View view;

  private FragmentVideoChatRemoteTileBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout frameLayout, @NonNull VideoChatTileLayout tileLayout,
      @NonNull View view) {
    this.rootView = rootView;
    this.frameLayout = frameLayout;
    this.tileLayout = tileLayout;
    this.view = view;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentVideoChatRemoteTileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.d1, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentVideoChatRemoteTileBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id for the error below.
    int id;
    missingId: {
      // The root is cast before any id is assigned; this compiles because no break can run until
      // id is set below, and a wrong root type fails here before any lookup.
      FrameLayout frameLayout = (FrameLayout) rootView;

      id = R.id.Vb;
      VideoChatTileLayout tileLayout = ViewBindings.findChildViewById(rootView, id);
      if (tileLayout == null) {
        break missingId;
      }

      id = R.id.uc;
      // Declared as View, so any view class under this id is accepted; only its absence fails.
      View view = ViewBindings.findChildViewById(rootView, id);
      if (view == null) {
        break missingId;
      }

      return new FragmentVideoChatRemoteTileBinding((FrameLayout) rootView, frameLayout, tileLayout,
          view);
    }
    // id names whichever of the two lookups broke out.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
