/*
 * Wraps the search history layout in one object that holds its views. inflate builds the view tree
 * without attaching it, adds it to the parent if asked, and passes the root to bind. bind casts
 * the root and then finds the state frame, the recycler view and the text view by id, in that
 * order. A missing child ends binding with an exception that names its id, so any binding that is
 * returned holds every field. The frameLayout field and getRoot both refer to the root view.
 */
package com.zalviren.carbon.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalviren.carbon.R;
import com.drarerex.frame.view.helper.MultiStateFrameLayout;

public final class FragmentSearchHistoryBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout frameLayout;

  @NonNull
  public final MultiStateFrameLayout stateFrame;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView textView;

  private FragmentSearchHistoryBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout frameLayout, @NonNull MultiStateFrameLayout stateFrame,
      @NonNull RecyclerView recyclerView, @NonNull TextView textView) {
    this.rootView = rootView;
    this.frameLayout = frameLayout;
    this.stateFrame = stateFrame;
    this.recyclerView = recyclerView;
    this.textView = textView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSearchHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated unattached and added afterwards, so root is always the inflated view
    // itself and not the parent. When attachToParent is true, parent must not be null, or addView
    // fails.
    View root = inflater.inflate(R.layout.fragment_search_history, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSearchHistoryBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; a missing one breaks out with its id.
    int id;
    missingId: {
      // The root also serves as frameLayout. A root that is not a FrameLayout therefore fails here
      // with a ClassCastException before any child is looked up.
      FrameLayout frameLayout = (FrameLayout) rootView;

      id = R.id.search_history_state_frame;
      MultiStateFrameLayout stateFrame = ViewBindings.findChildViewById(rootView, id);
      if (stateFrame == null) {
        break missingId;
      }

      id = R.id.search_history_recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.search_history_text_view;
      TextView textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      return new FragmentSearchHistoryBinding((FrameLayout) rootView, frameLayout, stateFrame,
          recyclerView, textView);
    }
    // id still holds the last id that was tried. For example, if the state frame was found but the
    // recycler view was not, the message names search_history_recycler_view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
