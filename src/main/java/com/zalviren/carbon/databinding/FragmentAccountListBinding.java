/*
 * Binds a layout whose root is a MultiStateFrameLayout containing one required RecyclerView. Only
 * the three-argument inflate exists, so every caller passes a parent, or null, together with an
 * attach flag.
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

public final class FragmentAccountListBinding implements ViewBinding {
  @NonNull
  public final MultiStateFrameLayout contentLayout;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  private final MultiStateFrameLayout rootLayout;

  private FragmentAccountListBinding(@NonNull MultiStateFrameLayout rootLayout,
      @NonNull MultiStateFrameLayout contentLayout, @NonNull RecyclerView recyclerView) {
    this.rootLayout = rootLayout;
    this.contentLayout = contentLayout;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public MultiStateFrameLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static FragmentAccountListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the returned view is the layout root itself, and bind resolves its
    // RecyclerView before any addView call.
    View root = inflater.inflate(R.layout.s, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAccountListBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the missing view.
    int id;
    missingId: {
      // The root is taken by cast before id is set, so a root of the wrong type fails with
      // ClassCastException, not with the missing-view message.
      MultiStateFrameLayout contentLayout = (MultiStateFrameLayout) rootView;

      id = R.id.d7;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // Both rootLayout and contentLayout receive rootView, so they refer to the same object.
      return new FragmentAccountListBinding((MultiStateFrameLayout) rootView, contentLayout,
          recyclerView);
    }
    // recyclerView is the only lookup, so this is reached only with id equal to R.id.d7.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
