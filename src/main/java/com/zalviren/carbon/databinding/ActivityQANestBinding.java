/*
 * Binds activity_q_a_nest for the Q&A screen. inflate inflates the layout, attaches it to parent
 * only on request and calls bind. bind rejects null, casts the root to FrameLayout and uses it for
 * both getRoot and qaNestContainer.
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

/**
 * Binding for R.layout.activity_q_a_nest: a FrameLayout root with the id qa_nest_container, into which the activity puts its
 * fragment.
 */
public final class ActivityQANestBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * The root itself under its id's name; it and getRoot() return the same object.
   */
  @NonNull
  public final FrameLayout qaNestContainer;

  private ActivityQANestBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout qaNestContainer) {
    this.rootView = rootView;
    this.qaNestContainer = qaNestContainer;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityQANestBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityQANestBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false leaves attaching to the step below, while parent, if present, shapes the root's layout
    // params.
    View root = inflater.inflate(R.layout.activity_q_a_nest, parent, false);
    // Asking for attachment with a null parent fails at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityQANestBinding bind(@NonNull View rootView) {
    // Checked up front, because the cast lets null through.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root of another class throws ClassCastException here.
    FrameLayout qaNestContainer = (FrameLayout) rootView;

    return new ActivityQANestBinding(qaNestContainer, qaNestContainer);
  }
}
