/*
 * Gives the splash screen typed access to its root state layout and splash image. inflate inflates
 * activity_splash and calls bind, which finds the image among the root's children and reuses the
 * root as stateLayout.
 */
package com.zalviren.carbon.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalviren.carbon.R;
import com.drarerex.frame.view.helper.MultiStateFrameLayout;

/**
 * Binding for activity_splash. The root is the state layout itself; the splash image is its only
 * bound child.
 */
public final class ActivitySplashBinding implements ViewBinding {
  @NonNull
  private final MultiStateFrameLayout rootView;

  @NonNull
  public final ImageView splashImage;

  @NonNull
  public final MultiStateFrameLayout stateLayout;

  private ActivitySplashBinding(@NonNull MultiStateFrameLayout rootView,
      @NonNull ImageView splashImage, @NonNull MultiStateFrameLayout stateLayout) {
    this.rootView = rootView;
    this.splashImage = splashImage;
    this.stateLayout = stateLayout;
  }

  @Override
  @NonNull
  public MultiStateFrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySplashBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySplashBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false lets a non-null parent give layout params without attaching; attaching happens
    // below only on request.
    View root = inflater.inflate(R.layout.activity_splash, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySplashBinding bind(@NonNull View rootView) {
    // The first required view that is missing breaks out with its id.
    int id;
    missingId: {
      id = R.id.splash_image;
      // The child search does not look at the root itself, and it returns null for an id it cannot
      // find.
      ImageView splashImage = ViewBindings.findChildViewById(rootView, id);
      if (splashImage == null) {
        break missingId;
      }

      // The root is cast rather than looked up because the search skips it; a root of another type
      // throws ClassCastException.
      MultiStateFrameLayout stateLayout = (MultiStateFrameLayout) rootView;

      return new ActivitySplashBinding((MultiStateFrameLayout) rootView, splashImage, stateLayout);
    }
    // splash_image is the only id checked, so it is the one named here.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
