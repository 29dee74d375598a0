/*
 * Binds the user-info layout, whose root is a LinearLayout, to typed final references for its
 * named child views and for a nested toolbar binding. Callers either call inflate, which builds
 * the view tree and passes its root to bind, or call bind directly on a tree they already have.
 * bind looks up each child by resource id in a fixed order. It then hands the full set to the
 * private constructor, or throws naming the first id it could not find, so an instance never holds
 * a null view.
 */
package com.zalviren.carbon.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalviren.carbon.R;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.drarerex.frame.view.helper.MultiStateFrameLayout;

public final class FragmentUserInfoBinding implements ViewBinding {
  /**
   * The layout's own top view, exposed only through getRoot; bind receives it as an argument and
   * never looks it up by id.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Barrier barrier;

  @NonNull
  public final Button button;

  @NonNull
  public final CheckBox checkBox;

  @NonNull
  public final CheckBox otherCheckBox;

  @NonNull
  public final Guideline guideline;

  @NonNull
  public final FrameLayout frameLayout;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final LinearLayout firstLinearLayout;

  @NonNull
  public final LinearLayout secondLinearLayout;

  @NonNull
  public final LinearLayout thirdLinearLayout;

  @NonNull
  public final MultiStateFrameLayout multiStateFrameLayout;

  @NonNull
  public final Guideline secondGuideline;

  @NonNull
  public final TextView textView;

  @NonNull
  public final TextInputEditText firstEditText;

  @NonNull
  public final TextInputEditText secondEditText;

  @NonNull
  public final TextInputEditText thirdEditText;

  @NonNull
  public final TextInputEditText fourthEditText;

  @NonNull
  public final TextInputLayout firstInputLayout;

  @NonNull
  public final TextInputLayout secondInputLayout;

  @NonNull
  public final TextInputLayout thirdInputLayout;

  @NonNull
  public final TextInputLayout fourthInputLayout;

  @NonNull
  public final TextInputLayout fifthInputLayout;

  @NonNull
  public final TextInputLayout sixthInputLayout;

  @NonNull
  public final TextInputEditText fifthEditText;

  @NonNull
  public final TextInputEditText sixthEditText;

  @NonNull
  public final TextView secondTextView;

  @NonNull
  public final TextView thirdTextView;

  /**
   * A binding for an included toolbar layout rather than a view; its fields reach the views inside
   * that include, one level below this layout.
   */
  @NonNull
  public final LayoutToolbarBinding toolbarBinding;

  /**
   * Private so that only bind can create instances, which means every argument has already passed
   * a null check; values are stored as given.
   */
  private FragmentUserInfoBinding(@NonNull LinearLayout rootView, @NonNull Barrier barrier,
      @NonNull Button button, @NonNull CheckBox checkBox, @NonNull CheckBox otherCheckBox,
      @NonNull Guideline guideline, @NonNull FrameLayout frameLayout, @NonNull ImageView imageView,
      @NonNull LinearLayout firstLinearLayout, @NonNull LinearLayout secondLinearLayout,
      @NonNull LinearLayout thirdLinearLayout,
      @NonNull MultiStateFrameLayout multiStateFrameLayout, @NonNull Guideline secondGuideline,
      @NonNull TextView textView, @NonNull TextInputEditText firstEditText,
      @NonNull TextInputEditText secondEditText, @NonNull TextInputEditText thirdEditText,
      @NonNull TextInputEditText fourthEditText, @NonNull TextInputLayout firstInputLayout,
      @NonNull TextInputLayout secondInputLayout, @NonNull TextInputLayout thirdInputLayout,
      @NonNull TextInputLayout fourthInputLayout, @NonNull TextInputLayout fifthInputLayout,
      @NonNull TextInputLayout sixthInputLayout, @NonNull TextInputEditText fifthEditText,
      @NonNull TextInputEditText sixthEditText, @NonNull TextView secondTextView,
      @NonNull TextView thirdTextView, @NonNull LayoutToolbarBinding toolbarBinding) {
    this.rootView = rootView;
    this.barrier = barrier;
    this.button = button;
    this.checkBox = checkBox;
    this.otherCheckBox = otherCheckBox;
    this.guideline = guideline;
    this.frameLayout = frameLayout;
    this.imageView = imageView;
    this.firstLinearLayout = firstLinearLayout;
    this.secondLinearLayout = secondLinearLayout;
    this.thirdLinearLayout = thirdLinearLayout;
    this.multiStateFrameLayout = multiStateFrameLayout;
    this.secondGuideline = secondGuideline;
    this.textView = textView;
    this.firstEditText = firstEditText;
    this.secondEditText = secondEditText;
    this.thirdEditText = thirdEditText;
    this.fourthEditText = fourthEditText;
    this.firstInputLayout = firstInputLayout;
    this.secondInputLayout = secondInputLayout;
    this.thirdInputLayout = thirdInputLayout;
    this.fourthInputLayout = fourthInputLayout;
    this.fifthInputLayout = fifthInputLayout;
    this.sixthInputLayout = sixthInputLayout;
    this.fifthEditText = fifthEditText;
    this.sixthEditText = sixthEditText;
    this.secondTextView = secondTextView;
    this.thirdTextView = thirdTextView;
    this.toolbarBinding = toolbarBinding;
  }

