/*
 * Gathers typed references to a FrameLayout-rooted layout with an EditText, a FrameLayout, an
 * ImageView, a TextView, a RelativeLayout and two plain views, plus the root exposed as container.
 * inflate creates the tree from R.layout.j1 and passes it to bind, which resolves the seven
 * children one by one and throws with the resource name of the first missing view. Callers thus
 * get either a binding whose fields are all set or an exception.
 */
package com.zalviren.carbon.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalviren.carbon.R;

public final class FragmentWallToolbarBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final EditText searchInput;

  /**
   * Refers to the same view as rootView; no lookup is made for it.
   */
  @NonNull
  public final FrameLayout container;

  @NonNull
  public final FrameLayout leftContainer;

  @NonNull
  public final ImageView iconImage;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final RelativeLayout searchLayout;

  /**
   * Typed only as View, so any view class under this id satisfies the binding.
   */
  @NonNull
  public final View topDivider;

  @NonNull
  public final View bottomDivider;

  private FragmentWallToolbarBinding(@NonNull FrameLayout rootView, @NonNull EditText searchInput,
      @NonNull FrameLayout container, @NonNull FrameLayout leftContainer,
      @NonNull ImageView iconImage, @NonNull TextView titleText,
      @NonNull RelativeLayout searchLayout, @NonNull View topDivider,
      @NonNull View bottomDivider) {
    this.rootView = rootView;
    this.searchInput = searchInput;
    this.container = container;
    this.leftContainer = leftContainer;
    this.iconImage = iconImage;
    this.titleText = titleText;
    this.searchLayout = searchLayout;
    this.topDivider = topDivider;
    this.bottomDivider = bottomDivider;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentWallToolbarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout params only; the explicit addView below runs when attachToParent is
    // true and then needs parent to be non-null.
    View root = inflater.inflate(R.layout.j1, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentWallToolbarBinding bind(@NonNull View rootView) {
    int id;
    // Leaves the block with the id of the first missing view.
    missingId: {
      id = R.id.D0;
      EditText searchInput = ViewBindings.findChildViewById(rootView, id);
      if (searchInput == null) {
        break missingId;
      }

      id = R.id.F2;
      FrameLayout leftContainer = ViewBindings.findChildViewById(rootView, id);
      if (leftContainer == null) {
        break missingId;
      }

      // The root is cast directly to FrameLayout after the first two lookups; a root of another
      // type throws ClassCastException here.
      FrameLayout container = (FrameLayout) rootView;

      id = R.id.Y2;
      ImageView iconImage = ViewBindings.findChildViewById(rootView, id);
      if (iconImage == null) {
        break missingId;
      }

      id = R.id.M7;
      RelativeLayout searchLayout = ViewBindings.findChildViewById(rootView, id);
      if (searchLayout == null) {
        break missingId;
      }

      id = R.id.cb;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // The ids for the two plain views also appear in the post detail binding; each lookup
      // searches only this root's tree, so the shared ids do not clash.
      id = R.id.Zb;
      View topDivider = ViewBindings.findChildViewById(rootView, id);
      if (topDivider == null) {
        break missingId;
      }

      id = R.id.ac;
      View bottomDivider = ViewBindings.findChildViewById(rootView, id);
      if (bottomDivider == null) {
        break missingId;
      }

      return new FragmentWallToolbarBinding((FrameLayout) rootView, searchInput, container,
          leftContainer, iconImage, titleText, searchLayout, topDivider, bottomDivider);
    }
    // id keeps the value of the failed lookup when control breaks out of the block, so the message
    // names exactly that view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
