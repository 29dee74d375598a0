/*
 * Binds layout R.layout.K0, a RelativeLayout root holding a header frame, two LinearLayouts, a
 * CountedMessageInput, a state layout, a list and a SwitchCompat. inflate creates the tree and
 * delegates to bind, which resolves seven ids in order and throws a NullPointerException naming
 * the first one that is absent. The root is stored twice: as the private rootView and as the
 * public contentLayout.
 */
package com.zalviren.carbon.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalviren.carbon.R;
import com.drarerex.frame.view.helper.MultiStateFrameLayout;
import com.stfalcon.chatkit.messages.CountedMessageInput;

public final class FragmentQAListBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FrameLayout headerFrame;

  @NonNull
  public final LinearLayout firstLayout;

  @NonNull
  public final LinearLayout secondLayout;

  /**
   * Typed as the chat library's CountedMessageInput, so the view under J5 must be that class or a
   * subclass; otherwise the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final CountedMessageInput messageInput;

  @NonNull
  public final MultiStateFrameLayout stateLayout;

  @NonNull
  public final RelativeLayout contentLayout;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SwitchCompat switchView;

  private FragmentQAListBinding(@NonNull RelativeLayout rootView,
      @NonNull FrameLayout headerFrame, @NonNull LinearLayout firstLayout,
      @NonNull LinearLayout secondLayout, @NonNull CountedMessageInput messageInput,
      @NonNull MultiStateFrameLayout stateLayout, @NonNull RelativeLayout contentLayout,
      @NonNull RecyclerView recyclerView, @NonNull SwitchCompat switchView) {
    this.rootView = rootView;
    this.headerFrame = headerFrame;
    this.firstLayout = firstLayout;
    this.secondLayout = secondLayout;
    this.messageInput = messageInput;
    this.stateLayout = stateLayout;
    this.contentLayout = contentLayout;
    this.recyclerView = recyclerView;
    this.switchView = switchView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentQAListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent is passed so its layout params apply, while attaching is done by hand. attachToParent
    // true with a null parent therefore throws at addView.
    View root = inflater.inflate(R.layout.K0, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentQAListBinding bind(@NonNull View rootView) {
    // The first required view that is missing breaks out with its id.
    int id;
    missingId: {
      id = R.id.m1;
      FrameLayout headerFrame = ViewBindings.findChildViewById(rootView, id);
      if (headerFrame == null) {
        break missingId;
      }

      id = R.id.I4;
      LinearLayout firstLayout = ViewBindings.findChildViewById(rootView, id);
      if (firstLayout == null) {
        break missingId;
      }

      id = R.id.k5;
      LinearLayout secondLayout = ViewBindings.findChildViewById(rootView, id);
      if (secondLayout == null) {
        break missingId;
      }

      id = R.id.J5;
      CountedMessageInput messageInput = ViewBindings.findChildViewById(rootView, id);
      if (messageInput == null) {
        break missingId;
      }

      id = R.id.T5;
      MultiStateFrameLayout stateLayout = ViewBindings.findChildViewById(rootView, id);
      if (stateLayout == null) {
        break missingId;
      }

      // contentLayout is the root, cast after T5 is found. Unlike the other fields it is taken
      // directly rather than looked up by id.
      RelativeLayout contentLayout = (RelativeLayout) rootView;

      // t7 is the same id used for the list in other layouts. The search is limited to this root,
      // so it returns this layout's list.
      id = R.id.t7;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.x8;
      // x8 is checked last, so a layout missing both J5 and x8 reports only J5.
      SwitchCompat switchView = ViewBindings.findChildViewById(rootView, id);
      if (switchView == null) {
        break missingId;
      }

      // All seven lookups have succeeded by this point. The root is passed both as rootView and,
      // through contentLayout, as a public field.
      return new FragmentQAListBinding((RelativeLayout) rootView, headerFrame, firstLayout,
          secondLayout, messageInput, stateLayout, contentLayout, recyclerView, switchView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