  /**
   * Returns the same object bind received, typed as LinearLayout because bind casts it to that
   * before construction.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates the layout and binds it; when attachToParent is true, parent must be non-null,
   * because parent.addView below would throw NullPointerException on null.
   */
  @NonNull
  public static FragmentUserInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for layout parameters and attaching is always false, so the
    // inflater returns the layout's own root instead of the parent, which is the view bind needs.
    View root = inflater.inflate(R.layout.a1, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding happens after the view is added, so a missing-view error leaves the new root already
    // attached to the parent.
    return bind(root);
  }

  /**
   * Works on any tree that carries this layout's ids, not only one made by inflate; it returns
   * only when every lookup below succeeds.
   */
  @NonNull
  public static FragmentUserInfoBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id for the error below.
    int id;
    // Each step assigns id before its lookup, so at any break id names the failing view. For
    // example, if the barrier is found but the button is not, id still holds R.id.D when the break
    // runs, and the exception below reports that resource.
    missingId: {
      id = R.id.v;
      // findChildViewById is generic, so the declared local type selects the cast; a view that has
      // this id but a different class fails with ClassCastException here instead of the
      // missing-view message.
      Barrier barrier = ViewBindings.findChildViewById(rootView, id);
      if (barrier == null) {
        break missingId;
      }

      // Lookup order decides only which id gets reported when several views are missing: the
      // earliest one in this sequence wins and the rest are never checked.
      id = R.id.D;
      Button button = ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }

      id = R.id.Z;
      CheckBox checkBox = ViewBindings.findChildViewById(rootView, id);
      if (checkBox == null) {
        break missingId;
      }

      id = R.id.a0;
      CheckBox otherCheckBox = ViewBindings.findChildViewById(rootView, id);
      if (otherCheckBox == null) {
        break missingId;
      }

      id = R.id.I0;
      Guideline guideline = ViewBindings.findChildViewById(rootView, id);
      if (guideline == null) {
        break missingId;
      }

      id = R.id.R0;
      FrameLayout frameLayout = ViewBindings.findChildViewById(rootView, id);
      if (frameLayout == null) {
        break missingId;
      }

      id = R.id.Q2;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.z5;
      LinearLayout firstLinearLayout = ViewBindings.findChildViewById(rootView, id);
      if (firstLinearLayout == null) {
        break missingId;
      }

      id = R.id.A5;
      LinearLayout secondLinearLayout = ViewBindings.findChildViewById(rootView, id);
      if (secondLinearLayout == null) {
        break missingId;
      }

      id = R.id.B5;
      LinearLayout thirdLinearLayout = ViewBindings.findChildViewById(rootView, id);
      if (thirdLinearLayout == null) {
        break missingId;
      }

