/*
 * Binds the image alt-text layout, whose root is the MultiStateFrameLayout, to typed fields: a
 * square image, a scrolling content view, a text view, an input field with its layout, and a line
 * view. bind resolves the image first, then takes the root as stateLayout, then looks up the
 * remaining five children in order. The first null lookup becomes a NullPointerException naming
 * that id. inflate builds the layout from its resource and hands the root to bind.
 */
package com.zalviren.carbon.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalviren.carbon.R;
import com.google.android.material.textfield.TextInputLayout;
import com.drarerex.frame.provider.widget.FrameTextInputEditText;
import com.drarerex.frame.provider.widget.SquareImageView;
import com.drarerex.frame.view.helper.MultiStateFrameLayout;

public final class FragmentImageAltTextBinding implements ViewBinding {
  @NonNull
  private final MultiStateFrameLayout rootView;

  @NonNull
  public final SquareImageView imageView;

  @NonNull
  public final FrameTextInputEditText inputEditText;

  @NonNull
  public final TextInputLayout inputLayout;

  /**
   * Typed only as View, so callers get the base class without a cast to a widget type.
   */
  @NonNull
  public final View line;

  /**
   * Same object as the root; bind assigns the cast root rather than a looked-up child.
   */
  @NonNull
  public final MultiStateFrameLayout stateLayout;

  @NonNull
  public final NestedScrollView content;

  @NonNull
  public final TextView text;

  private FragmentImageAltTextBinding(@NonNull MultiStateFrameLayout rootView,
      @NonNull SquareImageView imageView, @NonNull FrameTextInputEditText inputEditText,
      @NonNull TextInputLayout inputLayout, @NonNull View line,
      @NonNull MultiStateFrameLayout stateLayout, @NonNull NestedScrollView content,
      @NonNull TextView text) {
    this.rootView = rootView;
    this.imageView = imageView;
    this.inputEditText = inputEditText;
    this.inputLayout = inputLayout;
    this.line = line;
    this.stateLayout = stateLayout;
    this.content = content;
    this.text = text;
  }

  @Override
  @NonNull
  public MultiStateFrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentImageAltTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_image_alt_text, parent, false);
    // Attaching requires a non-null parent, as addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentImageAltTextBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.image_alt_text_image_view;
      SquareImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      // The cast runs after the image lookup, so a root of another type fails with
      // ClassCastException only when the image view was found.
      MultiStateFrameLayout stateLayout = (MultiStateFrameLayout) rootView;

      // From here the lookups follow a different order from the fields; with both content and line
      // absent, the message names content.
      id = R.id.image_alt_text_content;
      NestedScrollView content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.image_alt_text_text;
      TextView text = ViewBindings.findChildViewById(rootView, id);
      if (text == null) {
        break missingId;
      }

      id = R.id.image_alt_text_input_edit_text;
      FrameTextInputEditText inputEditText = ViewBindings.findChildViewById(rootView, id);
      if (inputEditText == null) {
        break missingId;
      }

      id = R.id.image_alt_text_input_layout;
      TextInputLayout inputLayout = ViewBindings.findChildViewById(rootView, id);
      if (inputLayout == null) {
        break missingId;
      }

      id = R.id.image_alt_text_line;
      View line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
        break missingId;
      }

      // All six lookups have succeeded here, and rootView and stateLayout receive the same object.
      return new FragmentImageAltTextBinding((MultiStateFrameLayout) rootView, imageView,
          inputEditText, inputLayout, line, stateLayout, content, text);
    }
    // getResourceName resolves the failed id to its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
