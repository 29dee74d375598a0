/*
 * Binds a LinearLayout root holding two TextViews, found by ID in bind, which throws naming the
 * first one absent. There is no inflate method here, so callers bind a tree created elsewhere.
 */
package com.zalviren.carbon.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalviren.carbon.R;

public final class LayoutSponsorDetailRowsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView textView1;

  @NonNull
  public final TextView textView2;

  private LayoutSponsorDetailRowsBinding(@NonNull LinearLayout rootView, @NonNull TextView textView1,
      @NonNull TextView textView2) {
    this.rootView = rootView;
    this.textView1 = textView1;
    this.textView2 = textView2;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * textView1 comes from R.id.z9 and textView2 from R.id.A9; if only the second is missing, the
   * first lookup succeeds and the message names R.id.A9.
   */
  @NonNull
  public static LayoutSponsorDetailRowsBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.z9;
      TextView textView1 = ViewBindings.findChildViewById(rootView, id);
      if (textView1 == null) {
        break missingId;
      }

      id = R.id.A9;
      TextView textView2 = ViewBindings.findChildViewById(rootView, id);
      if (textView2 == null) {
        break missingId;
      }

      // Reaching this line means both lookups returned views; the LinearLayout cast comes last.
      return new LayoutSponsorDetailRowsBinding((LinearLayout) rootView, textView1, textView2);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
