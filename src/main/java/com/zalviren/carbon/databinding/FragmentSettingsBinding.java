/*
 * Wraps the settings layout, whose root is a MultiStateFrameLayout holding a ComposeView. inflate
 * creates the tree unattached, adds it to the parent if asked, and calls bind. bind needs only one
 * lookup, because stateFrame is the root itself. The ComposeView is therefore the only child whose
 * absence can produce the missing-id exception.
 */
package com.zalviren.carbon.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalviren.carbon.R;
import com.drarerex.frame.view.helper.MultiStateFrameLayout;

public final class FragmentSettingsBinding implements ViewBinding {
  @NonNull
  private final MultiStateFrameLayout rootView;

  @NonNull
  public final ComposeView composeView;

  @NonNull
  public final MultiStateFrameLayout stateFrame;

  private FragmentSettingsBinding(@NonNull MultiStateFrameLayout rootView,
      @NonNull ComposeView composeView, @NonNull MultiStateFrameLayout stateFrame) {
    this.rootView = rootView;
    this.composeView = composeView;
    this.stateFrame = stateFrame;
  }

  @Override
  @NonNull
  public MultiStateFrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // If attachToParent is true, parent must be non-null for addView.
    View root = inflater.inflate(R.layout.fragment_settings, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSettingsBinding bind(@NonNull View rootView) {
    int id;
    // The only id that can reach the throw below is settings_compose_view, since it is the only id
    // assigned in this block.
    missingId: {
      id = R.id.settings_compose_view;
      ComposeView composeView = ViewBindings.findChildViewById(rootView, id);
      if (composeView == null) {
        break missingId;
      }

      // stateFrame needs no lookup and has no missing case. This cast fails with a
      // ClassCastException only if the root is not a MultiStateFrameLayout.
      MultiStateFrameLayout stateFrame = (MultiStateFrameLayout) rootView;

      return new FragmentSettingsBinding((MultiStateFrameLayout) rootView, composeView, stateFrame);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