      id = R.id.Z5;
      MultiStateFrameLayout multiStateFrameLayout = ViewBindings.findChildViewById(rootView, id);
      if (multiStateFrameLayout == null) {
        break missingId;
      }

      id = R.id.m8;
      Guideline secondGuideline = ViewBindings.findChildViewById(rootView, id);
      if (secondGuideline == null) {
        break missingId;
      }

      id = R.id.t9;
      TextView textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      id = R.id.K8;
      TextInputEditText firstEditText = ViewBindings.findChildViewById(rootView, id);
      if (firstEditText == null) {
        break missingId;
      }

      id = R.id.L8;
      TextInputEditText secondEditText = ViewBindings.findChildViewById(rootView, id);
      if (secondEditText == null) {
        break missingId;
      }

      id = R.id.N8;
      TextInputEditText thirdEditText = ViewBindings.findChildViewById(rootView, id);
      if (thirdEditText == null) {
        break missingId;
      }

      id = R.id.O8;
      TextInputEditText fourthEditText = ViewBindings.findChildViewById(rootView, id);
      if (fourthEditText == null) {
        break missingId;
      }

      // Each input layout and edit text is looked up under its own id and checked on its own, so
      // one can be present while another is missing.
      id = R.id.R8;
      TextInputLayout firstInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (firstInputLayout == null) {
        break missingId;
      }

      id = R.id.S8;
      TextInputLayout secondInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (secondInputLayout == null) {
        break missingId;
      }

      id = R.id.U8;
      TextInputLayout thirdInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (thirdInputLayout == null) {
        break missingId;
      }

      id = R.id.V8;
      TextInputLayout fourthInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (fourthInputLayout == null) {
        break missingId;
      }

      id = R.id.W8;
      TextInputLayout fifthInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (fifthInputLayout == null) {
        break missingId;
      }

      id = R.id.Z8;
      TextInputLayout sixthInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (sixthInputLayout == null) {
        break missingId;
      }

      id = R.id.a9;
      TextInputEditText fifthEditText = ViewBindings.findChildViewById(rootView, id);
      if (fifthEditText == null) {
        break missingId;
      }

      id = R.id.d9;
      TextInputEditText sixthEditText = ViewBindings.findChildViewById(rootView, id);
      if (sixthEditText == null) {
        break missingId;
      }

      id = R.id.qb;
      TextView secondTextView = ViewBindings.findChildViewById(rootView, id);
      if (secondTextView == null) {
        break missingId;
      }

      id = R.id.tb;
      TextView thirdTextView = ViewBindings.findChildViewById(rootView, id);
      if (thirdTextView == null) {
        break missingId;
      }

      id = R.id.Rb;
      // The include is found as a plain View because only its root is needed here; its children
      // are resolved by LayoutToolbarBinding.bind on the next line.
      View toolbarBinding = ViewBindings.findChildViewById(rootView, id);
      if (toolbarBinding == null) {
        break missingId;
      }
      // Any failure inside the nested bind propagates out of this method, since no exception is
      // caught here.
      LayoutToolbarBinding binding_toolbarBinding = LayoutToolbarBinding.bind(toolbarBinding);

      // The root is cast to LinearLayout only after every lookup succeeded, so a root of another
      // type gives ClassCastException rather than the missing-view error.
      return new FragmentUserInfoBinding((LinearLayout) rootView, barrier, button, checkBox,
          otherCheckBox, guideline, frameLayout, imageView, firstLinearLayout, secondLinearLayout,
          thirdLinearLayout, multiStateFrameLayout, secondGuideline, textView, firstEditText,
          secondEditText, thirdEditText, fourthEditText, firstInputLayout, secondInputLayout,
          thirdInputLayout, fourthInputLayout, fifthInputLayout, sixthInputLayout, fifthEditText,
          sixthEditText, secondTextView, thirdTextView, binding_toolbarBinding);
    }
    // Reached only through a break; getResourceName turns the numeric id into its full
    // package:type/name form so the message names the view. The label and this local share the
    // name missingId, which Java allows because labels live in their own namespace.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null means callers never get a partly bound object.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
