/*
 * Binds the video chat layout, rooted at a FrameLayout, to typed final references for its child
 * views. inflate builds the tree and passes its root to bind. bind looks up each child by resource
 * id in a fixed order and either constructs the binding or throws naming the first missing id. One
 * field, thirdFrameLayout, is the root itself rather than a looked-up child.
 */
package com.zalviren.carbon.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalviren.carbon.R;
import com.drarerex.frame.view.helper.MultiStateFrameLayout;

public final class FragmentVideoChatBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView textView;

  @NonNull
  public final ConstraintLayout firstConstraintLayout;

  @NonNull
  public final ConstraintLayout secondConstraintLayout;

  @NonNull
  public final FrameLayout firstFrameLayout;

  @NonNull
  public final FrameLayout secondFrameLayout;

  /**
   * Holds the same object as rootView; bind assigns it from the root, so it is never missing.
   */
  @NonNull
  public final FrameLayout thirdFrameLayout;

  @NonNull
  public final ImageButton imageButton;

  @NonNull
  public final ImageView firstImageView;

  @NonNull
  public final ImageView secondImageView;

  @NonNull
  public final ImageView thirdImageView;

  @NonNull
  public final ImageView fourthImageView;

  @NonNull
  public final MultiStateFrameLayout multiStateFrameLayout;

  @NonNull
  public final TextView secondTextView;

  @NonNull
  public final TextView thirdTextView;

  /**
   * Only bind calls this, after every lookup passed its null check.
   */
  private FragmentVideoChatBinding(@NonNull FrameLayout rootView, @NonNull TextView textView,
      @NonNull ConstraintLayout firstConstraintLayout,
      @NonNull ConstraintLayout secondConstraintLayout, @NonNull FrameLayout firstFrameLayout,
      @NonNull FrameLayout secondFrameLayout, @NonNull FrameLayout thirdFrameLayout,
      @NonNull ImageButton imageButton, @NonNull ImageView firstImageView,
      @NonNull ImageView secondImageView, @NonNull ImageView thirdImageView,
      @NonNull ImageView fourthImageView,
      @NonNull MultiStateFrameLayout multiStateFrameLayout, @NonNull TextView secondTextView,
      @NonNull TextView thirdTextView) {
    this.rootView = rootView;
    this.textView = textView;
    this.firstConstraintLayout = firstConstraintLayout;
    this.secondConstraintLayout = secondConstraintLayout;
    this.firstFrameLayout = firstFrameLayout;
    this.secondFrameLayout = secondFrameLayout;
    this.thirdFrameLayout = thirdFrameLayout;
    this.imageButton = imageButton;
    this.firstImageView = firstImageView;
    this.secondImageView = secondImageView;
    this.thirdImageView = thirdImageView;
    this.fourthImageView = fourthImageView;
    this.multiStateFrameLayout = multiStateFrameLayout;
    this.secondTextView = secondTextView;
    this.thirdTextView = thirdTextView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentVideoChatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is always false here so the call returns the layout's root; when attachToParent is
    // true the root is added below, which needs a non-null parent.
    View root = inflater.inflate(R.layout.b1, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentVideoChatBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id for the error below.
    int id;
    // id is set before each lookup so a break leaves it on the failing view; if the two constraint
    // layouts are found but R.id.y2 is not, id is R.id.y2 when the exception message is built.
    missingId: {
      id = R.id.R;
      // The local's declared type picks the cast for the generic lookup, so a view with this id
      // but another class fails with ClassCastException, not the missing-view error.
      TextView textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      id = R.id.p0;
      ConstraintLayout firstConstraintLayout = ViewBindings.findChildViewById(rootView, id);
      if (firstConstraintLayout == null) {
        break missingId;
      }

      id = R.id.q0;
      ConstraintLayout secondConstraintLayout = ViewBindings.findChildViewById(rootView, id);
      if (secondConstraintLayout == null) {
        break missingId;
      }

      id = R.id.y2;
      FrameLayout firstFrameLayout = ViewBindings.findChildViewById(rootView, id);
      if (firstFrameLayout == null) {
        break missingId;
      }

      id = R.id.z2;
      FrameLayout secondFrameLayout = ViewBindings.findChildViewById(rootView, id);
      if (secondFrameLayout == null) {
        break missingId;
      }

      // No lookup and no id change here: the root is cast directly, so a root that is not a
      // FrameLayout throws ClassCastException once the five lookups above have passed.
      FrameLayout thirdFrameLayout = (FrameLayout) rootView;

      id = R.id.c4;
      ImageButton imageButton = ViewBindings.findChildViewById(rootView, id);
      if (imageButton == null) {
        break missingId;
      }

      id = R.id.d4;
      ImageView firstImageView = ViewBindings.findChildViewById(rootView, id);
      if (firstImageView == null) {
        break missingId;
      }

      id = R.id.e4;
      ImageView secondImageView = ViewBindings.findChildViewById(rootView, id);
      if (secondImageView == null) {
        break missingId;
      }

      id = R.id.f4;
      ImageView thirdImageView = ViewBindings.findChildViewById(rootView, id);
      if (thirdImageView == null) {
        break missingId;
      }

      id = R.id.g4;
      ImageView fourthImageView = ViewBindings.findChildViewById(rootView, id);
      if (fourthImageView == null) {
        break missingId;
      }

      // Lookups continue in order after the root cast; the first absent id stops the sequence, and
      // the remaining ones are never checked.
      id = R.id.V5;
      MultiStateFrameLayout multiStateFrameLayout = ViewBindings.findChildViewById(rootView, id);
      if (multiStateFrameLayout == null) {
        break missingId;
      }

      id = R.id.Ka;
      TextView secondTextView = ViewBindings.findChildViewById(rootView, id);
      if (secondTextView == null) {
        break missingId;
      }

      id = R.id.Bb;
      TextView thirdTextView = ViewBindings.findChildViewById(rootView, id);
      if (thirdTextView == null) {
        break missingId;
      }

      // The root cast repeats the earlier one, which has already succeeded by this point.
      return new FragmentVideoChatBinding((FrameLayout) rootView, textView, firstConstraintLayout,
          secondConstraintLayout, firstFrameLayout, secondFrameLayout, thirdFrameLayout, imageButton,
          firstImageView, secondImageView, thirdImageView, fourthImageView, multiStateFrameLayout,
          secondTextView, thirdTextView);
    }
    // Reached only through a break, with id naming the first view that was not found;
    // getResourceName gives its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
