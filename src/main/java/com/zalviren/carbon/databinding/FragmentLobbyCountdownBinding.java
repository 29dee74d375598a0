/*
 * Gives typed access to the R.layout.n0 layout. inflate creates the tree, and bind requires a
 * ComposeView child at R.id.t0 and exposes the root FrameLayout both through getRoot and as frame.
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

public final class FragmentLobbyCountdownBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Hosts Compose content inside this view-based layout; bind fails when R.id.t0 is absent, so a
   * constructed binding always has it.
   */
  @NonNull
  public final ComposeView composeView;

  @NonNull
  public final FrameLayout frame;

  private FragmentLobbyCountdownBinding(@NonNull FrameLayout rootView,
      @NonNull ComposeView composeView, @NonNull FrameLayout frame) {
    this.rootView = rootView;
    this.composeView = composeView;
    this.frame = frame;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLobbyCountdownBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching returns this layout's root with parent-suited layout parameters;
    // attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.n0, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLobbyCountdownBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.t0;
      ComposeView composeView = ViewBindings.findChildViewById(rootView, id);
      if (composeView == null) {
        break missingId;
      }

      // The cast comes after the ComposeView lookup, so a missing R.id.t0 is reported before a
      // root of the wrong type could throw ClassCastException.
      FrameLayout frame = (FrameLayout) rootView;

      return new FragmentLobbyCountdownBinding((FrameLayout) rootView, composeView, frame);
    }
    // id is always R.id.t0 here, since that is the only lookup that can break out.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
