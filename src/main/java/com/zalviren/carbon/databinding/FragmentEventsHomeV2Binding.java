/*
 * Binds the views of the events home layout to typed fields, so callers reach them without their
 * own lookups. inflate builds the layout from its resource and hands the root to bind. bind looks
 * up each required child by id in a fixed order and stops at the first one not found. Only when
 * all eight lookups succeed does bind build the instance; otherwise it throws a
 * NullPointerException naming the missing id. The root must be a FrameLayout, and it is exposed
 * both through getRoot and the rootFrame field.
 */
package com.zalviren.carbon.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.core.widget.NestedScrollView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalviren.carbon.R;
import com.drarerex.frame.view.helper.MultiStateFrameLayout;

public final class FragmentEventsHomeV2Binding implements ViewBinding {
  /**
   * Root of the inflated layout; getRoot returns it, and rootFrame below refers to the same
   * object.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final CardView card;

  @NonNull
  public final FrameLayout firstFrame;

  @NonNull
  public final FrameLayout secondFrame;

  /**
   * Not looked up by id: bind fills it with the root itself, cast to FrameLayout.
   */
  @NonNull
  public final FrameLayout rootFrame;

  @NonNull
  public final FrameLayout fourthFrame;

  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final MultiStateFrameLayout stateLayout;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final SwipeRefreshLayout swipeLayout;

  @NonNull
  public final TextView title;

  private FragmentEventsHomeV2Binding(@NonNull FrameLayout rootView, @NonNull CardView card,
      @NonNull FrameLayout firstFrame, @NonNull FrameLayout secondFrame,
      @NonNull FrameLayout rootFrame, @NonNull FrameLayout fourthFrame,
      @NonNull LinearLayout contentLayout, @NonNull MultiStateFrameLayout stateLayout,
      @NonNull NestedScrollView scrollView, @NonNull SwipeRefreshLayout swipeLayout,
      @NonNull TextView title) {
    this.rootView = rootView;
    this.card = card;
    this.firstFrame = firstFrame;
    this.secondFrame = secondFrame;
    this.rootFrame = rootFrame;
    this.fourthFrame = fourthFrame;
    this.contentLayout = contentLayout;
    this.stateLayout = stateLayout;
    this.scrollView = scrollView;
    this.swipeLayout = swipeLayout;
    this.title = title;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentEventsHomeV2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with the parent but with attach set to false lets the parent supply layout
    // parameters, while attaching is left to the explicit addView below, so bind always receives
    // the inflated root itself.
    View root = inflater.inflate(R.layout.fragment_events_home_v2, parent, false);
    // A true attachToParent needs a non-null parent, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentEventsHomeV2Binding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress, so after a break it names the first view that was
    // not found.
    int id;
    // Each break leaves this block, skipping the constructor, and falls through to the throw
    // below; the block ends in a return, so reaching the throw always means a view was missing.
    missingId: {
      id = R.id.events_card;
      CardView card = ViewBindings.findChildViewById(rootView, id);
      if (card == null) {
        break missingId;
      }

      id = R.id.events_first_frame;
      FrameLayout firstFrame = ViewBindings.findChildViewById(rootView, id);
      if (firstFrame == null) {
        break missingId;
      }

      id = R.id.events_second_frame;
      FrameLayout secondFrame = ViewBindings.findChildViewById(rootView, id);
      if (secondFrame == null) {
        break missingId;
      }

      // The root is cast here, after three lookups have succeeded; a root that is not a
      // FrameLayout fails with a ClassCastException rather than the missing-view exception.
      FrameLayout rootFrame = (FrameLayout) rootView;

      id = R.id.events_fourth_frame;
      FrameLayout fourthFrame = ViewBindings.findChildViewById(rootView, id);
      if (fourthFrame == null) {
        break missingId;
      }

      id = R.id.events_content_layout;
      LinearLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.events_state_layout;
      MultiStateFrameLayout stateLayout = ViewBindings.findChildViewById(rootView, id);
      if (stateLayout == null) {
        break missingId;
      }

      id = R.id.events_scroll_view;
      NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.events_swipe_layout;
      SwipeRefreshLayout swipeLayout = ViewBindings.findChildViewById(rootView, id);
      if (swipeLayout == null) {
        break missingId;
      }

      id = R.id.events_title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // Reached only when every lookup returned a view, so each @NonNull field is set.
      return new FragmentEventsHomeV2Binding((FrameLayout) rootView, card, firstFrame, secondFrame,
          rootFrame, fourthFrame, contentLayout, stateLayout, scrollView, swipeLayout, title);
    }
    // Turns the numeric id into its resource name so the message is readable; if the events_title
    // lookup failed, the message names that id's resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
