/*
 * Gives typed access to the rating row layout: inflate builds the row from R.layout.r and passes
 * it to bind, which looks up the compose view and two text views by id and wraps them with the
 * root. The root LinearLayout is both getRoot() and rowContainer, so the two refer to the same
 * view. If a child is missing, bind throws NullPointerException naming that child's resource id.
 */
package com.drarerex.frame.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.drarerex.frame.R;

public final class LayoutRatingRowViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout root;

  @NonNull
  public final ComposeView composeView;

  @NonNull
  public final LinearLayout rowContainer;

  @NonNull
  public final TextView firstText;

  @NonNull
  public final TextView secondText;

  private LayoutRatingRowViewBinding(@NonNull LinearLayout root,
      @NonNull ComposeView composeView, @NonNull LinearLayout rowContainer,
      @NonNull TextView firstText, @NonNull TextView secondText) {
    this.root = root;
    this.composeView = composeView;
    this.rowContainer = rowContainer;
    this.firstText = firstText;
    this.secondText = secondText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static LayoutRatingRowViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false and then adding by hand keeps the returned root equal to
    // the inflated row. With attachToParent true, parent must be non-null or addView throws.
    View root = inflater.inflate(R.layout.r, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutRatingRowViewBinding bind(@NonNull View rootView) {
    // id always holds the id being searched, so after a break it names the first missing view.
    // Lookups run in the order c, v, w.
    int id;
    missingId: {
      id = R.id.c;
      ComposeView composeView = ViewBindings.findChildViewById(rootView, id);
      if (composeView == null) {
        break missingId;
      }

      // A root that is not a LinearLayout fails here with ClassCastException before either text
      // view is searched.
      LinearLayout rowContainer = (LinearLayout) rootView;

      id = R.id.v;
      TextView firstText = ViewBindings.findChildViewById(rootView, id);
      if (firstText == null) {
        break missingId;
      }

      id = R.id.w;
      TextView secondText = ViewBindings.findChildViewById(rootView, id);
      if (secondText == null) {
        break missingId;
      }

      return new LayoutRatingRowViewBinding((LinearLayout) rootView, composeView, rowContainer,
          firstText, secondText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
