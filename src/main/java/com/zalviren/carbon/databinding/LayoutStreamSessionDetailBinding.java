/*
 * Binds a layout rooted in a FlexboxLayout to three TextView children, looked up by ID under the
 * root. bind resolves the children in order and constructs the binding only when every one is
 * found; otherwise it throws, naming the missing ID.
 */
package com.zalviren.carbon.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalviren.carbon.R;
import com.google.android.flexbox.FlexboxLayout;

public final class LayoutStreamSessionDetailBinding implements ViewBinding {
  @NonNull
  private final FlexboxLayout rootView;

  @NonNull
  public final TextView firstText;

  @NonNull
  public final TextView secondText;

  @NonNull
  public final TextView thirdText;

  private LayoutStreamSessionDetailBinding(@NonNull FlexboxLayout rootView,
      @NonNull TextView firstText, @NonNull TextView secondText, @NonNull TextView thirdText) {
    this.rootView = rootView;
    this.firstText = firstText;
    this.secondText = secondText;
    this.thirdText = thirdText;
  }

  @Override
  @NonNull
  public FlexboxLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutStreamSessionDetailBinding bind(@NonNull View rootView) {
    int id;
    // Assigning id before each lookup lets the code after this labeled block report whichever
    // child broke out first.
    missingId: {
      id = R.id.pa;
      TextView firstText = ViewBindings.findChildViewById(rootView, id);
      if (firstText == null) {
        break missingId;
      }

      id = R.id.Hb;
      TextView secondText = ViewBindings.findChildViewById(rootView, id);
      if (secondText == null) {
        break missingId;
      }

      id = R.id.Jb;
      TextView thirdText = ViewBindings.findChildViewById(rootView, id);
      if (thirdText == null) {
        break missingId;
      }

      // The root must itself be the FlexboxLayout, or this cast throws ClassCastException.
      return new LayoutStreamSessionDetailBinding((FlexboxLayout) rootView, firstText, secondText,
          thirdText);
    }
    // A missing view surfaces as a NullPointerException carrying its resource name, not as a null
    // field.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
