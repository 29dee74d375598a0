/*
 * Exposes the RecyclerView of a layout whose root is a MultiStateFrameLayout, with the root also
 * available as stateLayout. inflate creates the tree from R.layout.k1 and delegates to bind, which
 * casts the root, looks up the list and either returns the binding or throws naming the missing
 * id.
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

public final class FragmentWhatsUpBinding implements ViewBinding {
  @NonNull
  private final MultiStateFrameLayout rootView;

  @NonNull
  public final RecyclerView postList;

  @NonNull
  public final MultiStateFrameLayout stateLayout;

  private FragmentWhatsUpBinding(@NonNull MultiStateFrameLayout rootView,
      @NonNull RecyclerView postList, @NonNull MultiStateFrameLayout stateLayout) {
    this.rootView = rootView;
    this.postList = postList;
    this.stateLayout = stateLayout;
  }

  @Override
  @NonNull
  public MultiStateFrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentWhatsUpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent but without attaching gives the root parent's layout params;
    // attachToParent then adds it and requires a non-null parent.
    View root = inflater.inflate(R.layout.k1, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentWhatsUpBinding bind(@NonNull View rootView) {
    int id;
    // Leaves the block with the id of the first missing view.
    missingId: {
      // stateLayout and rootView are one object; the cast runs first, so a root of another type
      // throws ClassCastException before the list is looked up.
      MultiStateFrameLayout stateLayout = (MultiStateFrameLayout) rootView;

      id = R.id.I7;
      RecyclerView postList = ViewBindings.findChildViewById(rootView, id);
      if (postList == null) {
        break missingId;
      }

      return new FragmentWhatsUpBinding((MultiStateFrameLayout) rootView, postList, stateLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
