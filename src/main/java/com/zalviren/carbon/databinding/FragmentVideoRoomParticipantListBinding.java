/*
 * Holds typed references to the views of a layout whose root is a MultiStateFrameLayout containing
 * a RecyclerView and a TextView, so callers reach them without their own id lookups. inflate
 * builds the view tree from R.layout.f1 and hands it to bind, and bind can also be called on a
 * tree created elsewhere. bind checks each required child and either returns a complete binding or
 * throws, so every public field is non-null once an instance exists.
 */
package com.zalviren.carbon.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalviren.carbon.R;
import com.drarerex.frame.view.helper.MultiStateFrameLayout;

public final class FragmentVideoRoomParticipantListBinding implements ViewBinding {
  @NonNull
  private final MultiStateFrameLayout rootView;

  @NonNull
  public final RecyclerView participantList;

  @NonNull
  public final MultiStateFrameLayout stateLayout;

  @NonNull
  public final TextView emptyText;

  private FragmentVideoRoomParticipantListBinding(@NonNull MultiStateFrameLayout rootView,
      @NonNull RecyclerView participantList, @NonNull MultiStateFrameLayout stateLayout,
      @NonNull TextView emptyText) {
    this.rootView = rootView;
    this.participantList = participantList;
    this.stateLayout = stateLayout;
    this.emptyText = emptyText;
  }

  @Override
  @NonNull
  public MultiStateFrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentVideoRoomParticipantListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent gives the root layout params from it, while false keeps attaching under this
    // method's control; parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.f1, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentVideoRoomParticipantListBinding bind(@NonNull View rootView) {
    int id;
    // Leaves the block with the id of the first missing view.
    missingId: {
      // The root itself doubles as stateLayout, so both fields point to one object; a root of
      // another type fails this cast with a ClassCastException before any lookup runs.
      MultiStateFrameLayout stateLayout = (MultiStateFrameLayout) rootView;

      id = R.id.g7;
      RecyclerView participantList = ViewBindings.findChildViewById(rootView, id);
      if (participantList == null) {
        break missingId;
      }

      id = R.id.ub;
      TextView emptyText = ViewBindings.findChildViewById(rootView, id);
      if (emptyText == null) {
        break missingId;
      }

      return new FragmentVideoRoomParticipantListBinding((MultiStateFrameLayout) rootView,
          participantList, stateLayout, emptyText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
