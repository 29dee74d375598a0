/*
 * Binds a web-content layout: a FrameLayout root containing a MultiStateFrameLayout, an included
 * toolbar and a LollipopFixWebView. inflate() creates the tree and calls bind(), which checks the
 * children in a fixed order: state layout, toolbar, then web view. bind() wraps the toolbar's root
 * in a LayoutToolbarBinding and throws NullPointerException naming the first child id it cannot
 * find. Unlike in FragmentNestBinding, the state layout here is a child rather than the root.
 */
package com.drarerex.frame.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.drarerex.frame.R;
import com.drarerex.frame.provider.widget.LollipopFixWebView;
import com.drarerex.frame.view.helper.MultiStateFrameLayout;

public final class FragmentWebViewBinding implements ViewBinding {

  @NonNull
  private final FrameLayout rootView;

  /**
   * Same object as the root, cast once in bind().
   */
  @NonNull
  public final FrameLayout containerLayout;

  @NonNull
  public final MultiStateFrameLayout stateLayout;

  @NonNull
  public final LayoutToolbarBinding toolbarBinding;

  @NonNull
  public final LollipopFixWebView webView;

  private FragmentWebViewBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout containerLayout, @NonNull MultiStateFrameLayout stateLayout,
      @NonNull LayoutToolbarBinding toolbarBinding, @NonNull LollipopFixWebView webView) {
    this.rootView = rootView;
    this.containerLayout = containerLayout;
    this.stateLayout = stateLayout;
    this.toolbarBinding = toolbarBinding;
    this.webView = webView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentWebViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.h, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentWebViewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      FrameLayout containerLayout = (FrameLayout) rootView;

      id = R.id.m;
      // The generic result of findChildViewById is cast by this assignment, so a view of another
      // type at this id throws ClassCastException.
      MultiStateFrameLayout stateLayout = ViewBindings.findChildViewById(rootView, id);
      if (stateLayout == null) {
        break missingId;
      }

      id = R.id.y;
      View toolbarBinding = ViewBindings.findChildViewById(rootView, id);
      if (toolbarBinding == null) {
        break missingId;
      }
      // The nested binding is created before the web view is checked, so a missing web view fails
      // only after this call.
      LayoutToolbarBinding binding_toolbarBinding = LayoutToolbarBinding.bind(toolbarBinding);

      id = R.id.F;
      LollipopFixWebView webView = ViewBindings.findChildViewById(rootView, id);
      if (webView == null) {
        break missingId;
      }

      return new FragmentWebViewBinding((FrameLayout) rootView, containerLayout, stateLayout,
          binding_toolbarBinding, webView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
