/*
 * Holds typed references to one inflated layout: a FrameLayout root containing an image view and a
 * media3 PlayerView. inflate() builds the view tree and passes it to bind(), which looks up each
 * required child by id. bind() returns the binding, or throws if any child is absent, and
 * getRoot() returns the inflated root.
 */
package com.drarerex.frame.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.media3.ui.PlayerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.drarerex.frame.R;

public final class ActivityFrameExoPlayerBinding implements ViewBinding {

  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout containerLayout;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final PlayerView playerView;

  private ActivityFrameExoPlayerBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout containerLayout, @NonNull ImageView imageView,
      @NonNull PlayerView playerView) {
    this.rootView = rootView;
    this.containerLayout = containerLayout;
    this.imageView = imageView;
    this.playerView = playerView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFrameExoPlayerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFrameExoPlayerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false even when attaching, so the inflater returns the new root
    // rather than the parent. The root is then added to the parent by hand.
    View root = inflater.inflate(R.layout.a, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFrameExoPlayerBinding bind(@NonNull View rootView) {
    int id;
    // id always holds the id being looked up, so a break names the first missing view. For
    // example, if the image view is found but the player view is not, the message names the second
    // id.
    missingId: {
      FrameLayout containerLayout = (FrameLayout) rootView;

      id = R.id.g;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.o;
      PlayerView playerView = ViewBindings.findChildViewById(rootView, id);
      if (playerView == null) {
        break missingId;
      }

      return new ActivityFrameExoPlayerBinding((FrameLayout) rootView, containerLayout, imageView,
          playerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
