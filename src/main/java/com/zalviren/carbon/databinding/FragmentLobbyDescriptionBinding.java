/*
 * Gives typed access to the R.layout.o0 layout, whose root is a ConstraintLayout. inflate creates
 * the tree and bind finds the ComposeView at R.id.w0, throwing if it is absent. The root is stored
 * both as the private root and as constraintLayout.
 */
package com.zalviren.carbon.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalviren.carbon.R;

public final class FragmentLobbyDescriptionBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ComposeView composeView;

  /**
   * Same object that getRoot returns; it is set by casting rootView, not by a lookup.
   */
  @NonNull
  public final ConstraintLayout constraintLayout;

  private FragmentLobbyDescriptionBinding(@NonNull ConstraintLayout rootView,
      @NonNull ComposeView composeView, @NonNull ConstraintLayout constraintLayout) {
    this.rootView = rootView;
    this.composeView = composeView;
    this.constraintLayout = constraintLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLobbyDescriptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching returns this layout's root with parent-suited layout parameters;
    // attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.o0, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLobbyDescriptionBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.w0;
      ComposeView composeView = ViewBindings.findChildViewById(rootView, id);
      if (composeView == null) {
        break missingId;
      }

      // A root of any type other than ConstraintLayout throws ClassCastException here, but only
      // after the R.id.w0 lookup has succeeded.
      ConstraintLayout constraintLayout = (ConstraintLayout) rootView;

      return new FragmentLobbyDescriptionBinding((ConstraintLayout) rootView, composeView,
          constraintLayout);
    }
    // The only possible failure is R.id.w0, so the message always names it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
