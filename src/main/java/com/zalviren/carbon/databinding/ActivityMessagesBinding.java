/*
 * Gives typed access to the messages layout: the root state layout and the toolbar frame inside
 * it. inflate inflates activity_messages and passes the root to bind. bind finds the toolbar frame
 * among the root's children and reuses the root for the state layout field.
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
import com.drarerex.frame.view.helper.MultiStateFrameLayout;

/**
 * Binding for R.layout.activity_messages: a MultiStateFrameLayout root holding the FrameLayout the
 * message list toolbar fragment goes into.
 */
public final class ActivityMessagesBinding implements ViewBinding {
  @NonNull
  private final MultiStateFrameLayout rootView;

  @NonNull
  public final FrameLayout frameLayoutMessagesToolbar;

  /**
   * The root itself under its id's name; it and getRoot() return the same object.
   */
  @NonNull
  public final MultiStateFrameLayout multiStateFrameLayoutMessagesActivity;

  private ActivityMessagesBinding(@NonNull MultiStateFrameLayout rootView,
      @NonNull FrameLayout frameLayoutMessagesToolbar,
      @NonNull MultiStateFrameLayout multiStateFrameLayoutMessagesActivity) {
    this.rootView = rootView;
    this.frameLayoutMessagesToolbar = frameLayoutMessagesToolbar;
    this.multiStateFrameLayoutMessagesActivity = multiStateFrameLayoutMessagesActivity;
  }

  @Override
  @NonNull
  public MultiStateFrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMessagesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMessagesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With false the inflater only borrows parent's layout params; addView below attaches when
    // asked and then needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_messages, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMessagesBinding bind(@NonNull View rootView) {
    // id records which lookup is running, so breaking out of the labeled block leaves the missing
    // view's id for the message.
    int id;
    missingId: {
      id = R.id.frame_layout_messages_toolbar;
      // Searches the root's children, not the root, and yields null when nothing carries the id.
      FrameLayout frameLayoutMessagesToolbar = ViewBindings.findChildViewById(rootView, id);
      if (frameLayoutMessagesToolbar == null) {
        break missingId;
      }

      // The child search cannot find the root's own id, so the root is cast instead; a root that
      // is not a MultiStateFrameLayout throws ClassCastException.
      MultiStateFrameLayout multiStateFrameLayoutMessagesActivity = (MultiStateFrameLayout) rootView;

      return new ActivityMessagesBinding((MultiStateFrameLayout) rootView,
          frameLayoutMessagesToolbar, multiStateFrameLayoutMessagesActivity);
    }
    // Only one id is checked, so this names frame_layout_messages_toolbar.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
