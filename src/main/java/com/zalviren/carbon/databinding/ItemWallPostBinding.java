/*
 * Holds typed references to the views of one wall post item whose root is a LinearLayout. The
 * static bind method looks up seventeen child views by resource ID in a fixed order and stops at
 * the first one that is absent. Otherwise it passes them all to the private constructor, which
 * stores them in final fields. No inflate method is offered, so callers must pass a view tree that
 * already exists, and getRoot returns the same root that was given to bind.
 */
package com.zalviren.carbon.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalviren.carbon.R;
import com.drarerex.frame.provider.widget.SquareImageView;

public final class ItemWallPostBinding implements ViewBinding {
  /**
   * Kept private and returned by getRoot; the public fields below are the views found beneath it.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * imageView1 to imageView4 are filled from R.id.U2, R.id.i3, R.id.z3 and R.id.E3, in that order.
   */
  @NonNull
  public final ImageView imageView1;

  @NonNull
  public final ImageView imageView2;

  @NonNull
  public final ImageView imageView3;

  @NonNull
  public final ImageView imageView4;

  @NonNull
  public final SquareImageView squareImageView;

  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final LinearLayout footerLayout;

  @NonNull
  public final RelativeLayout headerLayout;

  /**
   * textView1 to textView9 are filled from R.id.H9, R.id.L9, R.id.M9, R.id.N9, R.id.Q9, R.id.ra,
   * R.id.sa, R.id.Ia and R.id.ub, in that order.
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

  @NonNull
  public final TextView textView8;

  @NonNull
  public final TextView textView9;

  /**
   * Private, so the only way to get an instance is through bind, which reaches this call only
   * after every lookup returned a view.
   */
  private ItemWallPostBinding(@NonNull LinearLayout rootView, @NonNull ImageView imageView1,
      @NonNull ImageView imageView2, @NonNull ImageView imageView3, @NonNull ImageView imageView4,
      @NonNull SquareImageView squareImageView, @NonNull LinearLayout contentLayout,
      @NonNull LinearLayout footerLayout, @NonNull RelativeLayout headerLayout,
      @NonNull TextView textView1, @NonNull TextView textView2, @NonNull TextView textView3,
      @NonNull TextView textView4, @NonNull TextView textView5, @NonNull TextView textView6,
      @NonNull TextView textView7, @NonNull TextView textView8, @NonNull TextView textView9) {
    this.rootView = rootView;
    this.imageView1 = imageView1;
    this.imageView2 = imageView2;
    this.imageView3 = imageView3;
    this.imageView4 = imageView4;
    this.squareImageView = squareImageView;
    this.contentLayout = contentLayout;
    this.footerLayout = footerLayout;
    this.headerLayout = headerLayout;
    this.textView1 = textView1;
    this.textView2 = textView2;
    this.textView3 = textView3;
    this.textView4 = textView4;
    this.textView5 = textView5;
    this.textView6 = textView6;
    this.textView7 = textView7;
    this.textView8 = textView8;
    this.textView9 = textView9;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Each step writes the resource ID into id before its lookup, so when a lookup returns null and
   * the code breaks out of the labeled block, id still names the view that was missing. For
   * example, if the ninth lookup for R.id.H9 fails, the eight views before it were found, the
   * eight after it are never looked up, and the exception text carries the resource name of
   * R.id.H9.
   */
  @NonNull
  public static ItemWallPostBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.U2;
      // The generic lookup takes its type from the assignment, so a view found under this ID but
      // of another class fails with ClassCastException here instead of returning null.
      ImageView imageView1 = ViewBindings.findChildViewById(rootView, id);
      if (imageView1 == null) {
        break missingId;
      }

      id = R.id.i3;
      ImageView imageView2 = ViewBindings.findChildViewById(rootView, id);
      if (imageView2 == null) {
        break missingId;
      }

      id = R.id.z3;
      ImageView imageView3 = ViewBindings.findChildViewById(rootView, id);
      if (imageView3 == null) {
        break missingId;
      }

      id = R.id.E3;
      ImageView imageView4 = ViewBindings.findChildViewById(rootView, id);
      if (imageView4 == null) {
        break missingId;
      }

      id = R.id.N3;
      SquareImageView squareImageView = ViewBindings.findChildViewById(rootView, id);
      if (squareImageView == null) {
        break missingId;
      }

      id = R.id.N4;
      LinearLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.d5;
      LinearLayout footerLayout = ViewBindings.findChildViewById(rootView, id);
      if (footerLayout == null) {
        break missingId;
      }

      id = R.id.U7;
      RelativeLayout headerLayout = ViewBindings.findChildViewById(rootView, id);
      if (headerLayout == null) {
        break missingId;
      }

      id = R.id.H9;
      TextView textView1 = ViewBindings.findChildViewById(rootView, id);
      if (textView1 == null) {
        break missingId;
      }

      id = R.id.L9;
      TextView textView2 = ViewBindings.findChildViewById(rootView, id);
      if (textView2 == null) {
        break missingId;
      }

      id = R.id.M9;
      TextView textView3 = ViewBindings.findChildViewById(rootView, id);
      if (textView3 == null) {
        break missingId;
      }

      id = R.id.N9;
      TextView textView4 = ViewBindings.findChildViewById(rootView, id);
      if (textView4 == null) {
        break missingId;
      }

      id = R.id.Q9;
      TextView textView5 = ViewBindings.findChildViewById(rootView, id);
      if (textView5 == null) {
        break missingId;
      }

      id = R.id.ra;
      TextView textView6 = ViewBindings.findChildViewById(rootView, id);
      if (textView6 == null) {
        break missingId;
      }

      id = R.id.sa;
      TextView textView7 = ViewBindings.findChildViewById(rootView, id);
      if (textView7 == null) {
        break missingId;
      }

      id = R.id.Ia;
      TextView textView8 = ViewBindings.findChildViewById(rootView, id);
      if (textView8 == null) {
        break missingId;
      }

      id = R.id.ub;
      TextView textView9 = ViewBindings.findChildViewById(rootView, id);
      if (textView9 == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only after every child was found, so a root of another
      // type passes all lookups and then throws ClassCastException.
      return new ItemWallPostBinding((LinearLayout) rootView, imageView1, imageView2, imageView3,
          imageView4, squareImageView, contentLayout, footerLayout, headerLayout, textView1,
          textView2, textView3, textView4, textView5, textView6, textView7, textView8, textView9);
    }
    // getResourceName turns the numeric ID into its package:type/entry form for the message.
    // Failing with an exception means callers never receive a binding with a null field.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
