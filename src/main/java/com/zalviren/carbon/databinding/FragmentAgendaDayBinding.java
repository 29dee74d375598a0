/*
 * Binds a layout with a LinearLayout root, a FrameLayout container and a HorizontalDateView. bind
 * finds both children below the root and throws for the first one missing, while inflate only
 * creates the tree and calls bind.
 */
package com.zalviren.carbon.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalviren.carbon.R;
import com.zalviren.carbon.provider.widget.HorizontalDateView;

public final class FragmentAgendaDayBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout container;

  @NonNull
  public final HorizontalDateView dateView;

  private FragmentAgendaDayBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout container, @NonNull HorizontalDateView dateView) {
    this.rootView = rootView;
    this.container = container;
    this.dateView = dateView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAgendaDayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent without attaching gives the root the parent's layout params. A true
    // attachToParent then needs a non-null parent for the addView call.
    View root = inflater.inflate(R.layout.v, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAgendaDayBinding bind(@NonNull View rootView) {
    // A missing child view breaks out of the block with its id in "id".
    int id;
    missingId: {
      // container is checked before dateView, so if both are missing only g1 is named in the
      // exception.
      id = R.id.g1;
      FrameLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.M2;
      HorizontalDateView dateView = ViewBindings.findChildViewById(rootView, id);
      if (dateView == null) {
        break missingId;
      }

      // The root is cast only after both lookups succeed. A root that is not a LinearLayout
      // therefore surfaces as a ClassCastException only when both children exist.
      return new FragmentAgendaDayBinding((LinearLayout) rootView, container, dateView);
    }
    // Reached only via a break, so id still holds whichever lookup last failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
