/*
 * Binds the fragment_attendee_component layout, exposing twelve child views plus the root as
 * public fields. inflate expands the layout and hands the root to bind. bind casts the root to
 * FrameLayout, then looks up each child by its attendee_ id in a fixed order and passes them all
 * to the private constructor. The root is stored as both rootView and containerLayout. The first
 * child not found stops the search and its resource name goes into a NullPointerException, so
 * children after it are never looked up.
 */
package com.zalviren.carbon.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalviren.carbon.R;
import com.drarerex.frame.view.helper.MultiStateFrameLayout;
import com.drarerex.frame.view.helper.SearchViewFrame;
import com.drarerex.frame.view.helper.TouchConsumerLayout;

public final class FragmentAttendeeComponentBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout containerLayout;

  @NonNull
  public final ImageView firstImage;

  @NonNull
  public final LinearLayout linearLayout;

  @NonNull
  public final MultiStateFrameLayout multiStateLayout;

  @NonNull
  public final MultiStateFrameLayout secondMultiStateLayout;

  @NonNull
  public final ImageView secondImage;

  @NonNull
  public final SearchViewFrame searchView;

  @NonNull
  public final TextView textView;

  @NonNull
  public final ImageView thirdImage;

  @NonNull
  public final TouchConsumerLayout touchConsumerLayout;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayout;

  @NonNull
  public final View contentView;

  /**
   * Parameters are not in field declaration order; touchConsumerLayout comes right after
   * containerLayout. bind passes arguments by position, so a new view must take the same slot in
   * the signature and in that call.
   */
  private FragmentAttendeeComponentBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout containerLayout, @NonNull TouchConsumerLayout touchConsumerLayout,
      @NonNull ImageView firstImage, @NonNull ImageView secondImage, @NonNull ImageView thirdImage,
      @NonNull LinearLayout linearLayout, @NonNull MultiStateFrameLayout multiStateLayout,
      @NonNull MultiStateFrameLayout secondMultiStateLayout, @NonNull RecyclerView recyclerView,
      @NonNull SearchViewFrame searchView, @NonNull SwipeRefreshLayout swipeRefreshLayout,
      @NonNull TextView textView, @NonNull View contentView) {
    this.rootView = rootView;
    this.containerLayout = containerLayout;
    this.firstImage = firstImage;
    this.linearLayout = linearLayout;
    this.multiStateLayout = multiStateLayout;
    this.secondMultiStateLayout = secondMultiStateLayout;
    this.secondImage = secondImage;
    this.searchView = searchView;
    this.textView = textView;
    this.thirdImage = thirdImage;
    this.touchConsumerLayout = touchConsumerLayout;
    this.recyclerView = recyclerView;
    this.swipeRefreshLayout = swipeRefreshLayout;
    this.contentView = contentView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAttendeeComponentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root gets matching layout params, with attaching left to
    // the explicit addView. That call requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_attendee_component, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAttendeeComponentBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // id is set before every lookup, so a break tells the code after the block which view was
    // missing. If the second image is absent, the break at its check leaves id as
    // attendee_second_image and the message names that resource.
    missingId: {
      FrameLayout containerLayout = (FrameLayout) rootView;

      // ViewBindings.findChildViewById searches the root's descendants and returns null rather
      // than throwing when nothing matches. That null is what each check below tests.
      id = R.id.attendee_touch_consumer_layout;
      TouchConsumerLayout touchConsumerLayout = ViewBindings.findChildViewById(rootView, id);
      if (touchConsumerLayout == null) {
        break missingId;
      }

      id = R.id.attendee_first_image;
      ImageView firstImage = ViewBindings.findChildViewById(rootView, id);
      if (firstImage == null) {
        break missingId;
      }

      id = R.id.attendee_second_image;
      ImageView secondImage = ViewBindings.findChildViewById(rootView, id);
      if (secondImage == null) {
        break missingId;
      }

      id = R.id.attendee_third_image;
      ImageView thirdImage = ViewBindings.findChildViewById(rootView, id);
      if (thirdImage == null) {
        break missingId;
      }

      id = R.id.attendee_linear_layout;
      LinearLayout linearLayout = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout == null) {
        break missingId;
      }

      id = R.id.attendee_multi_state_layout;
      MultiStateFrameLayout multiStateLayout = ViewBindings.findChildViewById(rootView, id);
      if (multiStateLayout == null) {
        break missingId;
      }

      id = R.id.attendee_second_multi_state_layout;
      MultiStateFrameLayout secondMultiStateLayout = ViewBindings.findChildViewById(rootView, id);
      if (secondMultiStateLayout == null) {
        break missingId;
      }

      id = R.id.attendee_recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.attendee_search_view;
      SearchViewFrame searchView = ViewBindings.findChildViewById(rootView, id);
      if (searchView == null) {
        break missingId;
      }

      id = R.id.attendee_swipe_refresh_layout;
      SwipeRefreshLayout swipeRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefreshLayout == null) {
        break missingId;
      }

      id = R.id.attendee_text_view;
      TextView textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      // contentView is typed as plain View, so any view class under this id satisfies the lookup.
      id = R.id.attendee_content_view;
      View contentView = ViewBindings.findChildViewById(rootView, id);
      if (contentView == null) {
        break missingId;
      }

      // Argument order follows the constructor signature, not the lookup order or the field order.
      return new FragmentAttendeeComponentBinding((FrameLayout) rootView, containerLayout,
          touchConsumerLayout, firstImage, secondImage, thirdImage, linearLayout, multiStateLayout,
          secondMultiStateLayout, recyclerView, searchView, swipeRefreshLayout, textView,
          contentView);
    }
    // Reached only through a break. getResourceName turns the numeric id into its
    // package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
