/*
 * Holds typed references to the views of the activity_welcome layout, whose root is a
 * MultiStateFrameLayout. inflate builds the view tree and hands its root to bind. bind resolves
 * each required child by id in a fixed order, and either returns a fully populated binding or
 * throws, naming the first id it could not find. The root is stored twice: as contentLayout and as
 * the value getRoot returns.
 */
package com.zalviren.carbon.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalviren.carbon.R;
import com.google.android.material.textfield.TextInputLayout;
import com.drarerex.frame.provider.widget.FrameTextInputEditText;
import com.drarerex.frame.view.helper.MultiStateFrameLayout;

public final class ActivityWelcomeBinding implements ViewBinding {
  @NonNull
  public final Button button;

  @NonNull
  public final ComposeView composeView;

  @NonNull
  public final Guideline guidelineOne;

  @NonNull
  public final FrameLayout frame;

  @NonNull
  public final ImageView image;

  @NonNull
  public final MultiStateFrameLayout contentLayout;

  @NonNull
  public final Guideline guidelineTwo;

  @NonNull
  public final TextView textOne;

  @NonNull
  public final FrameTextInputEditText inputEditText;

  @NonNull
  public final TextInputLayout inputLayout;

  @NonNull
  public final TextView textTwo;

  @NonNull
  private final MultiStateFrameLayout rootLayout;

  /**
   * Called only from bind, after every lookup has succeeded. The parameter order must match the
   * argument list in bind, because guidelineOne and guidelineTwo share a type, as do textOne and
   * textTwo, and a swapped pair would still compile.
   */
  private ActivityWelcomeBinding(@NonNull MultiStateFrameLayout rootLayout, @NonNull Button button,
      @NonNull ComposeView composeView, @NonNull Guideline guidelineOne,
      @NonNull FrameLayout frame, @NonNull ImageView image,
      @NonNull MultiStateFrameLayout contentLayout, @NonNull Guideline guidelineTwo,
      @NonNull TextView textOne, @NonNull FrameTextInputEditText inputEditText,
      @NonNull TextInputLayout inputLayout, @NonNull TextView textTwo) {
    this.rootLayout = rootLayout;
    this.button = button;
    this.composeView = composeView;
    this.guidelineOne = guidelineOne;
    this.frame = frame;
    this.image = image;
    this.contentLayout = contentLayout;
    this.guidelineTwo = guidelineTwo;
    this.textOne = textOne;
    this.inputEditText = inputEditText;
    this.inputLayout = inputLayout;
    this.textTwo = textTwo;
  }

  @Override
  @NonNull
  public MultiStateFrameLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static ActivityWelcomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWelcomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so parent, if one is given, only supplies LayoutParams, and the
    // returned view is the MultiStateFrameLayout root that bind expects.
    View root = inflater.inflate(R.layout.activity_welcome, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Walks the ids from R.id.A to R.id.o9 in order. For example, if the button and the ComposeView
   * are found but R.id.I0 is absent, id holds R.id.I0 at the break, and the exception message
   * names that id.
   */
  @NonNull
  public static ActivityWelcomeBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.A;
      Button button = ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }

      id = R.id.c0;
      ComposeView composeView = ViewBindings.findChildViewById(rootView, id);
      if (composeView == null) {
        break missingId;
      }

      id = R.id.I0;
      // A Guideline is a ConstraintLayout helper view, so it is found by id like any other child
      // and must exist in the layout.
      Guideline guidelineOne = ViewBindings.findChildViewById(rootView, id);
      if (guidelineOne == null) {
        break missingId;
      }

      id = R.id.c1;
      FrameLayout frame = ViewBindings.findChildViewById(rootView, id);
      if (frame == null) {
        break missingId;
      }

      id = R.id.P2;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      // The root itself is taken by cast instead of by lookup. A root of another class throws
      // ClassCastException here, and id keeps R.id.P2 until the next assignment.
      MultiStateFrameLayout contentLayout = (MultiStateFrameLayout) rootView;

      id = R.id.m8;
      Guideline guidelineTwo = ViewBindings.findChildViewById(rootView, id);
      if (guidelineTwo == null) {
        break missingId;
      }

      id = R.id.E8;
      TextView textOne = ViewBindings.findChildViewById(rootView, id);
      if (textOne == null) {
        break missingId;
      }

      id = R.id.M8;
      // The lookup's inferred type is FrameTextInputEditText, so a view of any other class under
      // this id fails the cast rather than producing null.
      FrameTextInputEditText inputEditText = ViewBindings.findChildViewById(rootView, id);
      if (inputEditText == null) {
        break missingId;
      }

      id = R.id.T8;
      TextInputLayout inputLayout = ViewBindings.findChildViewById(rootView, id);
      if (inputLayout == null) {
        break missingId;
      }

      id = R.id.o9;
      TextView textTwo = ViewBindings.findChildViewById(rootView, id);
      if (textTwo == null) {
        break missingId;
      }

      // rootView is cast again here, so rootLayout and contentLayout refer to the same view.
      return new ActivityWelcomeBinding((MultiStateFrameLayout) rootView, button, composeView,
          guidelineOne, frame, image, contentLayout, guidelineTwo, textOne, inputEditText,
          inputLayout, textTwo);
    }
    // Only a break reaches this point, with id naming the lookup that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
