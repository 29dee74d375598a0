/*
 * Holds typed references to the conversation list layout: a DialogsList, a FloatingActionButton
 * and a MultiStateFrameLayout, with the root FrameLayout exposed as conversationsHost. inflate
 * builds the tree from R.layout.fragment_conversation_list_toolbar and passes it to bind. bind
 * resolves the children by id, casts the root between the lookups, and either constructs the
 * binding or throws naming the missing id.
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
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.drarerex.frame.view.helper.MultiStateFrameLayout;
import com.stfalcon.chatkit.dialogs.DialogsList;

public final class FragmentConversationListToolbarBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final DialogsList conversations;

  @NonNull
  public final FloatingActionButton fab;

  /**
   * The root view itself, the same object getRoot returns.
   */
  @NonNull
  public final FrameLayout conversationsHost;

  @NonNull
  public final MultiStateFrameLayout stateLayout;

  private FragmentConversationListToolbarBinding(@NonNull FrameLayout rootView,
      @NonNull DialogsList conversations, @NonNull FloatingActionButton fab,
      @NonNull FrameLayout conversationsHost, @NonNull MultiStateFrameLayout stateLayout) {
    this.rootView = rootView;
    this.conversations = conversations;
    this.fab = fab;
    this.conversationsHost = conversationsHost;
    this.stateLayout = stateLayout;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentConversationListToolbarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached, with parent used only for layout parameters; a true attachToParent needs
    // a non-null parent for addView.
    View root = inflater.inflate(R.layout.fragment_conversation_list_toolbar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentConversationListToolbarBinding bind(@NonNull View rootView) {
    // Assigned before each lookup so that, after a break, it names the view that was missing.
    int id;
    missingId: {
      // conversations and fab are looked up before the root cast, so a missing one is reported
      // even if the root is not a FrameLayout.
      id = R.id.conversations;
      DialogsList conversations = (DialogsList) ViewBindings.findChildViewById(rootView, id);
      if (conversations == null) {
        break missingId;
      }

      id = R.id.fab;
      FloatingActionButton fab =
          (FloatingActionButton) ViewBindings.findChildViewById(rootView, id);
      if (fab == null) {
        break missingId;
      }

      // The root view is also exposed as a public field.
      FrameLayout conversationsHost = (FrameLayout) rootView;

      // The field stateLayout is filled from R.id.conversations_state_layout.
      id = R.id.conversations_state_layout;
      MultiStateFrameLayout stateLayout =
          (MultiStateFrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (stateLayout == null) {
        break missingId;
      }

      // The root fills the first and fourth arguments, as rootView and conversationsHost.
      return new FragmentConversationListToolbarBinding(conversationsHost, conversations, fab,
          conversationsHost, stateLayout);
    }
    // Example: if fab is absent, id still equals R.id.fab and the NullPointerException message
    // ends with its full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
