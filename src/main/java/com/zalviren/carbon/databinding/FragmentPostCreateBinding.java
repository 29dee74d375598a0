/*
 * Binds layout R.layout.I0, a FrameLayout root holding a text field, three image views, a button
 * row, a state layout and a text view. inflate creates the tree and calls bind, which resolves the
 * seven children in a fixed order. bind stops at the first id that is absent and reports its
 * resource name in a NullPointerException. The root is exposed twice: once through getRoot and
 * once through the container field.
 */
package com.zalviren.carbon.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalviren.carbon.R;
import com.drarerex.frame.provider.widget.SquareImageView;
import com.drarerex.frame.view.helper.MultiStateFrameLayout;

public final class FragmentPostCreateBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final EditText editText;

  /**
   * Same object as the root returned by getRoot; it is taken from the root rather than looked up
   * by id.
   */
  @NonNull
  public final FrameLayout container;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final SquareImageView squareImageView;

  @NonNull
  public final ImageView previewImageView;

  @NonNull
  public final LinearLayout buttonLayout;

  @NonNull
  public final MultiStateFrameLayout stateLayout;

  @NonNull
  public final TextView textView;

  private FragmentPostCreateBinding(@NonNull FrameLayout rootView, @NonNull EditText editText,
      @NonNull FrameLayout container, @NonNull ImageView imageView,
      @NonNull SquareImageView squareImageView, @NonNull ImageView previewImageView,
      @NonNull LinearLayout buttonLayout, @NonNull MultiStateFrameLayout stateLayout,
      @NonNull TextView textView) {
    this.rootView = rootView;
    this.editText = editText;
    this.container = container;
    this.imageView = imageView;
    this.squareImageView = squareImageView;
    this.previewImageView = previewImageView;
    this.buttonLayout = buttonLayout;
    this.stateLayout = stateLayout;
    this.textView = textView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPostCreateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach false lets the parent supply layout params. Attaching is done
    // below, so attachToParent true with a null parent throws at addView.
    View root = inflater.inflate(R.layout.I0, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPostCreateBinding bind(@NonNull View rootView) {
    // The first required view that is missing breaks out with its id.
    int id;
    missingId: {
      id = R.id.G0;
      EditText editText = ViewBindings.findChildViewById(rootView, id);
      if (editText == null) {
        break missingId;
      }

      // The root cast comes after the G0 lookup, so a missing G0 is reported before a wrong root
      // type could raise ClassCastException.
      FrameLayout container = (FrameLayout) rootView;

      id = R.id.U2;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.N3;
      // The declared type drives the cast of the found view. A view with id N3 that is not a
      // SquareImageView therefore throws ClassCastException here rather than producing null.
      SquareImageView squareImageView = ViewBindings.findChildViewById(rootView, id);
      if (squareImageView == null) {
        break missingId;
      }

      id = R.id.R3;
      ImageView previewImageView = ViewBindings.findChildViewById(rootView, id);
      if (previewImageView == null) {
        break missingId;
      }

      id = R.id.U4;
      LinearLayout buttonLayout = ViewBindings.findChildViewById(rootView, id);
      if (buttonLayout == null) {
        break missingId;
      }

      id = R.id.B6;
      MultiStateFrameLayout stateLayout = ViewBindings.findChildViewById(rootView, id);
      if (stateLayout == null) {
        break missingId;
      }

      id = R.id.Nb;
      TextView textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      // This line is reached only when all seven lookups returned non-null, so every field of the
      // binding is set.
      return new FragmentPostCreateBinding((FrameLayout) rootView, editText, container, imageView,
          squareImageView, previewImageView, buttonLayout, stateLayout, textView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
