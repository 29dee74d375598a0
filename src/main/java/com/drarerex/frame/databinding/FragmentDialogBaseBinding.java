/*
 * Binds a dialog layout with a LinearLayout root holding a message TextView and a title TextView.
 * Only the three-argument inflate() exists, so callers always choose a parent and whether to
 * attach. bind() resolves the message view, then the title view, and throws on the first one
 * missing.
 */
package com.drarerex.frame.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.drarerex.frame.R;

public final class FragmentDialogBaseBinding implements ViewBinding {

  @NonNull
  private final LinearLayout rootView;

  /**
   * Alias of the root LinearLayout rather than a nested container.
   */
  @NonNull
  public final LinearLayout containerLayout;

  @NonNull
  public final TextView messageView;

  @NonNull
  public final TextView titleView;

  private FragmentDialogBaseBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout containerLayout, @NonNull TextView messageView,
      @NonNull TextView titleView) {
    this.rootView = rootView;
    this.containerLayout = containerLayout;
    this.messageView = messageView;
    this.titleView = titleView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDialogBaseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.f, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDialogBaseBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The root is cast before any lookup, so a wrong root type fails with ClassCastException
      // before missing children are checked.
      LinearLayout containerLayout = (LinearLayout) rootView;

      id = R.id.s;
      TextView messageView = ViewBindings.findChildViewById(rootView, id);
      if (messageView == null) {
        break missingId;
      }

      // Reached only once the message view exists; if the title is then missing, the error names
      // this id.
      id = R.id.x;
      TextView titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      return new FragmentDialogBaseBinding((LinearLayout) rootView, containerLayout, messageView,
          titleView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
