/*
 * Binds a layout whose FrameLayout root holds a toolbar frame, a MultiStateFrameLayout, tabs, a
 * title TextView, a DynamicViewPager and a nested session-detail layout. bind casts the root
 * first, then resolves the six children in order, wrapping the last in its own binding. It throws
 * with the name of the first id not found. container and the root are the same object.
 */
package com.zalviren.carbon.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalviren.carbon.R;
import com.google.android.material.tabs.TabLayout;
import com.drarerex.frame.provider.widget.DynamicViewPager;
import com.drarerex.frame.view.helper.MultiStateFrameLayout;

public final class FragmentAgendaDetailToolbarBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout container;

  @NonNull
  public final FrameLayout toolbar;

  @NonNull
  public final MultiStateFrameLayout stateFrame;

  @NonNull
  public final TabLayout tabs;

  @NonNull
  public final TextView title;

  @NonNull
  public final DynamicViewPager pager;

  /**
   * Exposes the nested layout through its own binding type rather than as a plain view, so its
   * children are reached through this object.
   */
  @NonNull
  public final LayoutStreamSessionDetailBinding sessionDetail;

  private FragmentAgendaDetailToolbarBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout container, @NonNull FrameLayout toolbar,
      @NonNull MultiStateFrameLayout stateFrame, @NonNull TabLayout tabs, @NonNull TextView title,
      @NonNull DynamicViewPager pager,
      @NonNull LayoutStreamSessionDetailBinding sessionDetail) {
    this.rootView = rootView;
    this.container = container;
    this.toolbar = toolbar;
    this.stateFrame = stateFrame;
    this.tabs = tabs;
    this.title = title;
    this.pager = pager;
    this.sessionDetail = sessionDetail;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAgendaDetailToolbarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching keeps the parent's layout params. The separate
    // addView needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.w, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAgendaDetailToolbarBinding bind(@NonNull View rootView) {
    // A missing child view breaks out of the block with its id in "id".
    int id;
    missingId: {
      // The cast runs before any lookup, so a root of the wrong type fails with ClassCastException
      // even if every child is present.
      FrameLayout container = (FrameLayout) rootView;

      id = R.id.w2;
      FrameLayout toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.b6;
      // Unlike the bindings whose root is the state frame, here the MultiStateFrameLayout is a
      // descendant found by id.
      MultiStateFrameLayout stateFrame = ViewBindings.findChildViewById(rootView, id);
      if (stateFrame == null) {
        break missingId;
      }

      id = R.id.A8;
      TabLayout tabs = ViewBindings.findChildViewById(rootView, id);
      if (tabs == null) {
        break missingId;
      }

      id = R.id.ub;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.gc;
      DynamicViewPager pager = ViewBindings.findChildViewById(rootView, id);
      if (pager == null) {
        break missingId;
      }

      id = R.id.oc;
      // The nested layout is found as a plain View and then handed to
      // LayoutStreamSessionDetailBinding.bind. That call checks its own children and may throw its
      // own missing-view exception after this one passes.
      View sessionDetail = ViewBindings.findChildViewById(rootView, id);
      if (sessionDetail == null) {
        break missingId;
      }
      LayoutStreamSessionDetailBinding binding_sessionDetail = LayoutStreamSessionDetailBinding.bind(sessionDetail);

      return new FragmentAgendaDetailToolbarBinding((FrameLayout) rootView, container, toolbar,
          stateFrame, tabs, title, pager, binding_sessionDetail);
    }
    // Only the first missing id is reported. For example, with both tabs and pager absent, the
    // message names A8.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
