/*
 * Gives the participant picker typed access to its toolbar and member list frame. inflate inflates
 * activity_select_participants and passes the root to bind. bind searches the root's children for
 * the container and then the toolbar, and throws naming the first id not found.
 */
package com.zalviren.carbon.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalviren.carbon.R;

/**
 * Binding for R.layout.activity_select_participants: a LinearLayout root holding the toolbar and
 * the FrameLayout the member list fragment goes into.
 */
public final class ActivitySelectParticipantsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout fragmentContainer;

  @NonNull
  public final Toolbar toolbar;

  private ActivitySelectParticipantsBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout fragmentContainer, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.fragmentContainer = fragmentContainer;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySelectParticipantsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySelectParticipantsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false leaves attaching to addView below, which runs only on request and needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.activity_select_participants, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySelectParticipantsBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The order matters for the message: if both views are missing, the exception names
      // fragment_container, since it is looked up first.
      id = R.id.fragment_container;
      FrameLayout fragmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (fragmentContainer == null) {
        break missingId;
      }

      id = R.id.toolbar;
      // The generic return is cast to Toolbar, so a view of another type with this id throws
      // ClassCastException.
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only here, after both lookups; a root of another type
      // throws ClassCastException.
      return new ActivitySelectParticipantsBinding((LinearLayout) rootView, fragmentContainer,
          toolbar);
    }
    // id holds the failed lookup's id, which getResourceName turns into its full resource name for
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
