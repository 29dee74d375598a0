/*
 * Binds a dialog layout whose root is a MultiStateFrameLayout to typed references for two buttons,
 * a code input with its TextInputLayout, two text views and four Guidelines. inflate inflates the
 * layout resource without attaching it, optionally adds the root to the parent, and then calls
 * bind. bind looks up each child by ID in a fixed order and takes the root itself as container. It
 * then either constructs the binding or throws a NullPointerException naming the first ID not
 * found. The Guidelines are part of the required set, so a layout lacking any one of them fails to
 * bind.
 */
package com.zalviren.carbon.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalviren.carbon.R;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.drarerex.frame.view.helper.MultiStateFrameLayout;

public final class FragmentDialogAccessCodeBinding implements ViewBinding {
  @NonNull
  private final MultiStateFrameLayout rootView;

  @NonNull
  public final Button cancelButton;

  @NonNull
  public final Button confirmButton;

  @NonNull
  public final MultiStateFrameLayout container;

  @NonNull
  public final TextInputEditText codeInput;

  @NonNull
  public final TextInputLayout codeLayout;

  @NonNull
  public final TextView helperText;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final Guideline startGuideline;

  @NonNull
  public final Guideline midGuideline;

  @NonNull
  public final Guideline lowerGuideline;

  @NonNull
  public final Guideline bottomGuideline;

  /**
   * Parameter order mirrors bind's lookup order, not the field order. Four Guidelines and two
   * Buttons share types, so a positional swap in the constructor call compiles and binds the wrong
   * view.
   */
  private FragmentDialogAccessCodeBinding(@NonNull MultiStateFrameLayout rootView,
      @NonNull Guideline startGuideline, @NonNull Button confirmButton,
      @NonNull Button cancelButton, @NonNull Guideline midGuideline,
      @NonNull MultiStateFrameLayout container, @NonNull Guideline lowerGuideline,
      @NonNull TextView titleText, @NonNull TextInputEditText codeInput,
      @NonNull TextInputLayout codeLayout, @NonNull TextView helperText,
      @NonNull Guideline bottomGuideline) {
    this.rootView = rootView;
    this.cancelButton = cancelButton;
    this.confirmButton = confirmButton;
    this.container = container;
    this.codeInput = codeInput;
    this.codeLayout = codeLayout;
    this.helperText = helperText;
    this.titleText = titleText;
    this.startGuideline = startGuideline;
    this.midGuideline = midGuideline;
    this.lowerGuideline = lowerGuideline;
    this.bottomGuideline = bottomGuideline;
  }

  @Override
  @NonNull
  public MultiStateFrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDialogAccessCodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated with false so that the parent only provides layout params. addView
    // below does the attaching, which needs a non-null parent.
    View root = inflater.inflate(R.layout.R, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDialogAccessCodeBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Each id assignment comes before its lookup, so a break leaves id pointing at the view that
      // was not found.
      id = R.id.w;
      Guideline startGuideline = ViewBindings.findChildViewById(rootView, id);
      if (startGuideline == null) {
        break missingId;
      }

      id = R.id.z;
      Button confirmButton = ViewBindings.findChildViewById(rootView, id);
      if (confirmButton == null) {
        break missingId;
      }

      id = R.id.H;
      Button cancelButton = ViewBindings.findChildViewById(rootView, id);
      if (cancelButton == null) {
        break missingId;
      }

      id = R.id.I0;
      Guideline midGuideline = ViewBindings.findChildViewById(rootView, id);
      if (midGuideline == null) {
        break missingId;
      }

      // The root is taken by cast rather than lookup because findChildViewById searches only
      // descendants; container and rootView are therefore the same object.
      MultiStateFrameLayout container = (MultiStateFrameLayout) rootView;

      id = R.id.m8;
      Guideline lowerGuideline = ViewBindings.findChildViewById(rootView, id);
      if (lowerGuideline == null) {
        break missingId;
      }

      id = R.id.G8;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.I8;
      // The declared type drives the generic cast. A view with this ID that is not a
      // TextInputEditText throws ClassCastException instead of reaching the missing-ID path.
      TextInputEditText codeInput = ViewBindings.findChildViewById(rootView, id);
      if (codeInput == null) {
        break missingId;
      }

      id = R.id.P8;
      TextInputLayout codeLayout = ViewBindings.findChildViewById(rootView, id);
      if (codeLayout == null) {
        break missingId;
      }

      id = R.id.j9;
      TextView helperText = ViewBindings.findChildViewById(rootView, id);
      if (helperText == null) {
        break missingId;
      }

      id = R.id.Sb;
      Guideline bottomGuideline = ViewBindings.findChildViewById(rootView, id);
      if (bottomGuideline == null) {
        break missingId;
      }

      return new FragmentDialogAccessCodeBinding((MultiStateFrameLayout) rootView, startGuideline,
          confirmButton, cancelButton, midGuideline, container, lowerGuideline, titleText, codeInput,
          codeLayout, helperText, bottomGuideline);
    }
    // getResourceName turns the failing int ID into its full resource name for the message. For
    // instance, if startGuideline is found but confirmButton is not, id still holds R.id.z.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
