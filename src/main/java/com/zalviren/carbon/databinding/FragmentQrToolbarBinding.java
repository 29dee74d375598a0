/*
 * Holds typed references to the views of the fragment_qr_toolbar layout, so callers reach them
 * without repeated lookups. inflate builds the view tree and passes it to bind, which finds seven
 * child views by id under a LinearLayout root and stores them in the private constructor's final
 * fields. bind can also be called on its own for a tree inflated elsewhere. An instance exists
 * only when every view was found.
 */
package com.zalviren.carbon.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalviren.carbon.R;
import com.drarerex.frame.provider.widget.SquareImageView;
import com.drarerex.frame.view.helper.MultiStateFrameLayout;

public final class FragmentQrToolbarBinding implements ViewBinding {
  @NonNull
  private final LinearLayout root;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final SquareImageView squareImageView;

  @NonNull
  public final MultiStateFrameLayout multiStateLayout;

  @NonNull
  public final RelativeLayout relativeLayout;

  @NonNull
  public final TextView primaryText;

  @NonNull
  public final TextView secondaryText;

  @NonNull
  public final TextView tertiaryText;

  private FragmentQrToolbarBinding(@NonNull LinearLayout root, @NonNull ImageView imageView,
      @NonNull SquareImageView squareImageView, @NonNull MultiStateFrameLayout multiStateLayout,
      @NonNull RelativeLayout relativeLayout, @NonNull TextView primaryText,
      @NonNull TextView secondaryText, @NonNull TextView tertiaryText) {
    this.root = root;
    this.imageView = imageView;
    this.squareImageView = squareImageView;
    this.multiStateLayout = multiStateLayout;
    this.relativeLayout = relativeLayout;
    this.primaryText = primaryText;
    this.secondaryText = secondaryText;
    this.tertiaryText = tertiaryText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static FragmentQrToolbarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false lets the parent supply layout params without adding the view
    // yet; the add below happens only on request, so parent must be non-null whenever
    // attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_qr_toolbar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentQrToolbarBinding bind(@NonNull View rootView) {
    // id always holds the id being looked up, so a break out of the labeled block leaves the first
    // missing view's id for the message below; later lookups are skipped.
    int id;
    missingId: {
      id = R.id.image_view;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.square_image_view;
      SquareImageView squareImageView = ViewBindings.findChildViewById(rootView, id);
      if (squareImageView == null) {
        break missingId;
      }

      id = R.id.multi_state_qr;
      MultiStateFrameLayout multiStateLayout = ViewBindings.findChildViewById(rootView, id);
      if (multiStateLayout == null) {
        break missingId;
      }

      id = R.id.relative_layout;
      RelativeLayout relativeLayout = ViewBindings.findChildViewById(rootView, id);
      if (relativeLayout == null) {
        break missingId;
      }

      id = R.id.primary_text;
      TextView primaryText = ViewBindings.findChildViewById(rootView, id);
      if (primaryText == null) {
        break missingId;
      }

      id = R.id.secondary_text;
      TextView secondaryText = ViewBindings.findChildViewById(rootView, id);
      if (secondaryText == null) {
        break missingId;
      }

      id = R.id.tertiary_text;
      TextView tertiaryText = ViewBindings.findChildViewById(rootView, id);
      if (tertiaryText == null) {
        break missingId;
      }

      // Casting throws ClassCastException if the layout's root is not a LinearLayout.
      return new FragmentQrToolbarBinding((LinearLayout) rootView, imageView, squareImageView,
          multiStateLayout, relativeLayout, primaryText, secondaryText, tertiaryText);
    }
    // For example, a missing square_image_view leaves id at R.id.square_image_view, and
    // getResourceName renders it as package:id/square_image_view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
