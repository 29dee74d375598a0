/*
 * Binds the learn-more layout, a LinearLayout root with a content layout, a state layout and an
 * embedded toolbar, to typed fields. bind looks up the two layouts by id, then finds the toolbar
 * view and wraps it with LayoutToolbarBinding.bind. It throws a NullPointerException naming the
 * first id not found. inflate builds the layout and delegates to bind.
 */
package com.zalviren.carbon.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalviren.carbon.R;
import com.drarerex.frame.view.helper.MultiStateFrameLayout;

public final class FragmentLearnMoreBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final MultiStateFrameLayout stateLayout;

  /**
   * A nested binding for the included toolbar, not the toolbar view itself.
   */
  @NonNull
  public final LayoutToolbarBinding toolbar;

  private FragmentLearnMoreBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout contentLayout, @NonNull MultiStateFrameLayout stateLayout,
      @NonNull LayoutToolbarBinding toolbar) {
    this.rootView = rootView;
    this.contentLayout = contentLayout;
    this.stateLayout = stateLayout;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLearnMoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_learn_more, parent, false);
    // A true attachToParent needs a non-null parent, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLearnMoreBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.learn_more_content_layout;
      LinearLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.learn_more_state_layout;
      MultiStateFrameLayout stateLayout = ViewBindings.findChildViewById(rootView, id);
      if (stateLayout == null) {
        break missingId;
      }

      // Only the toolbar's own root is checked here; resolving the views inside it is left to
      // LayoutToolbarBinding.bind on the next line.
      id = R.id.toolbar;
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      LayoutToolbarBinding binding_toolbar = LayoutToolbarBinding.bind(toolbar);

      // The root is cast to LinearLayout only after every lookup succeeded, so a root of another
      // type throws ClassCastException here.
      return new FragmentLearnMoreBinding((LinearLayout) rootView, contentLayout, stateLayout,
          binding_toolbar);
    }
    // id still holds the lookup that failed, so the message names that view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
