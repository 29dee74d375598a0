/*
 * Binds a LinearLayout root, which also serves as the content container, to one TextView child
 * found by ID. bind first takes the root as content, then requires the child and throws if it is
 * absent.
 */
package com.zalviren.carbon.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalviren.carbon.R;

public final class LayoutYourTimeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout content;

  @NonNull
  public final TextView timeView;

  private LayoutYourTimeBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout content,
      @NonNull TextView timeView) {
    this.rootView = rootView;
    this.content = content;
    this.timeView = timeView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutYourTimeBinding bind(@NonNull View rootView) {
    // content is the root itself rather than a separate child, so a root of any other type throws
    // ClassCastException here.
    LinearLayout content = (LinearLayout) rootView;

    int id = R.id.Lb;
    TextView timeView = ViewBindings.findChildViewById(rootView, id);
    if (timeView == null) {
      // Names the missing view by its resource name in the exception message.
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    return new LayoutYourTimeBinding((LinearLayout) rootView, content, timeView);
  }
}
