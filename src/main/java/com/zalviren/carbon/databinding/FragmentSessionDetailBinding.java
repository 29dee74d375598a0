/*
 * Wraps the session detail layout, whose root is a MultiStateFrameLayout, in one object that holds
 * its views. inflate creates the tree unattached, adds it to the parent if asked, and calls bind.
 * bind finds each child by id in a fixed order and throws at the first one that is missing, naming
 * its resource. The two included blocks are wrapped in their own binding classes, and their bind
 * methods are called as soon as each block is found. stateFrame is the root itself, so it and
 * getRoot return the same object.
 */
package com.zalviren.carbon.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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

public final class FragmentSessionDetailBinding implements ViewBinding {
  @NonNull
  private final MultiStateFrameLayout rootView;

  @NonNull
  public final DescriptionView description;

  @NonNull
  public final LinearLayout rowFirst;

  @NonNull
  public final LinearLayout rowSecond;

  @NonNull
  public final LinearLayout rowThird;

  @NonNull
  public final LinearLayout rowFourth;

  @NonNull
  public final MultiStateFrameLayout stateFrame;

  @NonNull
  public final RatingRowView ratingRow;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView durationText;

  @NonNull
  public final TextView dateText;

  @NonNull
  public final TextView timeText;

  @NonNull
  public final TextView statusText;

  @NonNull
  public final TextView totalText;

  /**
   * Holds the nested binding built from the included stream detail view, not the view itself.
   * Views inside that block are reached through this object.
   */
  @NonNull
  public final LayoutStreamDetailRowsBinding streamDetailRows;

  /**
   * Nested binding for the included your-time block, built the same way as streamDetailRows.
   */
  @NonNull
  public final LayoutYourTimeBinding yourTime;

  private FragmentSessionDetailBinding(@NonNull MultiStateFrameLayout rootView,
      @NonNull DescriptionView description, @NonNull LinearLayout rowFirst,
      @NonNull LinearLayout rowSecond, @NonNull LinearLayout rowThird,
      @NonNull LinearLayout rowFourth, @NonNull MultiStateFrameLayout stateFrame,
      @NonNull RatingRowView ratingRow, @NonNull RecyclerView recyclerView,
      @NonNull TextView durationText, @NonNull TextView dateText, @NonNull TextView timeText,
      @NonNull TextView statusText, @NonNull TextView totalText,
      @NonNull LayoutStreamDetailRowsBinding streamDetailRows,
      @NonNull LayoutYourTimeBinding yourTime) {
    this.rootView = rootView;
    this.description = description;
    this.rowFirst = rowFirst;
    this.rowSecond = rowSecond;
    this.rowThird = rowThird;
    this.rowFourth = rowFourth;
    this.stateFrame = stateFrame;
    this.ratingRow = ratingRow;
    this.recyclerView = recyclerView;
    this.durationText = durationText;
    this.dateText = dateText;
    this.timeText = timeText;
    this.statusText = statusText;
    this.totalText = totalText;
    this.streamDetailRows = streamDetailRows;
    this.yourTime = yourTime;
  }

  @Override
  @NonNull
  public MultiStateFrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSessionDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating unattached and adding afterwards makes bind always receive the layout's own root.
    // If attachToParent is true, parent must be non-null.
    View root = inflater.inflate(R.layout.fragment_session_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSessionDetailBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; a missing one breaks out with its id.
    int id;
    missingId: {
      id = R.id.session_detail_description;
      DescriptionView description = ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      id = R.id.session_detail_row_first;
      LinearLayout rowFirst = ViewBindings.findChildViewById(rootView, id);
      if (rowFirst == null) {
        break missingId;
      }

      id = R.id.session_detail_row_second;
      LinearLayout rowSecond = ViewBindings.findChildViewById(rootView, id);
      if (rowSecond == null) {
        break missingId;
      }

      id = R.id.session_detail_row_third;
      LinearLayout rowThird = ViewBindings.findChildViewById(rootView, id);
      if (rowThird == null) {
        break missingId;
      }

      id = R.id.session_detail_row_fourth;
      LinearLayout rowFourth = ViewBindings.findChildViewById(rootView, id);
      if (rowFourth == null) {
        break missingId;
      }

      // The root is cast only after the five lookups above have succeeded. If a child before this
      // point is missing, the missing-id exception is thrown first. Only a tree that passes those
      // lookups reaches this cast and can fail it with a ClassCastException.
      MultiStateFrameLayout stateFrame = (MultiStateFrameLayout) rootView;

      id = R.id.session_detail_rating_row;
      RatingRowView ratingRow = ViewBindings.findChildViewById(rootView, id);
      if (ratingRow == null) {
        break missingId;
      }

      id = R.id.session_detail_recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.session_detail_duration_text;
      TextView durationText = ViewBindings.findChildViewById(rootView, id);
      if (durationText == null) {
        break missingId;
      }

      id = R.id.session_detail_date_text;
      TextView dateText = ViewBindings.findChildViewById(rootView, id);
      if (dateText == null) {
        break missingId;
      }

      id = R.id.session_detail_time_text;
      TextView timeText = ViewBindings.findChildViewById(rootView, id);
      if (timeText == null) {
        break missingId;
      }

      id = R.id.session_detail_status_text;
      TextView statusText = ViewBindings.findChildViewById(rootView, id);
      if (statusText == null) {
        break missingId;
      }

      id = R.id.session_detail_total_text;
      TextView totalText = ViewBindings.findChildViewById(rootView, id);
      if (totalText == null) {
        break missingId;
      }

      id = R.id.session_detail_stream_detail_rows;
      View streamDetailRows = ViewBindings.findChildViewById(rootView, id);
      if (streamDetailRows == null) {
        break missingId;
      }
      // The included view is found as a plain View and then handed to the nested binding's own
      // bind. Any exception from that call leaves this method directly, because the labeled block
      // catches only break, not exceptions.
      LayoutStreamDetailRowsBinding binding_streamDetailRows = LayoutStreamDetailRowsBinding.bind(streamDetailRows);

      id = R.id.session_detail_your_time;
      View yourTime = ViewBindings.findChildViewById(rootView, id);
      if (yourTime == null) {
        break missingId;
      }
      // This block is resolved last, so when several children are missing the one reported is the
      // earliest in this order. For example, a missing rating row is reported even if this view is
      // also absent.
      LayoutYourTimeBinding binding_yourTime = LayoutYourTimeBinding.bind(yourTime);

      // rootView is passed twice, once as the root and once through stateFrame, because both refer
      // to the same MultiStateFrameLayout.
      return new FragmentSessionDetailBinding((MultiStateFrameLayout) rootView, description,
          rowFirst, rowSecond, rowThird, rowFourth, stateFrame, ratingRow, recyclerView,
          durationText, dateText, timeText, statusText, totalText, binding_streamDetailRows,
          binding_yourTime);
    }
    // getResourceName turns the int id saved before the break into its full resource name, so the
    // message names the failed lookup and not a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
