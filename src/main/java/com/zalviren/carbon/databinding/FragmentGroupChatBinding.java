/*
 * Binds the group chat layout's views to typed fields: a message list, a message input inside its
 * container, a scroll-to-bottom button and a state layout. bind looks up five required views by id
 * and uses the root itself for contentFrame. It throws a NullPointerException that names the first
 * id not found. inflate creates the layout from its resource, optionally attaches it, and passes
 * the root to bind. The root must be a FrameLayout.
 */
package com.zalviren.carbon.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalviren.carbon.R;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.drarerex.frame.view.helper.MultiStateFrameLayout;
import com.stfalcon.chatkit.messages.CountedMessageInput;

public final class FragmentGroupChatBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Same object as the root; bind assigns the cast root rather than a looked-up child.
   */
  @NonNull
  public final FrameLayout contentFrame;

  @NonNull
  public final LinearLayout inputContainer;

  @NonNull
  public final CountedMessageInput messageInput;

  @NonNull
  public final RecyclerView messageList;

  @NonNull
  public final MultiStateFrameLayout stateLayout;

  @NonNull
  public final FloatingActionButton toBottomButton;

  private FragmentGroupChatBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout contentFrame,
      @NonNull LinearLayout inputContainer, @NonNull CountedMessageInput messageInput,
      @NonNull RecyclerView messageList, @NonNull MultiStateFrameLayout stateLayout,
      @NonNull FloatingActionButton toBottomButton) {
    this.rootView = rootView;
    this.contentFrame = contentFrame;
    this.inputContainer = inputContainer;
    this.messageInput = messageInput;
    this.messageList = messageList;
    this.stateLayout = stateLayout;
    this.toBottomButton = toBottomButton;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentGroupChatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_group_chat, parent, false);
    // With attachToParent true, parent must be non-null, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentGroupChatBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The button is looked up first, so when it is missing no cast or later lookup runs and the
      // message names its id.
      id = R.id.group_chat_to_bottom_button;
      FloatingActionButton toBottomButton = ViewBindings.findChildViewById(rootView, id);
      if (toBottomButton == null) {
        break missingId;
      }

      // Casting here means a root that is not a FrameLayout throws ClassCastException after the
      // button lookup succeeded but before the remaining lookups.
      FrameLayout contentFrame = (FrameLayout) rootView;

      id = R.id.group_chat_input_container;
      LinearLayout inputContainer = ViewBindings.findChildViewById(rootView, id);
      if (inputContainer == null) {
        break missingId;
      }

      id = R.id.group_chat_message_input;
      CountedMessageInput messageInput = ViewBindings.findChildViewById(rootView, id);
      if (messageInput == null) {
        break missingId;
      }

      id = R.id.group_chat_state_layout;
      MultiStateFrameLayout stateLayout = ViewBindings.findChildViewById(rootView, id);
      if (stateLayout == null) {
        break missingId;
      }

      id = R.id.group_chat_message_list;
      RecyclerView messageList = ViewBindings.findChildViewById(rootView, id);
      if (messageList == null) {
        break missingId;
      }

      // The root is cast again for rootView; it is the same object as contentFrame.
      return new FragmentGroupChatBinding((FrameLayout) rootView, contentFrame, inputContainer,
          messageInput, messageList, stateLayout, toBottomButton);
    }
    // id still holds the failed lookup, so the name resolved here is that view's.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
