/*
 * Wraps the session participant list layout in one object that holds a header block, a state frame
 * and a recycler view. inflate creates the tree unattached, adds it to the parent if asked, and
 * hands it to bind. bind resolves the header first, then the state frame, then the list. The first
 * child that is missing stops binding with an exception that names its id. The header is stored as
 * its own ItemHeaderBinding, not as a raw view.
 */
package com.zalviren.carbon.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalviren.carbon.R;
import com.drarerex.frame.view.helper.MultiStateFrameLayout;

public final class FragmentSessionParticipantListBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ItemHeaderBinding itemHeader;

  @NonNull
  public final MultiStateFrameLayout stateFrame;

  @NonNull
  public final RecyclerView recyclerView;

  private FragmentSessionParticipantListBinding(@NonNull FrameLayout rootView,
      @NonNull ItemHeaderBinding itemHeader, @NonNull MultiStateFrameLayout stateFrame,
      @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.itemHeader = itemHeader;
    this.stateFrame = stateFrame;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSessionParticipantListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating unattached keeps root as the layout's own view. If attachToParent is true, parent
    // must not be null.
    View root = inflater.inflate(R.layout.fragment_session_participant_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSessionParticipantListBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; a missing one breaks out with its id.
    int id;
    missingId: {
      id = R.id.session_participant_item_header;
      View itemHeader = ViewBindings.findChildViewById(rootView, id);
      if (itemHeader == null) {
        break missingId;
      }
      // The header is bound before the other lookups run. An exception from ItemHeaderBinding.bind
      // therefore surfaces before the state frame and list are checked.
      ItemHeaderBinding binding_itemHeader = ItemHeaderBinding.bind(itemHeader);

      id = R.id.session_participant_state_frame;
      MultiStateFrameLayout stateFrame = ViewBindings.findChildViewById(rootView, id);
      if (stateFrame == null) {
        break missingId;
      }

      id = R.id.session_participant_recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // Here the root is cast only at the end. A root that is not a FrameLayout is detected only
      // after all three children have been found.
      return new FragmentSessionParticipantListBinding((FrameLayout) rootView, binding_itemHeader,
          stateFrame, recyclerView);
    }
    // For example, if the header and state frame resolve but the list does not, id holds
    // session_participant_recycler_view and the message names it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
