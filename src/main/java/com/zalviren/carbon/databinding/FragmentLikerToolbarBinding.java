/*
 * Gives typed access to the R.layout.j0 layout, whose root is a FrameLayout. inflate creates the
 * tree and passes its root to bind, which requires one child at R.id.L1 and throws if that child
 * is absent.
 */
package com.zalviren.carbon.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalviren.carbon.R;

public final class FragmentLikerToolbarBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout toolbarFrame;

  /**
   * Not a child view: bind assigns the root itself here, so container and getRoot return the same
   * FrameLayout.
   */
  @NonNull
  public final FrameLayout container;

  private FragmentLikerToolbarBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout toolbarFrame, @NonNull FrameLayout container) {
    this.rootView = rootView;
    this.toolbarFrame = toolbarFrame;
    this.container = container;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLikerToolbarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching gives layout parameters suited to that parent and
    // returns this layout's root; attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.j0, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLikerToolbarBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.L1;
      FrameLayout toolbarFrame = ViewBindings.findChildViewById(rootView, id);
      if (toolbarFrame == null) {
        break missingId;
      }

      FrameLayout container = (FrameLayout) rootView;

      return new FragmentLikerToolbarBinding((FrameLayout) rootView, toolbarFrame, container);
    }
    // Only the R.id.L1 lookup can break out, so the message always names that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
