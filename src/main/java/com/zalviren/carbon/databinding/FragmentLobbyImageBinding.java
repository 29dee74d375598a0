/*
 * Gives typed access to the R.layout.q0 layout. inflate creates the tree, and bind casts the root
 * to FrameLayout and requires a ComposeView at R.id.m3, throwing with that id's resource name if
 * it is absent.
 */
package com.zalviren.carbon.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalviren.carbon.R;

public final class FragmentLobbyImageBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Same object that getRoot returns, filled by casting rootView rather than by a lookup.
   */
  @NonNull
  public final FrameLayout frame;

  @NonNull
  public final ComposeView composeView;

  private FragmentLobbyImageBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout frame,
      @NonNull ComposeView composeView) {
    this.rootView = rootView;
    this.frame = frame;
    this.composeView = composeView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLobbyImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching returns this layout's root with parent-suited layout parameters;
    // attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.q0, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLobbyImageBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      // The cast runs before the lookup, so a wrong root type throws ClassCastException before
      // R.id.m3 is searched.
      FrameLayout frame = (FrameLayout) rootView;

      id = R.id.m3;
      ComposeView composeView = ViewBindings.findChildViewById(rootView, id);
      if (composeView == null) {
        break missingId;
      }

      return new FragmentLobbyImageBinding((FrameLayout) rootView, frame, composeView);
    }
    // Only the R.id.m3 lookup can break out, so the message always names it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
