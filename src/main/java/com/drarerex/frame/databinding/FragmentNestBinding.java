/*
 * Binds a layout whose MultiStateFrameLayout root holds a FrameLayout content area and an included
 * toolbar. bind() finds the content view and aliases the root as stateLayout. It then finds the
 * toolbar's root view and wraps it in its own LayoutToolbarBinding, so the toolbar's children are
 * reached through toolbarBinding. Any missing child makes bind() throw NullPointerException with
 * that id's resource name.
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
import com.drarerex.frame.view.helper.MultiStateFrameLayout;

public final class FragmentNestBinding implements ViewBinding {
  @NonNull
  private final MultiStateFrameLayout rootView;

  @NonNull
  public final FrameLayout contentLayout;

  @NonNull
  public final MultiStateFrameLayout stateLayout;

  /**
   * A nested binding built from the included toolbar view, not the view itself.
   */
  @NonNull
  public final LayoutToolbarBinding toolbarBinding;

  private FragmentNestBinding(@NonNull MultiStateFrameLayout rootView,
      @NonNull FrameLayout contentLayout, @NonNull MultiStateFrameLayout stateLayout,
      @NonNull LayoutToolbarBinding toolbarBinding) {
    this.rootView = rootView;
    this.contentLayout = contentLayout;
    this.stateLayout = stateLayout;
    this.toolbarBinding = toolbarBinding;
  }

  @Override
  @NonNull
  public MultiStateFrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentNestBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.g, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentNestBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.e;
      FrameLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      MultiStateFrameLayout stateLayout = (MultiStateFrameLayout) rootView;

      id = R.id.y;
      // Looked up as a plain View because its typed children are resolved by the nested binding
      // below.
      View toolbarBinding = ViewBindings.findChildViewById(rootView, id);
      if (toolbarBinding == null) {
        break missingId;
      }
      // Runs only after the toolbar view is found; failures inside this nested bind are not caught
      // here.
      LayoutToolbarBinding binding_toolbarBinding = LayoutToolbarBinding.bind(toolbarBinding);

      return new FragmentNestBinding((MultiStateFrameLayout) rootView, contentLayout, stateLayout,
          binding_toolbarBinding);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
