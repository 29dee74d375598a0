/*
 * Gives typed access to the R.layout.l0 layout, whose root FrameLayout is also exposed as frame.
 * inflate creates the tree and passes its root to bind, which looks up seven children in a fixed
 * order. For the child at R.id.r4, the found view goes to LayoutStreamDetailRowsBinding.bind, so
 * that section is exposed as its own nested binding. The first id that cannot be found is reported
 * in a NullPointerException.
 */
package com.zalviren.carbon.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalviren.carbon.R;
import com.drarerex.frame.view.helper.MultiStateFrameLayout;

public final class FragmentLiveStreamDetailBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout frame;

  @NonNull
  public final ImageView imageOne;

  @NonNull
  public final ImageView imageTwo;

  /**
   * A nested binding rather than a view: it is built from the view found at R.id.r4, and that
   * section's own views are reached through it.
   */
  @NonNull
  public final LayoutStreamDetailRowsBinding rowsBinding;

  @NonNull
  public final LinearLayout linearLayout;

  /**
   * Looked up as a child at R.id.N5, so it is a different object from the root.
   */
  @NonNull
  public final MultiStateFrameLayout multiState;

  @NonNull
  public final RelativeLayout relativeLayout;

  @NonNull
  public final TextView textView;

  private FragmentLiveStreamDetailBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout frame, @NonNull ImageView imageOne, @NonNull ImageView imageTwo,
      @NonNull LayoutStreamDetailRowsBinding rowsBinding, @NonNull LinearLayout linearLayout,
      @NonNull MultiStateFrameLayout multiState, @NonNull RelativeLayout relativeLayout,
      @NonNull TextView textView) {
    this.rootView = rootView;
    this.frame = frame;
    this.imageOne = imageOne;
    this.imageTwo = imageTwo;
    this.rowsBinding = rowsBinding;
    this.linearLayout = linearLayout;
    this.multiState = multiState;
    this.relativeLayout = relativeLayout;
    this.textView = textView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLiveStreamDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching gives parent-suited layout parameters and returns
    // this layout's root; attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.l0, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLiveStreamDetailBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      // The root is cast before any lookup, so a root of the wrong type throws ClassCastException
      // before any id is searched.
      FrameLayout frame = (FrameLayout) rootView;

      id = R.id.g3;
      ImageView imageOne = ViewBindings.findChildViewById(rootView, id);
      if (imageOne == null) {
        break missingId;
      }

      id = R.id.B3;
      ImageView imageTwo = ViewBindings.findChildViewById(rootView, id);
      if (imageTwo == null) {
        break missingId;
      }

      id = R.id.r4;
      // Fetched as a plain View because only its presence is checked here; typed access comes from
      // the nested bind that follows.
      View rowsBinding = ViewBindings.findChildViewById(rootView, id);
      if (rowsBinding == null) {
        break missingId;
      }
      // Runs before the remaining lookups, so an exception from the nested bind leaves this method
      // even when later ids are also missing.
      LayoutStreamDetailRowsBinding binding_rowsBinding = LayoutStreamDetailRowsBinding.bind(rowsBinding);

      id = R.id.f5;
      LinearLayout linearLayout = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout == null) {
        break missingId;
      }

      id = R.id.N5;
      MultiStateFrameLayout multiState = ViewBindings.findChildViewById(rootView, id);
      if (multiState == null) {
        break missingId;
      }

      id = R.id.J7;
      RelativeLayout relativeLayout = ViewBindings.findChildViewById(rootView, id);
      if (relativeLayout == null) {
        break missingId;
      }

      id = R.id.va;
      TextView textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      return new FragmentLiveStreamDetailBinding((FrameLayout) rootView, frame, imageOne, imageTwo,
          binding_rowsBinding, linearLayout, multiState, relativeLayout, textView);
    }
    // id holds whichever of the seven lookups failed first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
