/*
 * Gives typed access to the views of one layout holding a multi-state frame, a spinner and a web
 * view under a FrameLayout root. inflate creates the layout unattached, optionally adds it to the
 * parent, then delegates to bind. bind casts the root, then looks up each child by ID in order and
 * either returns the filled instance or throws with the name of the first missing ID.
 */
package com.zalviren.carbon.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.Spinner;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalviren.carbon.R;
import com.zalviren.carbon.R;
import com.drarerex.frame.provider.widget.LollipopFixWebView;
import com.drarerex.frame.view.helper.MultiStateFrameLayout;

/**
 * Holds the views of layout R.layout.v0. Every field is final and non-null once bind returns.
 */
public final class FragmentMapDetailToolbarBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout frameLayout;

  @NonNull
  public final MultiStateFrameLayout multiStateLayout;

  @NonNull
  public final Spinner spinner;

  /**
   * Typed as LollipopFixWebView, so the view inflated under xc must be that class, or the
   * assignment from findChildViewById fails with ClassCastException.
   */
  @NonNull
  public final LollipopFixWebView webView;

  private FragmentMapDetailToolbarBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout frameLayout, @NonNull MultiStateFrameLayout multiStateLayout,
      @NonNull Spinner spinner, @NonNull LollipopFixWebView webView) {
    this.rootView = rootView;
    this.frameLayout = frameLayout;
    this.multiStateLayout = multiStateLayout;
    this.spinner = spinner;
    this.webView = webView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMapDetailToolbarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so bind gets the layout root and not parent; parent must be non-null
    // when attachToParent is true.
    View root = inflater.inflate(R.layout.v0, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMapDetailToolbarBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The root cast comes first, so a root that is not a FrameLayout fails before any ID is
      // checked.
      FrameLayout frameLayout = (FrameLayout) rootView;

      id = R.id.w6;
      MultiStateFrameLayout multiStateLayout = ViewBindings.findChildViewById(rootView, R.id.w6);
      if (multiStateLayout == null) {
        break missingId;
      }

      id = R.id.l8;
      Spinner spinner = ViewBindings.findChildViewById(rootView, R.id.l8);
      if (spinner == null) {
        break missingId;
      }

      // Last lookup: reaching the constructor below requires w6, l8 and xc to all be found.
      id = R.id.xc;
      LollipopFixWebView webView = ViewBindings.findChildViewById(rootView, R.id.xc);
      if (webView == null) {
        break missingId;
      }

      return new FragmentMapDetailToolbarBinding((FrameLayout) rootView, frameLayout,
          multiStateLayout, spinner, webView);
    }
    // The message names the first of w6, l8 and xc, in that order, that could not be found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
