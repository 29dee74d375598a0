/*
 * Gives typed access to the views of the R.layout.i0 layout, whose root is a
 * MultiStateFrameLayout. inflate builds the view tree from that layout and passes its root to
 * bind. bind looks up each required child by id in a fixed order and throws on the first one it
 * cannot find. Code that already holds the view tree calls bind directly. Every public field is
 * final, so a binding stays tied to the one tree it was bound from.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalviren.carbon.R;
import com.drarerex.frame.view.helper.MultiStateFrameLayout;

public final class FragmentLegalBinding implements ViewBinding {
  /**
   * getRoot returns this; bind stores the same cast object in multiState, so both fields refer to
   * the layout's root.
   */
  @NonNull
  private final MultiStateFrameLayout rootView;

  @NonNull
  public final FrameLayout frame;

  @NonNull
  public final LinearLayout firstLinear;

  @NonNull
  public final LinearLayout secondLinear;

  /**
   * Not a looked-up child: bind fills it by casting rootView, so it is the very object getRoot
   * returns.
   */
  @NonNull
  public final MultiStateFrameLayout multiState;

  @NonNull
  public final TextView titleView;

  @NonNull
  public final TextView bodyView;

  @NonNull
  public final TextView footerView;

  @NonNull
  public final TextView linkView;

  @NonNull
  public final TextView noteView;

  private FragmentLegalBinding(@NonNull MultiStateFrameLayout rootView, @NonNull FrameLayout frame,
      @NonNull LinearLayout firstLinear, @NonNull LinearLayout secondLinear,
      @NonNull MultiStateFrameLayout multiState, @NonNull TextView titleView,
      @NonNull TextView bodyView, @NonNull TextView footerView, @NonNull TextView linkView,
      @NonNull TextView noteView) {
    this.rootView = rootView;
    this.frame = frame;
    this.firstLinear = firstLinear;
    this.secondLinear = secondLinear;
    this.multiState = multiState;
    this.titleView = titleView;
    this.bodyView = bodyView;
    this.footerView = footerView;
    this.linkView = linkView;
    this.noteView = noteView;
  }

  @Override
  @NonNull
  public MultiStateFrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLegalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater build layout parameters that suit that parent, while false
    // stops it attaching, so the call returns this layout's own root; when attachToParent is true,
    // parent must be non-null for addView to work.
    View root = inflater.inflate(R.layout.i0, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLegalBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // Each lookup sets id before searching, so after a break id still names the view that was
    // missing; for example, if R.id.t2 and R.id.a5 resolve but R.id.b5 does not, the message is
    // built from R.id.b5 and later ids are never searched.
    missingId: {
      id = R.id.t2;
      FrameLayout frame = ViewBindings.findChildViewById(rootView, id);
      if (frame == null) {
        break missingId;
      }

      id = R.id.a5;
      LinearLayout firstLinear = ViewBindings.findChildViewById(rootView, id);
      if (firstLinear == null) {
        break missingId;
      }

      id = R.id.b5;
      LinearLayout secondLinear = ViewBindings.findChildViewById(rootView, id);
      if (secondLinear == null) {
        break missingId;
      }

      // A root that is not a MultiStateFrameLayout makes this cast throw ClassCastException
      // instead of the missing-view error below, and only once the first three lookups have
      // succeeded.
      MultiStateFrameLayout multiState = (MultiStateFrameLayout) rootView;

      id = R.id.qa;
      TextView titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      id = R.id.Sa;
      TextView bodyView = ViewBindings.findChildViewById(rootView, id);
      if (bodyView == null) {
        break missingId;
      }

      id = R.id.Ta;
      TextView footerView = ViewBindings.findChildViewById(rootView, id);
      if (footerView == null) {
        break missingId;
      }

      id = R.id.rb;
      TextView linkView = ViewBindings.findChildViewById(rootView, id);
      if (linkView == null) {
        break missingId;
      }

      id = R.id.sb;
      TextView noteView = ViewBindings.findChildViewById(rootView, id);
      if (noteView == null) {
        break missingId;
      }

      return new FragmentLegalBinding((MultiStateFrameLayout) rootView, frame, firstLinear,
          secondLinear, multiState, titleView, bodyView, footerView, linkView, noteView);
    }
    // Reached only through a break, so id holds the failing id, and its resource name makes the
    // error readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
