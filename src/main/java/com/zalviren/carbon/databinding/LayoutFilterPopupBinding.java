/*
 * Binds a filter popup whose root is a LinearLayout containing a ConstraintLayout, a nested
 * LinearLayout, an AppCompatRadioButton, a RelativeLayout and five TextViews. inflate builds the
 * tree from R.layout.J2 and passes it to bind, and bind can also be called directly on an existing
 * tree. bind finds the nine children in a fixed order and throws at the first missing ID, and the
 * private constructor stores them with the root.
 */
package com.zalviren.carbon.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalviren.carbon.R;

public final class LayoutFilterPopupBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ConstraintLayout constraintLayout;

  /**
   * A child found by ID, separate from the root LinearLayout that getRoot returns.
   */
  @NonNull
  public final LinearLayout linearLayout;

  /**
   * Declared as AppCompatRadioButton, so the view under R.id.X6 must be that class or a subclass,
   * or bind throws ClassCastException.
   */
  @NonNull
  public final AppCompatRadioButton radioButton;

  @NonNull
  public final RelativeLayout relativeLayout;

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

  private LayoutFilterPopupBinding(@NonNull LinearLayout rootView,
      @NonNull ConstraintLayout constraintLayout, @NonNull LinearLayout linearLayout,
      @NonNull AppCompatRadioButton radioButton, @NonNull RelativeLayout relativeLayout,
      @NonNull TextView textView1, @NonNull TextView textView2, @NonNull TextView textView3,
      @NonNull TextView textView4, @NonNull TextView textView5) {
    this.rootView = rootView;
    this.constraintLayout = constraintLayout;
    this.linearLayout = linearLayout;
    this.radioButton = radioButton;
    this.relativeLayout = relativeLayout;
    this.textView1 = textView1;
    this.textView2 = textView2;
    this.textView3 = textView3;
    this.textView4 = textView4;
    this.textView5 = textView5;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflating with attachToRoot false lets parent supply layout parameters without adding the
   * view; attachToParent then decides whether addView runs. If attachToParent is true, parent must
   * be non-null.
   */
  @NonNull
  public static LayoutFilterPopupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.J2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups go constraintLayout, linearLayout, radioButton, relativeLayout, then the five text
   * views, and stop at the first null. For example, if the view for R.id.ga is missing, textView1
   * and textView2 have already been found, textView4 and textView5 are never looked up, and the
   * message names R.id.ga.
   */
  @NonNull
  public static LayoutFilterPopupBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.n0;
      ConstraintLayout constraintLayout = ViewBindings.findChildViewById(rootView, id);
      if (constraintLayout == null) {
        break missingId;
      }

      id = R.id.W4;
      LinearLayout linearLayout = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout == null) {
        break missingId;
      }

      id = R.id.X6;
      AppCompatRadioButton radioButton = ViewBindings.findChildViewById(rootView, id);
      if (radioButton == null) {
        break missingId;
      }

      id = R.id.P7;
      RelativeLayout relativeLayout = ViewBindings.findChildViewById(rootView, id);
      if (relativeLayout == null) {
        break missingId;
      }

      id = R.id.F9;
      TextView textView1 = ViewBindings.findChildViewById(rootView, id);
      if (textView1 == null) {
        break missingId;
      }

      id = R.id.T9;
      TextView textView2 = ViewBindings.findChildViewById(rootView, id);
      if (textView2 == null) {
        break missingId;
      }

      id = R.id.ga;
      TextView textView3 = ViewBindings.findChildViewById(rootView, id);
      if (textView3 == null) {
        break missingId;
      }

      id = R.id.oa;
      TextView textView4 = ViewBindings.findChildViewById(rootView, id);
      if (textView4 == null) {
        break missingId;
      }

      id = R.id.vb;
      TextView textView5 = ViewBindings.findChildViewById(rootView, id);
      if (textView5 == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only after all nine children were found.
      return new LayoutFilterPopupBinding((LinearLayout) rootView, constraintLayout, linearLayout,
          radioButton, relativeLayout, textView1, textView2, textView3, textView4, textView5);
    }
    // A missing view surfaces as a NullPointerException carrying the resource name, so bind never
    // returns a binding with a null field.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
