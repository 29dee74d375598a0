/*
 * Wraps the R.layout.k0 layout and exposes only its root FrameLayout. inflate creates the tree and
 * bind casts the root, with no child lookups and so no missing-view error.
 */
package com.zalviren.carbon.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.zalviren.carbon.R;

public final class FragmentLinkedinDialogBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Same object that getRoot returns, since bind fills both from one cast.
   */
  @NonNull
  public final FrameLayout dialogFrame;

  private FragmentLinkedinDialogBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout dialogFrame) {
    this.rootView = rootView;
    this.dialogFrame = dialogFrame;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLinkedinDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.k0, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLinkedinDialogBinding bind(@NonNull View rootView) {
    // Casting null succeeds in Java, so without this check a null argument would produce a binding
    // whose root is null instead of failing here with a message naming rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    FrameLayout dialogFrame = (FrameLayout) rootView;

    return new FragmentLinkedinDialogBinding((FrameLayout) rootView, dialogFrame);
  }
}
