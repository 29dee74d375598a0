/*
 * Binds a layout whose MultiStateFrameLayout root holds a single RecyclerView. inflate creates the
 * tree and calls bind, which casts the root, finds the list and throws, naming the id, if it is
 * absent.
 */
package com.zalviren.carbon.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalviren.carbon.R;
import com.drarerex.frame.view.helper.MultiStateFrameLayout;

public final class FragmentAgendaListBinding implements ViewBinding {
  @NonNull
  private final MultiStateFrameLayout rootView;

  @NonNull
  public final MultiStateFrameLayout stateFrame;

  @NonNull
  public final RecyclerView list;

  private FragmentAgendaListBinding(@NonNull MultiStateFrameLayout rootView,
      @NonNull MultiStateFrameLayout stateFrame, @NonNull RecyclerView list) {
    this.rootView = rootView;
    this.stateFrame = stateFrame;
    this.list = list;
  }

  @Override
  @NonNull
  public MultiStateFrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAgendaListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent lends its layout params without attaching. If attachToParent is true, parent must
    // be non-null for addView.
    View root = inflater.inflate(R.layout.x, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAgendaListBinding bind(@NonNull View rootView) {
    // A missing child view breaks out of the block with its id in "id".
    int id;
    missingId: {
      // The root cast comes before the lookup, so a wrong root type throws ClassCastException
      // before the list is searched for.
      MultiStateFrameLayout stateFrame = (MultiStateFrameLayout) rootView;

      id = R.id.t7;
      RecyclerView list = ViewBindings.findChildViewById(rootView, id);
      if (list == null) {
        break missingId;
      }

      // The same root object is passed twice, once as rootView for getRoot and once as stateFrame.
      return new FragmentAgendaListBinding((MultiStateFrameLayout) rootView, stateFrame, list);
    }
    // With only one lookup, id here is always t7.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
