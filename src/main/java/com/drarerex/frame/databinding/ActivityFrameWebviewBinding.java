/*
 * Binds a layout whose FrameLayout root holds an image view and a WebView, and exposes them as
 * final fields. inflate() creates the tree and hands it to bind(), which resolves each child by id
 * in order. bind() throws NullPointerException naming the first id it cannot find.
 */
package com.drarerex.frame.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.drarerex.frame.R;

public final class ActivityFrameWebviewBinding implements ViewBinding {

  @NonNull
  private final FrameLayout rootView;

  /**
   * Refers to the root itself, not to a separate child.
   */
  @NonNull
  public final FrameLayout containerLayout;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final WebView webView;

  private ActivityFrameWebviewBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout containerLayout, @NonNull ImageView imageView,
      @NonNull WebView webView) {
    this.rootView = rootView;
    this.containerLayout = containerLayout;
    this.imageView = imageView;
    this.webView = webView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFrameWebviewBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root's own layout attributes have no parent to build layout params
    // from.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFrameWebviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.b, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFrameWebviewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Throws ClassCastException if the layout's root is not a FrameLayout.
      FrameLayout containerLayout = (FrameLayout) rootView;

      id = R.id.g;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.H;
      WebView webView = ViewBindings.findChildViewById(rootView, id);
      if (webView == null) {
        break missingId;
      }

      return new ActivityFrameWebviewBinding((FrameLayout) rootView, containerLayout, imageView,
          webView);
    }
    // Reached only through a break. getResourceName turns the last id tried into its full resource
    // name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
