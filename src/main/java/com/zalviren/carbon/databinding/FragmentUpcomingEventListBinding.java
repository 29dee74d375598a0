/*
 * Wraps the upcoming event list layout. Its MultiStateFrameLayout root holds a RatioLayout, a
 * RecyclerView and a TextView. inflate creates the tree unattached, adds it to the parent if
 * asked, and calls bind. bind casts the root for stateFrame and then finds the three children in a
 * fixed order. The first one missing raises an exception that names its id, so a returned binding
 * has every field set. stateFrame and getRoot hold the same view.
 */
package com.zalviren.carbon.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalviren.carbon.R;
import com.drarerex.frame.provider.widget.RatioLayout;
import com.drarerex.frame.view.helper.MultiStateFrameLayout;

public final class FragmentUpcomingEventListBinding implements ViewBinding {
  @NonNull
  private final MultiStateFrameLayout rootView;

  @NonNull
  public final MultiStateFrameLayout stateFrame;

  @NonNull
  public final RatioLayout ratioLayout;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView textView;

  private FragmentUpcomingEventListBinding(@NonNull MultiStateFrameLayout rootView,
      @NonNull MultiStateFrameLayout stateFrame, @NonNull RatioLayout ratioLayout,
      @NonNull RecyclerView recyclerView, @NonNull TextView textView) {
    this.rootView = rootView;
    this.stateFrame = stateFrame;
    this.ratioLayout = ratioLayout;
    this.recyclerView = recyclerView;
    this.textView = textView;
  }

  @Override
  @NonNull
  public MultiStateFrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentUpcomingEventListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToParent true, parent must not be null, since the view is added to it directly.
    View root = inflater.inflate(R.layout.fragment_upcoming_event_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentUpcomingEventListBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; a missing one breaks out with its id.
    int id;
    missingId: {
      // The cast runs before any lookup, so a root that is not a MultiStateFrameLayout throws
      // ClassCastException instead of a missing-id exception.
      MultiStateFrameLayout stateFrame = (MultiStateFrameLayout) rootView;

      // The lookups go ratio layout, then recycler view, then text view, and the first failure
      // decides the reported id. With both the ratio layout and the text view missing,
      // upcoming_event_ratio_layout is reported.
      id = R.id.upcoming_event_ratio_layout;
      RatioLayout ratioLayout = ViewBindings.findChildViewById(rootView, id);
      if (ratioLayout == null) {
        break missingId;
      }

      id = R.id.upcoming_event_recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.upcoming_event_text_view;
      TextView textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      return new FragmentUpcomingEventListBinding((MultiStateFrameLayout) rootView, stateFrame,
          ratioLayout, recyclerView, textView);
    }
    // The saved int id is turned into its resource name so that the exception message identifies
    // the absent view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
