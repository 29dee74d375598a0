/*
 * Binds one layout whose root MultiStateFrameLayout holds an add button, a RecyclerView, a
 * SearchView and a TextView. inflate creates the tree and delegates to bind. bind resolves the
 * four children in a fixed order and stops at the first absent one, reporting it by resource name
 * in a NullPointerException. stateFrame and the root are the same object.
 */
package com.zalviren.carbon.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalviren.carbon.R;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.drarerex.frame.view.helper.MultiStateFrameLayout;

public final class FragmentAddParticipantListBinding implements ViewBinding {
  @NonNull
  private final MultiStateFrameLayout rootView;

  @NonNull
  public final FloatingActionButton addButton;

  @NonNull
  public final MultiStateFrameLayout stateFrame;

  @NonNull
  public final RecyclerView list;

  @NonNull
  public final SearchView searchView;

  @NonNull
  public final TextView emptyText;

  private FragmentAddParticipantListBinding(@NonNull MultiStateFrameLayout rootView,
      @NonNull FloatingActionButton addButton, @NonNull MultiStateFrameLayout stateFrame,
      @NonNull RecyclerView list, @NonNull SearchView searchView, @NonNull TextView emptyText) {
    this.rootView = rootView;
    this.addButton = addButton;
    this.stateFrame = stateFrame;
    this.list = list;
    this.searchView = searchView;
    this.emptyText = emptyText;
  }

  @Override
  @NonNull
  public MultiStateFrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAddParticipantListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here. The explicit addView below attaches the view,
    // so parent must be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.u, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAddParticipantListBinding bind(@NonNull View rootView) {
    // A missing child view breaks out of the block with its id in "id".
    int id;
    // The checks run in the order addButton, list, searchView, emptyText. Even when several are
    // absent, only the earliest missing view is reported.
    missingId: {
      id = R.id.N0;
      FloatingActionButton addButton = ViewBindings.findChildViewById(rootView, id);
      if (addButton == null) {
        break missingId;
      }

      // Casting the root means a layout whose root is not a MultiStateFrameLayout throws
      // ClassCastException here, but only after addButton was found.
      MultiStateFrameLayout stateFrame = (MultiStateFrameLayout) rootView;

      id = R.id.x7;
      RecyclerView list = ViewBindings.findChildViewById(rootView, id);
      if (list == null) {
        break missingId;
      }

      id = R.id.b8;
      SearchView searchView = ViewBindings.findChildViewById(rootView, id);
      if (searchView == null) {
        break missingId;
      }

      id = R.id.Na;
      TextView emptyText = ViewBindings.findChildViewById(rootView, id);
      if (emptyText == null) {
        break missingId;
      }

      // Every lookup has succeeded by this point, so all fields hold non-null views, as their
      // annotations state.
      return new FragmentAddParticipantListBinding((MultiStateFrameLayout) rootView, addButton,
          stateFrame, list, searchView, emptyText);
    }
    // The id is turned into its resource name so the message shows a readable name rather than a
    // raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
