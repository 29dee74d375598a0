/*
 * Holds typed references to the views of the conversation detail layout: a header frame, a
 * settings LinearLayout, a MultiStateFrameLayout, a notification SwitchCompat and two text views.
 * inflate builds the tree from R.layout.fragment_conversation_detail and passes it to bind. bind
 * resolves each required child by id and constructs the binding, or throws naming the missing id.
 * Unlike the other bindings, header_frame is looked up before the root is cast to FrameLayout.
 */
package com.zalviren.carbon.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalviren.carbon.R;
import com.drarerex.frame.view.helper.MultiStateFrameLayout;

public final class FragmentConversationDetailBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * A child found by id, separate from frameContainer, which is the root itself.
   */
  @NonNull
  public final FrameLayout headerFrame;

  @NonNull
  public final FrameLayout frameContainer;

  @NonNull
  public final LinearLayout settingsLayout;

  @NonNull
  public final MultiStateFrameLayout stateLayout;

  @NonNull
  public final SwitchCompat switchNotification;

  @NonNull
  public final TextView textView4;

  @NonNull
  public final TextView textView6;

  private FragmentConversationDetailBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout headerFrame, @NonNull FrameLayout frameContainer,
      @NonNull LinearLayout settingsLayout, @NonNull MultiStateFrameLayout stateLayout,
      @NonNull SwitchCompat switchNotification, @NonNull TextView textView4,
      @NonNull TextView textView6) {
    this.rootView = rootView;
    this.headerFrame = headerFrame;
    this.frameContainer = frameContainer;
    this.settingsLayout = settingsLayout;
    this.stateLayout = stateLayout;
    this.switchNotification = switchNotification;
    this.textView4 = textView4;
    this.textView6 = textView6;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentConversationDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached, with parent used only for layout parameters; when attachToParent is true,
    // parent must not be null because addView is called on it.
    View root = inflater.inflate(R.layout.fragment_conversation_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentConversationDetailBinding bind(@NonNull View rootView) {
    // Assigned before each lookup, so after a break it identifies the view that could not be
    // found.
    int id;
    missingId: {
      // header_frame is checked before the root cast, so a missing header is reported even when
      // the root is not a FrameLayout; with the header present, a non-FrameLayout root throws
      // ClassCastException.
      id = R.id.header_frame;
      FrameLayout headerFrame = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (headerFrame == null) {
        break missingId;
      }

      // The root view is also exposed as a public field.
      FrameLayout frameContainer = (FrameLayout) rootView;

      id = R.id.settings_layout;
      LinearLayout settingsLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (settingsLayout == null) {
        break missingId;
      }

      // The field stateLayout is filled from R.id.conversation_state_layout.
      id = R.id.conversation_state_layout;
      MultiStateFrameLayout stateLayout =
          (MultiStateFrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (stateLayout == null) {
        break missingId;
      }

      // The view at this id must be a SwitchCompat; a view of another type makes the cast throw
      // ClassCastException.
      id = R.id.switchNotification;
      SwitchCompat switchNotification =
          (SwitchCompat) ViewBindings.findChildViewById(rootView, id);
      if (switchNotification == null) {
        break missingId;
      }

      id = R.id.textView4;
      TextView textView4 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textView4 == null) {
        break missingId;
      }

      id = R.id.textView6;
      TextView textView6 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textView6 == null) {
        break missingId;
      }

      // Argument order is root, headerFrame, root again, so getRoot() and frameContainer return
      // the same object.
      return new FragmentConversationDetailBinding(frameContainer, headerFrame, frameContainer,
          settingsLayout, stateLayout, switchNotification, textView4, textView6);
    }
    // Example: if textView6 is absent, id still holds R.id.textView6 and the message ends with its
    // full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
