/*
 * Gives typed access to the R.layout.m0 layout, whose root FrameLayout is also exposed as frame.
 * inflate creates the tree and passes its root to bind. bind searches for ten children in a fixed
 * order, among them a RecyclerView, five TextViews and one plain View. It throws a
 * NullPointerException naming the first id it cannot find, and the binding is built only when all
 * ten are present.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalviren.carbon.R;
import com.drarerex.frame.view.helper.MultiStateFrameLayout;

public final class FragmentLobbyAgendaBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ConstraintLayout constraintLayout;

  @NonNull
  public final FrameLayout frame;

  @NonNull
  public final LinearLayout linearLayout;

  @NonNull
  public final MultiStateFrameLayout multiState;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final TextView timeText;

  @NonNull
  public final TextView locationText;

  @NonNull
  public final TextView descriptionText;

  /**
   * Typed only as View, so any view class at R.id.ac satisfies bind, and callers get no
   * widget-specific methods through this field.
   */
  @NonNull
  public final View divider;

  private FragmentLobbyAgendaBinding(@NonNull FrameLayout rootView,
      @NonNull ConstraintLayout constraintLayout, @NonNull FrameLayout frame,
      @NonNull LinearLayout linearLayout, @NonNull MultiStateFrameLayout multiState,
      @NonNull RecyclerView recyclerView, @NonNull TextView titleText,
      @NonNull TextView subtitleText, @NonNull TextView timeText, @NonNull TextView locationText,
      @NonNull TextView descriptionText, @NonNull View divider) {
    this.rootView = rootView;
    this.constraintLayout = constraintLayout;
    this.frame = frame;
    this.linearLayout = linearLayout;
    this.multiState = multiState;
    this.recyclerView = recyclerView;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.timeText = timeText;
    this.locationText = locationText;
    this.descriptionText = descriptionText;
    this.divider = divider;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLobbyAgendaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching gives parent-suited layout parameters and returns
    // this layout's root; attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.m0, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLobbyAgendaBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      // The order decides which error is shown: if both R.id.k0 and R.id.ac were missing, the
      // break at R.id.k0 happens first, so only R.id.k0 is reported and R.id.ac is never searched.
      id = R.id.k0;
      ConstraintLayout constraintLayout = ViewBindings.findChildViewById(rootView, id);
      if (constraintLayout == null) {
        break missingId;
      }

      // This cast needs no null check; it throws ClassCastException if the root is not a
      // FrameLayout, and only after the R.id.k0 lookup has succeeded.
      FrameLayout frame = (FrameLayout) rootView;

      id = R.id.q5;
      LinearLayout linearLayout = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout == null) {
        break missingId;
      }

      id = R.id.J6;
      MultiStateFrameLayout multiState = ViewBindings.findChildViewById(rootView, id);
      if (multiState == null) {
        break missingId;
      }

      id = R.id.A7;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.Q9;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.R9;
      TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      id = R.id.ab;
      TextView timeText = ViewBindings.findChildViewById(rootView, id);
      if (timeText == null) {
        break missingId;
      }

      id = R.id.jb;
      TextView locationText = ViewBindings.findChildViewById(rootView, id);
      if (locationText == null) {
        break missingId;
      }

      id = R.id.ub;
      TextView descriptionText = ViewBindings.findChildViewById(rootView, id);
      if (descriptionText == null) {
        break missingId;
      }

      id = R.id.ac;
      // Checked like the typed views, so an absent R.id.ac still stops the binding even though any
      // view type would do.
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      return new FragmentLobbyAgendaBinding((FrameLayout) rootView, constraintLayout, frame,
          linearLayout, multiState, recyclerView, titleText, subtitleText, timeText, locationText,
          descriptionText, divider);
    }
    // id is the first of the ten ids whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
