/*
 * Binds a date picker row with a LinearLayout root, two ImageViews and one TextView. bind looks up
 * the three children by ID in order and either builds the binding or throws naming the first
 * missing ID.
 */
package com.zalviren.carbon.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalviren.carbon.R;

public final class LayoutCalendarDatePickerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imageView1;

  @NonNull
  public final ImageView imageView2;

  @NonNull
  public final TextView textView;

  private LayoutCalendarDatePickerBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView imageView1, @NonNull ImageView imageView2, @NonNull TextView textView) {
    this.rootView = rootView;
    this.imageView1 = imageView1;
    this.imageView2 = imageView2;
    this.textView = textView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Lookups run imageView1, imageView2, then textView; if R.id.y3 is found but R.id.S3 is not, the
   * message names R.id.S3 and the TextView lookup is skipped.
   */
  @NonNull
  public static LayoutCalendarDatePickerBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.y3;
      ImageView imageView1 = ViewBindings.findChildViewById(rootView, id);
      if (imageView1 == null) {
        break missingId;
      }

      id = R.id.S3;
      ImageView imageView2 = ViewBindings.findChildViewById(rootView, id);
      if (imageView2 == null) {
        break missingId;
      }

      id = R.id.Za;
      TextView textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      // The cast to LinearLayout happens last, after all three children were found.
      return new LayoutCalendarDatePickerBinding((LinearLayout) rootView, imageView1, imageView2,
          textView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
