/*
 * Binds a layout rooted in a FrameLayout to a ChatKit message list, a ChatKit message input and a
 * state container. inflate builds the tree and delegates to bind. bind checks the three child ids
 * in a fixed order (input, list, state container) and builds the binding only if all are present.
 * The root is stored twice: as the private rootView behind getRoot and as the public rootLayout.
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
import com.stfalcon.chatkit.messages.MessageInput;
import com.stfalcon.chatkit.messages.MessagesList;

public final class FragmentMessageListToolbarBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout rootLayout;

  @NonNull
  public final MessageInput messageInput;

  @NonNull
  public final MessagesList messagesList;

  @NonNull
  public final MultiStateFrameLayout multiStateLayout;

  private FragmentMessageListToolbarBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout rootLayout,
      @NonNull MessageInput messageInput, @NonNull MessagesList messagesList,
      @NonNull MultiStateFrameLayout multiStateLayout) {
    this.rootView = rootView;
    this.rootLayout = rootLayout;
    this.messageInput = messageInput;
    this.messagesList = messagesList;
    this.multiStateLayout = multiStateLayout;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMessageListToolbarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When attachToParent is true, parent must be non-null. The root is added before bind runs, so
    // a bind failure leaves it attached.
    View root = inflater.inflate(R.layout.B0, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMessageListToolbarBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its resource name.
    int id;
    missingId: {
      // Cast before any lookup, so a root of the wrong type throws ClassCastException instead of
      // the missing-view message.
      FrameLayout root = (FrameLayout) rootView;

      id = R.id.J5;
      MessageInput messageInput = ViewBindings.findChildViewById(rootView, id);
      if (messageInput == null) {
        break missingId;
      }

      id = R.id.K5;
      MessagesList messagesList = ViewBindings.findChildViewById(rootView, id);
      if (messagesList == null) {
        break missingId;
      }

      id = R.id.z6;
      MultiStateFrameLayout multiStateLayout = ViewBindings.findChildViewById(rootView, id);
      if (multiStateLayout == null) {
        break missingId;
      }

      return new FragmentMessageListToolbarBinding((FrameLayout) rootView, root, messageInput,
          messagesList, multiStateLayout);
    }
    // Example: if J5 and K5 resolve but z6 is missing, id is R.id.z6 when the break leaves the
    // block, so the message names z6's resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
