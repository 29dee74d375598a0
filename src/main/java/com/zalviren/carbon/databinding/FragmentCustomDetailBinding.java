/*
 * Binds an inflated detail layout whose root is a FrameLayout to typed fields, so callers can
 * reach each child without doing their own lookups. inflate inflates the layout resource,
 * optionally attaches it, and passes the root to bind. bind can also be called directly on a view
 * inflated elsewhere. bind fetches each required child by ID in a fixed order and wraps two
 * included sub-layouts in their own binding classes. It then either builds the binding or throws
 * an exception naming the first ID it could not find.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalviren.carbon.R;
import com.zalviren.carbon.provider.widget.RatingRowView;
import com.drarerex.frame.provider.widget.DescriptionView;
import com.drarerex.frame.view.helper.MultiStateFrameLayout;

public final class FragmentCustomDetailBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final DescriptionView description;

  @NonNull
  public final FrameLayout container;

  @NonNull
  public final ImageView image;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final LayoutSponsorActionsBinding actionsBinding;

  @NonNull
  public final LayoutSponsorDetailRowsBinding detailRowsBinding;

  @NonNull
  public final LinearLayout firstLayout;

  @NonNull
  public final LinearLayout secondLayout;

  @NonNull
  public final LinearLayout thirdLayout;

  @NonNull
  public final MultiStateFrameLayout stateLayout;

  @NonNull
  public final RatingRowView ratingRow;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * Parameters follow the lookup order in bind, not the field order. Several share a type, such as
   * the two TextViews and the three LinearLayouts, so a swapped argument in bind's call still
   * compiles and must be kept in step by position.
   */
  private FragmentCustomDetailBinding(@NonNull FrameLayout rootView,
      @NonNull DescriptionView description, @NonNull FrameLayout container,
      @NonNull ImageView image, @NonNull TextView titleText, @NonNull TextView subtitleText,
      @NonNull LayoutSponsorActionsBinding actionsBinding,
      @NonNull LayoutSponsorDetailRowsBinding detailRowsBinding,
      @NonNull LinearLayout firstLayout, @NonNull LinearLayout secondLayout,
      @NonNull LinearLayout thirdLayout, @NonNull MultiStateFrameLayout stateLayout,
      @NonNull RatingRowView ratingRow, @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.description = description;
    this.container = container;
    this.image = image;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.actionsBinding = actionsBinding;
    this.detailRowsBinding = detailRowsBinding;
    this.firstLayout = firstLayout;
    this.secondLayout = secondLayout;
    this.thirdLayout = thirdLayout;
    this.stateLayout = stateLayout;
    this.ratingRow = ratingRow;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCustomDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with false lets the inflater build layout params for the root from that
    // parent without adding it yet. Attaching is left to addView below, so a true flag needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.P, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCustomDetailBinding bind(@NonNull View rootView) {
    // id is declared outside the labeled block, so after any break it still holds the ID of the
    // lookup that failed, and the error message reports that ID.
    int id;
    missingId: {
      id = R.id.x0;
      // findChildViewById searches only the root's descendants. Its generic result is cast to the
      // declared type, so a view with this ID but of another class fails with ClassCastException
      // rather than taking the missing-ID path.
      DescriptionView description = ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      // The root itself serves as the container. It is cast rather than looked up because the
      // child search never returns the root, so rootView and container are the same object.
      FrameLayout container = (FrameLayout) rootView;

      id = R.id.w3;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.l4;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.m4;
      TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      id = R.id.p4;
      View actions = ViewBindings.findChildViewById(rootView, id);
      if (actions == null) {
        break missingId;
      }
      // Only the include's root is checked here; the lookup of its own children is left to that
      // class's bind.
      LayoutSponsorActionsBinding actionsBinding = LayoutSponsorActionsBinding.bind(actions);

      id = R.id.q4;
      View details = ViewBindings.findChildViewById(rootView, id);
      if (details == null) {
        break missingId;
      }
      LayoutSponsorDetailRowsBinding detailRowsBinding = LayoutSponsorDetailRowsBinding.bind(details);

      id = R.id.Q4;
      LinearLayout firstLayout = ViewBindings.findChildViewById(rootView, id);
      if (firstLayout == null) {
        break missingId;
      }

      id = R.id.X4;
      LinearLayout secondLayout = ViewBindings.findChildViewById(rootView, id);
      if (secondLayout == null) {
        break missingId;
      }

      id = R.id.Y4;
      LinearLayout thirdLayout = ViewBindings.findChildViewById(rootView, id);
      if (thirdLayout == null) {
        break missingId;
      }

      id = R.id.m6;
      MultiStateFrameLayout stateLayout = ViewBindings.findChildViewById(rootView, id);
      if (stateLayout == null) {
        break missingId;
      }

      id = R.id.Y6;
      RatingRowView ratingRow = ViewBindings.findChildViewById(rootView, id);
      if (ratingRow == null) {
        break missingId;
      }

      id = R.id.D7;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      return new FragmentCustomDetailBinding((FrameLayout) rootView, description, container, image,
          titleText, subtitleText, actionsBinding, detailRowsBinding, firstLayout, secondLayout,
          thirdLayout, stateLayout, ratingRow, recyclerView);
    }
    // This line is reached only through a break. For example, if the description is found but the
    // image is not, id still holds R.id.w3, and the message is the fixed prefix followed by that
    // resource's full name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
