/*
 * Gives typed access to a zoom layout: a FrameLayout root with an ImageView child and a PhotoView
 * child. inflate() builds the tree and hands it to bind(), which finds both children by id. If
 * either child is absent, bind() fails with that view's resource name.
 */
package com.drarerex.frame.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.github.chrisbanes.photoview.PhotoView;
import com.drarerex.frame.R;

public final class ActivityImageZoomBinding implements ViewBinding {

  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final PhotoView photoView;

  private ActivityImageZoomBinding(@NonNull FrameLayout rootView, @NonNull ImageView imageView,
      @NonNull PhotoView photoView) {
    this.rootView = rootView;
    this.imageView = imageView;
    this.photoView = photoView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityImageZoomBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityImageZoomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.c, parent, false);
    // parent is dereferenced here, so attachToParent true requires a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityImageZoomBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // This binding has no container field; the root is reached only through getRoot().
      id = R.id.h;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.n;
      PhotoView photoView = ViewBindings.findChildViewById(rootView, id);
      if (photoView == null) {
        break missingId;
      }

      // The root is cast to FrameLayout only after both lookups succeed, so a missing child is
      // reported before a wrong root type.
      return new ActivityImageZoomBinding((FrameLayout) rootView, imageView, photoView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
