/*
 * Binds a layout whose FrameLayout root holds a MultiStateFrameLayout, tabs, a DynamicViewPager
 * and a divider view. bind casts the root to act as container, then finds the four children in
 * order and throws, naming the first id missing. inflate only creates the tree and calls bind.
 */
package com.zalviren.carbon.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalviren.carbon.R;
import com.google.android.material.tabs.TabLayout;
import com.drarerex.frame.provider.widget.DynamicViewPager;
import com.drarerex.frame.view.helper.MultiStateFrameLayout;

public final class FragmentAgendaToolbarBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout container;

  @NonNull
  public final MultiStateFrameLayout stateFrame;

  @NonNull
  public final TabLayout tabs;

  @NonNull
  public final DynamicViewPager pager;

  /**
   * Typed as plain View, so any view class at id mc satisfies the lookup.
   */
  @NonNull
  public final View divider;

  private FragmentAgendaToolbarBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout container, @NonNull MultiStateFrameLayout stateFrame,
      @NonNull TabLayout tabs, @NonNull DynamicViewPager pager, @NonNull View divider) {
    this.rootView = rootView;
    this.container = container;
    this.stateFrame = stateFrame;
    this.tabs = tabs;
    this.pager = pager;
    this.divider = divider;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAgendaToolbarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent-based layout params are applied without attaching. addView then needs a non-null
    // parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.A, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAgendaToolbarBinding bind(@NonNull View rootView) {
    // A missing child view breaks out of the block with its id in "id".
    int id;
    missingId: {
      // The cast runs first, so a non-FrameLayout root throws ClassCastException before any child
      // lookup.
      FrameLayout container = (FrameLayout) rootView;

      id = R.id.a6;
      // Here the state frame is a descendant looked up by id, not the root as in the list
      // bindings.
      MultiStateFrameLayout stateFrame = ViewBindings.findChildViewById(rootView, id);
      if (stateFrame == null) {
        break missingId;
      }

      id = R.id.B8;
      TabLayout tabs = ViewBindings.findChildViewById(rootView, id);
      if (tabs == null) {
        break missingId;
      }

      id = R.id.dc;
      DynamicViewPager pager = ViewBindings.findChildViewById(rootView, id);
      if (pager == null) {
        break missingId;
      }

      id = R.id.mc;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      return new FragmentAgendaToolbarBinding((FrameLayout) rootView, container, stateFrame, tabs,
          pager, divider);
    }
    // Reports only the first failed lookup. For example, with tabs found and pager missing, the
    // message names dc even if the divider is missing too.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
