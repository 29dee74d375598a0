/*
 * Gives typed access to the views of one list layout that has a constraint container, a
 * multi-state frame, a list and two text views. inflate creates the layout without attaching it,
 * optionally adds it to the parent, and passes the new root to bind. bind resolves each child by
 * ID, in the order the fields are listed, and stops at the first one that is missing. The
 * resulting object holds plain references to those views and keeps no other state.
 */
package com.zalviren.carbon.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalviren.carbon.R;
import com.drarerex.frame.view.helper.MultiStateFrameLayout;

/**
 * Holds the views of layout R.layout.s0. The fields are final and are never null once bind
 * returns.
 */
public final class FragmentLobbyLiveStreamListBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ConstraintLayout constraintLayout;

  /**
   * The root itself, cast in bind; unlike the other view fields, it is not found by ID.
   */
  @NonNull
  public final FrameLayout contentFrame;

  @NonNull
  public final MultiStateFrameLayout multiStateLayout;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final TextView titleText;

  private FragmentLobbyLiveStreamListBinding(@NonNull FrameLayout rootView,
      @NonNull ConstraintLayout constraintLayout, @NonNull FrameLayout contentFrame,
      @NonNull MultiStateFrameLayout multiStateLayout, @NonNull RecyclerView recyclerView,
      @NonNull TextView subtitleText, @NonNull TextView titleText) {
    this.rootView = rootView;
    this.constraintLayout = constraintLayout;
    this.contentFrame = contentFrame;
    this.multiStateLayout = multiStateLayout;
    this.recyclerView = recyclerView;
    this.subtitleText = subtitleText;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLobbyLiveStreamListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so that bind gets the layout root and not parent; parent must be
    // non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.s0, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLobbyLiveStreamListBinding bind(@NonNull View rootView) {
    int id;
    // A failed lookup breaks out of this block to the code after it, where id names the view that
    // was not found.
    missingId: {
      // Unlike the other bindings, the first lookup here comes before the root cast, so a layout
      // missing m0 fails with the missing-view error before any ClassCastException is possible.
      id = R.id.m0;
      ConstraintLayout constraintLayout = ViewBindings.findChildViewById(rootView, R.id.m0);
      if (constraintLayout == null) {
        break missingId;
      }

      FrameLayout contentFrame = (FrameLayout) rootView;

      id = R.id.u6;
      MultiStateFrameLayout multiStateLayout = ViewBindings.findChildViewById(rootView, R.id.u6);
      if (multiStateLayout == null) {
        break missingId;
      }

      id = R.id.u7;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, R.id.u7);
      if (recyclerView == null) {
        break missingId;
      }

      // R.id values are shared across the app, so jb and ub also name the two text views bound by
      // FragmentLobbyItemListBinding.
      id = R.id.jb;
      TextView subtitleText = ViewBindings.findChildViewById(rootView, R.id.jb);
      if (subtitleText == null) {
        break missingId;
      }

      id = R.id.ub;
      TextView titleText = ViewBindings.findChildViewById(rootView, R.id.ub);
      if (titleText == null) {
        break missingId;
      }

      return new FragmentLobbyLiveStreamListBinding((FrameLayout) rootView, constraintLayout,
          contentFrame, multiStateLayout, recyclerView, subtitleText, titleText);
    }
    // getResourceName turns the int ID into its full resource name so the message shows a readable
    // name and not a raw number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
