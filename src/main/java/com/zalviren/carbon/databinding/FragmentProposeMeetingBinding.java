/*
 * Binds layout R.layout.J0: a LinearLayout root with two text fields, a state layout, two
 * RelativeLayout groups and seven text views, all of them required. inflate creates the tree and
 * passes its root to bind, which checks the twelve ids in a fixed order from E0 to mb. The first
 * absent id stops the search, and its resource name is thrown in a NullPointerException. If every
 * id is present, the views go into the public final fields of a new binding.
 */
package com.zalviren.carbon.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalviren.carbon.R;
import com.drarerex.frame.view.helper.MultiStateFrameLayout;

public final class FragmentProposeMeetingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText editText;

  @NonNull
  public final EditText secondEditText;

  @NonNull
  public final MultiStateFrameLayout stateLayout;

  @NonNull
  public final RelativeLayout firstLayout;

  @NonNull
  public final RelativeLayout secondLayout;

  @NonNull
  public final TextView titleView;

  @NonNull
  public final TextView labelView;

  @NonNull
  public final TextView valueView;

  @NonNull
  public final TextView hintView;

  @NonNull
  public final TextView captionView;

  @NonNull
  public final TextView footerView;

  @NonNull
  public final TextView actionView;

  /**
   * Only stores the references. bind is the only caller of this private constructor, and it passes
   * each view only after checking that it is non-null.
   */
  private FragmentProposeMeetingBinding(@NonNull LinearLayout rootView,
      @NonNull EditText editText, @NonNull EditText secondEditText,
      @NonNull MultiStateFrameLayout stateLayout, @NonNull RelativeLayout firstLayout,
      @NonNull RelativeLayout secondLayout, @NonNull TextView titleView,
      @NonNull TextView labelView, @NonNull TextView valueView, @NonNull TextView hintView,
      @NonNull TextView captionView, @NonNull TextView footerView, @NonNull TextView actionView) {
    this.rootView = rootView;
    this.editText = editText;
    this.secondEditText = secondEditText;
    this.stateLayout = stateLayout;
    this.firstLayout = firstLayout;
    this.secondLayout = secondLayout;
    this.titleView = titleView;
    this.labelView = labelView;
    this.valueView = valueView;
    this.hintView = hintView;
    this.captionView = captionView;
    this.footerView = footerView;
    this.actionView = actionView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentProposeMeetingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach false applies its layout params. Attachment is manual, so
    // attachToParent true with a null parent throws at addView.
    View root = inflater.inflate(R.layout.J0, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentProposeMeetingBinding bind(@NonNull View rootView) {
    // The first required view that is missing breaks out with its id.
    int id;
    missingId: {
      id = R.id.E0;
      // E0 and F0 here are view ids from R.id. They are separate from the layout ids of the same
      // names in R.layout.
      EditText editText = ViewBindings.findChildViewById(rootView, id);
      if (editText == null) {
        break missingId;
      }

      id = R.id.F0;
      // Two EditText children are required. A layout that has only E0 passes the first check and
      // then reports F0 as missing.
      EditText secondEditText = ViewBindings.findChildViewById(rootView, id);
      if (secondEditText == null) {
        break missingId;
      }

      id = R.id.C6;
      MultiStateFrameLayout stateLayout = ViewBindings.findChildViewById(rootView, id);
      if (stateLayout == null) {
        break missingId;
      }

      id = R.id.N7;
      // Both RelativeLayout groups must be present even if a caller never uses them, because any
      // absent id makes bind throw.
      RelativeLayout firstLayout = ViewBindings.findChildViewById(rootView, id);
      if (firstLayout == null) {
        break missingId;
      }

      id = R.id.W7;
      RelativeLayout secondLayout = ViewBindings.findChildViewById(rootView, id);
      if (secondLayout == null) {
        break missingId;
      }

      // The seven TextView lookups run from U9 to mb. For example, if Fa is absent, U9, V9 and Ca
      // have already been found, the search stops, and Ia, lb and mb are never looked up.
      id = R.id.U9;
      TextView titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      id = R.id.V9;
      TextView labelView = ViewBindings.findChildViewById(rootView, id);
      if (labelView == null) {
        break missingId;
      }

      id = R.id.Ca;
      TextView valueView = ViewBindings.findChildViewById(rootView, id);
      if (valueView == null) {
        break missingId;
      }

      id = R.id.Fa;
      TextView hintView = ViewBindings.findChildViewById(rootView, id);
      if (hintView == null) {
        break missingId;
      }

      id = R.id.Ia;
      TextView captionView = ViewBindings.findChildViewById(rootView, id);
      if (captionView == null) {
        break missingId;
      }

      id = R.id.lb;
      TextView footerView = ViewBindings.findChildViewById(rootView, id);
      if (footerView == null) {
        break missingId;
      }

      id = R.id.mb;
      TextView actionView = ViewBindings.findChildViewById(rootView, id);
      if (actionView == null) {
        break missingId;
      }

      // Only here is the root cast to LinearLayout, after all twelve lookups. A root of another
      // type therefore throws ClassCastException instead of the missing-view error.
      return new FragmentProposeMeetingBinding((LinearLayout) rootView, editText, secondEditText,
          stateLayout, firstLayout, secondLayout, titleView, labelView, valueView, hintView,
          captionView, footerView, actionView);
    }
    // getResourceName gives the full package:type/entry name of whichever id was held in id at the
    // moment of the break.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
