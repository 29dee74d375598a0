/*
 * Binds a description layout with a FrameLayout root holding a TextView and a LollipopFixWebView,
 * both required. inflate() creates the tree without attaching it through the inflater, optionally
 * adds it to the parent, and passes it to bind(). bind() resolves both children by id and throws
 * NullPointerException with the first missing id's resource name.
 */
package com.drarerex.frame.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.drarerex.frame.R;
import com.drarerex.frame.provider.widget.LollipopFixWebView;

public final class LayoutDescriptionViewBinding implements ViewBinding {

  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView descriptionView;

  @NonNull
  public final LollipopFixWebView webView;

  private LayoutDescriptionViewBinding(@NonNull FrameLayout rootView,
      @NonNull TextView descriptionView, @NonNull LollipopFixWebView webView) {
    this.rootView = rootView;
    this.descriptionView = descriptionView;
    this.webView = webView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutDescriptionViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.l, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutDescriptionViewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Checked first, so when both children are absent the message names this id.
      id = R.id.u;
      TextView descriptionView = ViewBindings.findChildViewById(rootView, id);
      if (descriptionView == null) {
        break missingId;
      }

      id = R.id.G;
      LollipopFixWebView webView = ViewBindings.findChildViewById(rootView, id);
      if (webView == null) {
        break missingId;
      }

      // The root is cast here, after both lookups, so only a layout with both children reaches the
      // FrameLayout check.
      return new LayoutDescriptionViewBinding((FrameLayout) rootView, descriptionView, webView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
