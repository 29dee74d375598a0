/*
 * Binds a form layout rooted in a LinearLayout. Its fields cover a button, an image, three text
 * views, three Material text-input layouts with three edit fields, two guidelines, and an included
 * toolbar exposed as a nested LayoutToolbarBinding. inflate builds the tree and delegates to bind,
 * which looks up thirteen views in a fixed order, binds the toolbar last, and only then calls the
 * private constructor. A missing id ends in a NullPointerException naming it. The root is exposed
 * only through getRoot; there is no public rootLayout field.
 */
package com.zalviren.carbon.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalviren.carbon.R;
import com.google.android.material.textfield.TextInputLayout;
import com.drarerex.frame.provider.widget.FrameTextInputEditText;

public final class FragmentPasswordBinding implements ViewBinding {
  /**
   * Reached only through getRoot, which narrows the return type to LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button button;

  /**
   * Guideline is a ConstraintLayout reference line; it is still a View, so bind finds it like the
   * other children.
   */
  @NonNull
  public final Guideline firstGuideline;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final Guideline secondGuideline;

  @NonNull
  public final TextView firstTextView;

  @NonNull
  public final TextView secondTextView;

  @NonNull
  public final TextView thirdTextView;

  @NonNull
  public final FrameTextInputEditText firstEditText;

  @NonNull
  public final TextInputLayout firstInputLayout;

  @NonNull
  public final TextInputLayout secondInputLayout;

  @NonNull
  public final TextInputLayout thirdInputLayout;

  @NonNull
  public final FrameTextInputEditText secondEditText;

  @NonNull
  public final FrameTextInputEditText thirdEditText;

  /**
   * A nested binding object rather than a view. The toolbar's own children are reached through it.
   */
  @NonNull
  public final LayoutToolbarBinding layoutToolbar;

  /**
   * Private, so bind is the only caller, and bind calls it only after all fourteen lookups
   * succeeded.
   */
  private FragmentPasswordBinding(@NonNull LinearLayout rootView, @NonNull Button button,
      @NonNull Guideline firstGuideline, @NonNull ImageView imageView,
      @NonNull Guideline secondGuideline, @NonNull TextView firstTextView,
      @NonNull TextView secondTextView, @NonNull TextView thirdTextView,
      @NonNull FrameTextInputEditText firstEditText,
      @NonNull TextInputLayout firstInputLayout, @NonNull TextInputLayout secondInputLayout,
      @NonNull TextInputLayout thirdInputLayout,
      @NonNull FrameTextInputEditText secondEditText, @NonNull FrameTextInputEditText thirdEditText,
      @NonNull LayoutToolbarBinding layoutToolbar) {
    this.rootView = rootView;
    this.button = button;
    this.firstGuideline = firstGuideline;
    this.imageView = imageView;
    this.secondGuideline = secondGuideline;
    this.firstTextView = firstTextView;
    this.secondTextView = secondTextView;
    this.thirdTextView = thirdTextView;
    this.firstEditText = firstEditText;
    this.firstInputLayout = firstInputLayout;
    this.secondInputLayout = secondInputLayout;
    this.thirdInputLayout = thirdInputLayout;
    this.secondEditText = secondEditText;
    this.thirdEditText = thirdEditText;
    this.layoutToolbar = layoutToolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so a non-null parent can supply layout parameters, then adds the
    // root by hand. attachToParent true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.D0, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPasswordBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its resource name.
    int id;
    // Unlike a cast at the start, this bind never casts the root until the constructor call, so
    // every lookup runs first.
    missingId: {
      id = R.id.D;
      Button button = ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }

      id = R.id.I0;
      Guideline firstGuideline = ViewBindings.findChildViewById(rootView, id);
      if (firstGuideline == null) {
        break missingId;
      }

      id = R.id.P2;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.m8;
      Guideline secondGuideline = ViewBindings.findChildViewById(rootView, id);
      if (secondGuideline == null) {
        break missingId;
      }

      id = R.id.E8;
      TextView firstTextView = ViewBindings.findChildViewById(rootView, id);
      if (firstTextView == null) {
        break missingId;
      }

      id = R.id.G8;
      TextView secondTextView = ViewBindings.findChildViewById(rootView, id);
      if (secondTextView == null) {
        break missingId;
      }

      id = R.id.H8;
      TextView thirdTextView = ViewBindings.findChildViewById(rootView, id);
      if (thirdTextView == null) {
        break missingId;
      }

      id = R.id.M8;
      FrameTextInputEditText firstEditText = ViewBindings.findChildViewById(rootView, id);
      if (firstEditText == null) {
        break missingId;
      }

      id = R.id.T8;
      TextInputLayout firstInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (firstInputLayout == null) {
        break missingId;
      }

      id = R.id.X8;
      TextInputLayout secondInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (secondInputLayout == null) {
        break missingId;
      }

      id = R.id.Y8;
      TextInputLayout thirdInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (thirdInputLayout == null) {
        break missingId;
      }

      id = R.id.b9;
      FrameTextInputEditText secondEditText = ViewBindings.findChildViewById(rootView, id);
      if (secondEditText == null) {
        break missingId;
      }

      id = R.id.c9;
      FrameTextInputEditText thirdEditText = ViewBindings.findChildViewById(rootView, id);
      if (thirdEditText == null) {
        break missingId;
      }

      // The toolbar is looked up last, so its nested bind runs only once all thirteen other views
      // exist. An exception thrown inside LayoutToolbarBinding.bind is not caught here and skips
      // the missing-id message.
      id = R.id.Rb;
      View layoutToolbar = ViewBindings.findChildViewById(rootView, id);
      if (layoutToolbar == null) {
        break missingId;
      }
      LayoutToolbarBinding binding_layoutToolbar = LayoutToolbarBinding.bind(layoutToolbar);

      // The root is cast here, after every lookup. A root that is not a LinearLayout therefore
      // passes all lookups and then fails with ClassCastException rather than the missing-view
      // message.
      return new FragmentPasswordBinding((LinearLayout) rootView, button, firstGuideline,
          imageView, secondGuideline, firstTextView, secondTextView, thirdTextView, firstEditText,
          firstInputLayout, secondInputLayout, thirdInputLayout, secondEditText, thirdEditText,
          binding_layoutToolbar);
    }
    // Example: if D through c9 resolve but Rb is missing, id is R.id.Rb when the break exits, so
    // getResourceName yields Rb's full package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
