/*
 * Binds the happening-now layout, a FrameLayout root holding a state layout and a tiles
 * RecyclerView, to typed fields. bind casts the root, then looks up the two children by id,
 * throwing a NullPointerException that names the first one not found. inflate builds the layout
 * and delegates to bind.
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

public final class FragmentHappeningNowBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Same object as the root; bind assigns the cast root instead of looking it up.
   */
  @NonNull
  public final FrameLayout frame;

  @NonNull
  public final MultiStateFrameLayout stateLayout;

  @NonNull
  public final RecyclerView tilesList;

  private FragmentHappeningNowBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout frame,
      @NonNull MultiStateFrameLayout stateLayout, @NonNull RecyclerView tilesList) {
    this.rootView = rootView;
    this.frame = frame;
    this.stateLayout = stateLayout;
    this.tilesList = tilesList;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHappeningNowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_happening_now, parent, false);
    // A true attachToParent needs a non-null parent, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHappeningNowBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The cast comes before both lookups, so a root of another type throws ClassCastException
      // before any id is checked.
      FrameLayout frame = (FrameLayout) rootView;

      id = R.id.happening_now_state_layout;
      MultiStateFrameLayout stateLayout = ViewBindings.findChildViewById(rootView, id);
      if (stateLayout == null) {
        break missingId;
      }

      id = R.id.happening_now_tiles_list;
      RecyclerView tilesList = ViewBindings.findChildViewById(rootView, id);
      if (tilesList == null) {
        break missingId;
      }

      return new FragmentHappeningNowBinding((FrameLayout) rootView, frame, stateLayout, tilesList);
    }
    // id holds either the state layout id or the tiles list id, whichever lookup came back null
    // first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
