/*
 * Collects typed references to a FrameLayout-rooted layout that contains fourteen directly
 * looked-up views plus two included layouts, which are wrapped in their own LayoutToolbarBinding
 * and ItemWallPostBinding objects. inflate creates the tree from R.layout.i1 and delegates to
 * bind. bind looks up each id in turn, stops at the first missing view and throws with its
 * resource name; the two included layouts are then bound by their own bind methods. A binding that
 * is returned has all seventeen public fields set, with container being the root itself.
 */
package com.zalviren.carbon.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalviren.carbon.R;
import com.drarerex.frame.view.helper.MultiStateFrameLayout;

public final class FragmentWallPostDetailBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final EditText commentInput;

  /**
   * Same object as rootView; bind fills it by casting the root rather than by a lookup.
   */
  @NonNull
  public final FrameLayout container;

  @NonNull
  public final FrameLayout bodyContainer;

  @NonNull
  public final MultiStateFrameLayout stateLayout;

  /**
   * A nested binding rather than a View: its root is the included view found under R.id.Rb, and
   * that layout's own children are reached through it.
   */
  @NonNull
  public final LayoutToolbarBinding toolbar;

  @NonNull
  public final ImageView avatarImage;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView timeText;

  @NonNull
  public final ImageView actionImage;

  @NonNull
  public final TextView bodyText;

  @NonNull
  public final View footerDivider;

  @NonNull
  public final RelativeLayout headerLayout;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final SwipeRefreshLayout refreshLayout;

  @NonNull
  public final RelativeLayout footerLayout;

  @NonNull
  public final View toolbarDivider;

  /**
   * Also a nested binding, built from the view found under R.id.nc by ItemWallPostBinding.bind.
   */
  @NonNull
  public final ItemWallPostBinding postItem;

  private FragmentWallPostDetailBinding(@NonNull FrameLayout rootView,
      @NonNull EditText commentInput, @NonNull FrameLayout container,
      @NonNull FrameLayout bodyContainer, @NonNull MultiStateFrameLayout stateLayout,
      @NonNull LayoutToolbarBinding toolbar, @NonNull ImageView avatarImage,
      @NonNull TextView titleText, @NonNull TextView timeText, @NonNull ImageView actionImage,
      @NonNull TextView bodyText, @NonNull View footerDivider, @NonNull RelativeLayout headerLayout,
      @NonNull NestedScrollView scrollView, @NonNull SwipeRefreshLayout refreshLayout,
      @NonNull RelativeLayout footerLayout, @NonNull View toolbarDivider,
      @NonNull ItemWallPostBinding postItem) {
    this.rootView = rootView;
    this.commentInput = commentInput;
    this.container = container;
    this.bodyContainer = bodyContainer;
    this.stateLayout = stateLayout;
    this.toolbar = toolbar;
    this.avatarImage = avatarImage;
    this.titleText = titleText;
    this.timeText = timeText;
    this.actionImage = actionImage;
    this.bodyText = bodyText;
    this.footerDivider = footerDivider;
    this.headerLayout = headerLayout;
    this.scrollView = scrollView;
    this.refreshLayout = refreshLayout;
    this.footerLayout = footerLayout;
    this.toolbarDivider = toolbarDivider;
    this.postItem = postItem;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentWallPostDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root receives layout params from parent without being attached; attachToParent then adds
    // it, which requires a non-null parent.
    View root = inflater.inflate(R.layout.i1, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentWallPostDetailBinding bind(@NonNull View rootView) {
    int id;
    // Leaves the block with the id of the first missing view.
    missingId: {
      // Lookups run in the order written here, not field order, so when several views are missing
      // only the first in this sequence is named in the exception.
      id = R.id.C0;
      EditText commentInput = ViewBindings.findChildViewById(rootView, id);
      if (commentInput == null) {
        break missingId;
      }

      id = R.id.u1;
      FrameLayout bodyContainer = ViewBindings.findChildViewById(rootView, id);
      if (bodyContainer == null) {
        break missingId;
      }

      // The root is reused as container; this cast throws ClassCastException if the root is not a
      // FrameLayout, and it runs only after the first two lookups succeed.
      FrameLayout container = (FrameLayout) rootView;

      id = R.id.g3;
      ImageView avatarImage = ViewBindings.findChildViewById(rootView, id);
      if (avatarImage == null) {
        break missingId;
      }

      id = R.id.A3;
      ImageView actionImage = ViewBindings.findChildViewById(rootView, id);
      if (actionImage == null) {
        break missingId;
      }

      id = R.id.N6;
      MultiStateFrameLayout stateLayout = ViewBindings.findChildViewById(rootView, id);
      if (stateLayout == null) {
        break missingId;
      }

      id = R.id.Q6;
      NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.O7;
      RelativeLayout headerLayout = ViewBindings.findChildViewById(rootView, id);
      if (headerLayout == null) {
        break missingId;
      }

      id = R.id.Q7;
      RelativeLayout footerLayout = ViewBindings.findChildViewById(rootView, id);
      if (footerLayout == null) {
        break missingId;
      }

      id = R.id.v8;
      SwipeRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.ta;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.wa;
      TextView timeText = ViewBindings.findChildViewById(rootView, id);
      if (timeText == null) {
        break missingId;
      }

      id = R.id.db;
      TextView bodyText = ViewBindings.findChildViewById(rootView, id);
      if (bodyText == null) {
        break missingId;
      }

      id = R.id.Rb;
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      // Binding the included toolbar delegates to its own bind; any exception thrown there
      // propagates from this call rather than through the break and the message below.
      LayoutToolbarBinding binding_toolbar = LayoutToolbarBinding.bind(toolbar);

      id = R.id.Zb;
      View toolbarDivider = ViewBindings.findChildViewById(rootView, id);
      if (toolbarDivider == null) {
        break missingId;
      }

      id = R.id.ac;
      View footerDivider = ViewBindings.findChildViewById(rootView, id);
      if (footerDivider == null) {
        break missingId;
      }

      id = R.id.nc;
      View postItem = ViewBindings.findChildViewById(rootView, id);
      if (postItem == null) {
        break missingId;
      }
      // Same pattern for the included post item: the located view is handed to
      // ItemWallPostBinding.bind, and only after that is the full binding built.
      ItemWallPostBinding binding_postItem = ItemWallPostBinding.bind(postItem);

      // Arguments are positional and ordered as the constructor declares them, not as the views
      // were found; the two included layouts are passed as their bindings.
      return new FragmentWallPostDetailBinding((FrameLayout) rootView, commentInput, container,
          bodyContainer, stateLayout, binding_toolbar, avatarImage, titleText, timeText,
          actionImage, bodyText, footerDivider, headerLayout, scrollView, refreshLayout,
          footerLayout, toolbarDivider, binding_postItem);
    }
    // Reached only via break, with id still holding the failed lookup; getResourceName converts it
    // to the full package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
