/*
 * Binds a reminder button whose views are inflated straight into a parent the caller supplies,
 * with no root of their own. inflate adds the views of R.layout.N2 to parent and then binds on
 * parent, so getRoot returns that parent. bind expects a CheckedImageView and a CheckedTextView
 * beneath whatever view it receives.
 */
package com.zalviren.carbon.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckedTextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalviren.carbon.R;
import com.drarerex.frame.provider.widget.CheckedImageView;

public final class LayoutReminderButtonBinding implements ViewBinding {
  /**
   * Typed as a plain View because bind accepts any view and makes no cast.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final CheckedImageView checkedImageView;

  @NonNull
  public final CheckedTextView checkedTextView;

  private LayoutReminderButtonBinding(@NonNull View rootView,
      @NonNull CheckedImageView checkedImageView, @NonNull CheckedTextView checkedTextView) {
    this.rootView = rootView;
    this.checkedImageView = checkedImageView;
    this.checkedTextView = checkedTextView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * parent is checked explicitly because the two-argument inflate attaches the inflated views to
   * it; the check throws NullPointerException with the message parent before any inflation starts.
   */
  @NonNull
  public static LayoutReminderButtonBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.N2, parent);
    // Binding on parent rather than on a separate root means the lookups cover every child of
    // parent, including children present before this call.
    return bind(parent);
  }

  @NonNull
  public static LayoutReminderButtonBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.N2;
      CheckedImageView checkedImageView = ViewBindings.findChildViewById(rootView, id);
      if (checkedImageView == null) {
        break missingId;
      }

      id = R.id.n4;
      CheckedTextView checkedTextView = ViewBindings.findChildViewById(rootView, id);
      if (checkedTextView == null) {
        break missingId;
      }

      // No cast is made, so any View works as the root as long as both children are found.
      return new LayoutReminderButtonBinding(rootView, checkedImageView, checkedTextView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
