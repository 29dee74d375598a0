/*
 * Binds a month legend whose root is a LinearLayout holding seven TextViews. bind casts the root
 * first, then looks up the seven text views by ID in order and throws at the first one missing. On
 * success the private constructor stores the root twice, once as the private root and once as the
 * public container field, alongside the seven views.
 */
package com.zalviren.carbon.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalviren.carbon.R;

public final class LayoutAgendaMonthLegendBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Refers to the same object as rootView, so anything changed through container also shows
   * through getRoot.
   */
  @NonNull
  public final LinearLayout container;

  /**
   * textView1 to textView7 come from R.id.x4 through R.id.D4, in the order the lookups run.
   */
  @NonNull
  public final TextView textView1;

  @NonNull
  public final TextView textView2;

  @NonNull
  public final TextView textView3;

  @NonNull
  public final TextView textView4;

  @NonNull
  public final TextView textView5;

  @NonNull
  public final TextView textView6;

  @NonNull
  public final TextView textView7;

  private LayoutAgendaMonthLegendBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout container, @NonNull TextView textView1, @NonNull TextView textView2,
      @NonNull TextView textView3, @NonNull TextView textView4, @NonNull TextView textView5,
      @NonNull TextView textView6, @NonNull TextView textView7) {
    this.rootView = rootView;
    this.container = container;
    this.textView1 = textView1;
    this.textView2 = textView2;
    this.textView3 = textView3;
    this.textView4 = textView4;
    this.textView5 = textView5;
    this.textView6 = textView6;
    this.textView7 = textView7;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Because the cast to LinearLayout comes before any lookup, a root of another type throws
   * ClassCastException before any ID is checked.
   */
  @NonNull
  public static LayoutAgendaMonthLegendBinding bind(@NonNull View rootView) {
    // The root view itself is also exposed as the container.
    LinearLayout container = (LinearLayout) rootView;

    // id is declared outside the labeled block so that its last assigned value can still be read
    // after a break.
    int id;
    missingId: {
      id = R.id.x4;
      TextView textView1 = ViewBindings.findChildViewById(rootView, id);
      if (textView1 == null) {
        break missingId;
      }

      id = R.id.y4;
      TextView textView2 = ViewBindings.findChildViewById(rootView, id);
      if (textView2 == null) {
        break missingId;
      }

      id = R.id.z4;
      TextView textView3 = ViewBindings.findChildViewById(rootView, id);
      if (textView3 == null) {
        break missingId;
      }

      id = R.id.A4;
      TextView textView4 = ViewBindings.findChildViewById(rootView, id);
      if (textView4 == null) {
        break missingId;
      }

      id = R.id.B4;
      TextView textView5 = ViewBindings.findChildViewById(rootView, id);
      if (textView5 == null) {
        break missingId;
      }

      id = R.id.C4;
      TextView textView6 = ViewBindings.findChildViewById(rootView, id);
      if (textView6 == null) {
        break missingId;
      }

      id = R.id.D4;
      TextView textView7 = ViewBindings.findChildViewById(rootView, id);
      if (textView7 == null) {
        break missingId;
      }

      // rootView is cast a second time here; both casts yield the same object, so the root and
      // container arguments are identical.
      return new LayoutAgendaMonthLegendBinding((LinearLayout) rootView, container, textView1,
          textView2, textView3, textView4, textView5, textView6, textView7);
    }
    // Reached only by a break, when id holds the first of the seven IDs whose lookup returned
    // null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
