/*
 * Holds typed references to the views of one inflated layout rooted in a FrameLayout, so callers
 * reach its image, text, scroll and state-container children without repeated lookups. inflate
 * builds the view tree and hands it to bind. bind resolves twenty children by id in a fixed order
 * and calls the private constructor only when every one is found. All fields are final, so a
 * binding keeps the same views for its whole life. A missing child ends bind with an exception
 * instead of producing a partial binding.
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
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalviren.carbon.R;
import com.drarerex.frame.provider.widget.ExpandableTextView;
import com.drarerex.frame.view.helper.MultiStateFrameLayout;

public final class FragmentMeBinding implements ViewBinding {
  /**
   * Top of the inflated tree and the value getRoot returns. bind passes the same cast root here
   * and to rootLayout, so these two fields always hold one object.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout firstFrameLayout;

  @NonNull
  public final FrameLayout secondFrameLayout;

  @NonNull
  public final FrameLayout thirdFrameLayout;

  @NonNull
  public final FrameLayout fourthFrameLayout;

  /**
   * Not one of the looked-up children: it is the root view itself, exposed as a public field
   * beside the private one.
   */
  @NonNull
  public final FrameLayout rootLayout;

  @NonNull
  public final FrameLayout fifthFrameLayout;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final LinearLayout firstLinearLayout;

  @NonNull
  public final LinearLayout secondLinearLayout;

  @NonNull
  public final LinearLayout thirdLinearLayout;

  @NonNull
  public final MultiStateFrameLayout multiStateLayout;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final TextView firstTextView;

  @NonNull
  public final TextView secondTextView;

  @NonNull
  public final TextView thirdTextView;

  @NonNull
  public final TextView fourthTextView;

  @NonNull
  public final TextView fifthTextView;

  @NonNull
  public final TextView sixthTextView;

  @NonNull
  public final TextView seventhTextView;

  @NonNull
  public final ExpandableTextView expandableTextView;

  @NonNull
  public final TextView eighthTextView;

  private FragmentMeBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout firstFrameLayout,
      @NonNull FrameLayout secondFrameLayout, @NonNull FrameLayout thirdFrameLayout,
      @NonNull FrameLayout fourthFrameLayout,
      @NonNull FrameLayout rootLayout, @NonNull FrameLayout fifthFrameLayout,
      @NonNull ImageView imageView,
      @NonNull LinearLayout firstLinearLayout, @NonNull LinearLayout secondLinearLayout,
      @NonNull LinearLayout thirdLinearLayout,
      @NonNull MultiStateFrameLayout multiStateLayout, @NonNull NestedScrollView scrollView,
      @NonNull TextView firstTextView,
      @NonNull TextView secondTextView, @NonNull TextView thirdTextView,
      @NonNull TextView fourthTextView, @NonNull TextView fifthTextView,
      @NonNull TextView sixthTextView, @NonNull TextView seventhTextView,
      @NonNull ExpandableTextView expandableTextView, @NonNull TextView eighthTextView
      ) {
    this.rootView = rootView;
    this.firstFrameLayout = firstFrameLayout;
    this.secondFrameLayout = secondFrameLayout;
    this.thirdFrameLayout = thirdFrameLayout;
    this.fourthFrameLayout = fourthFrameLayout;
    this.rootLayout = rootLayout;
    this.fifthFrameLayout = fifthFrameLayout;
    this.imageView = imageView;
    this.firstLinearLayout = firstLinearLayout;
    this.secondLinearLayout = secondLinearLayout;
    this.thirdLinearLayout = thirdLinearLayout;
    this.multiStateLayout = multiStateLayout;
    this.scrollView = scrollView;
    this.firstTextView = firstTextView;
    this.secondTextView = secondTextView;
    this.thirdTextView = thirdTextView;
    this.fourthTextView = fourthTextView;
    this.fifthTextView = fifthTextView;
    this.sixthTextView = sixthTextView;
    this.seventhTextView = seventhTextView;
    this.expandableTextView = expandableTextView;
    this.eighthTextView = eighthTextView;
  }

  /**
   * Narrows ViewBinding's View return type to FrameLayout, so callers can use the root as a
   * FrameLayout without casting.
   */
  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with attachToParent false and adds the root by hand, so a non-null parent still
   * supplies the root's layout parameters. When attachToParent is true, parent must be non-null
   * because addView is called on it directly. The add happens before bind, so a bind failure
   * leaves the root already inside parent.
   */
  @NonNull
  public static FragmentMeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.y0, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any root inflated elsewhere, as long as it is a FrameLayout containing all twenty
   * ids. Lookups stop at the first absent one.
   */
  @NonNull
  public static FragmentMeBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its resource name.
    int id;
    // id is assigned before each lookup, so after a break it still holds the id that failed.
    // Example: if d1 and e1 resolve but I1 does not, the break leaves id equal to R.id.I1, and the
    // message below names that resource.
    missingId: {
      id = R.id.d1;
      FrameLayout firstFrameLayout = ViewBindings.findChildViewById(rootView, id);
      if (firstFrameLayout == null) {
        break missingId;
      }

      id = R.id.e1;
      FrameLayout secondFrameLayout = ViewBindings.findChildViewById(rootView, id);
      if (secondFrameLayout == null) {
        break missingId;
      }

      id = R.id.I1;
      FrameLayout thirdFrameLayout = ViewBindings.findChildViewById(rootView, id);
      if (thirdFrameLayout == null) {
        break missingId;
      }

      id = R.id.W1;
      FrameLayout fourthFrameLayout = ViewBindings.findChildViewById(rootView, id);
      if (fourthFrameLayout == null) {
        break missingId;
      }

      // The root itself is cast here and later passed as rootLayout. A root of another type throws
      // ClassCastException at this point, after four successful lookups, rather than reaching the
      // missing-view path.
      FrameLayout root = (FrameLayout) rootView;
      id = R.id.v2;
      FrameLayout fifthFrameLayout = ViewBindings.findChildViewById(rootView, id);
      if (fifthFrameLayout == null) {
        break missingId;
      }

      id = R.id.U2;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.H4;
      LinearLayout firstLinearLayout = ViewBindings.findChildViewById(rootView, id);
      if (firstLinearLayout == null) {
        break missingId;
      }

      id = R.id.V4;
      LinearLayout secondLinearLayout = ViewBindings.findChildViewById(rootView, id);
      if (secondLinearLayout == null) {
        break missingId;
      }

      id = R.id.w5;
      LinearLayout thirdLinearLayout = ViewBindings.findChildViewById(rootView, id);
      if (thirdLinearLayout == null) {
        break missingId;
      }

      id = R.id.x6;
      MultiStateFrameLayout multiStateLayout = ViewBindings.findChildViewById(rootView, id);
      if (multiStateLayout == null) {
        break missingId;
      }

      id = R.id.P6;
      NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.p9;
      TextView firstTextView = ViewBindings.findChildViewById(rootView, id);
      if (firstTextView == null) {
        break missingId;
      }

      id = R.id.r9;
      TextView secondTextView = ViewBindings.findChildViewById(rootView, id);
      if (secondTextView == null) {
        break missingId;
      }

      id = R.id.N9;
      TextView thirdTextView = ViewBindings.findChildViewById(rootView, id);
      if (thirdTextView == null) {
        break missingId;
      }

      id = R.id.W9;
      TextView fourthTextView = ViewBindings.findChildViewById(rootView, id);
      if (fourthTextView == null) {
        break missingId;
      }

      id = R.id.Y9;
      TextView fifthTextView = ViewBindings.findChildViewById(rootView, id);
      if (fifthTextView == null) {
        break missingId;
      }

      id = R.id.ha;
      TextView sixthTextView = ViewBindings.findChildViewById(rootView, id);
      if (sixthTextView == null) {
        break missingId;
      }

      id = R.id.ya;
      TextView seventhTextView = ViewBindings.findChildViewById(rootView, id);
      if (seventhTextView == null) {
        break missingId;
      }

      id = R.id.ob;
      // findChildViewById is generic, so the type check happens at this assignment. A view with
      // this id but of another class fails with ClassCastException, not as a missing view.
      ExpandableTextView expandableTextView = ViewBindings.findChildViewById(rootView, id);
      if (expandableTextView == null) {
        break missingId;
      }

      // R.id.ub is also resolved by other bindings in this package. Since the search starts at
      // this root, only a view in this tree can match.
      id = R.id.ub;
      TextView eighthTextView = ViewBindings.findChildViewById(rootView, id);
      if (eighthTextView == null) {
        break missingId;
      }

      return new FragmentMeBinding((FrameLayout) rootView, firstFrameLayout, secondFrameLayout,
          thirdFrameLayout, fourthFrameLayout, root, fifthFrameLayout, imageView, firstLinearLayout,
          secondLinearLayout, thirdLinearLayout, multiStateLayout, scrollView, firstTextView,
          secondTextView, thirdTextView, fourthTextView, fifthTextView, sixthTextView,
          seventhTextView, expandableTextView, eighthTextView);
    }
    // Reached only through a break. getResourceName turns the failing id into its full
    // package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
