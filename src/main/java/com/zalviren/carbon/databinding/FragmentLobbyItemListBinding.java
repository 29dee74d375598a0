/*
 * Wraps the views of one layout in a single object so callers reach each required child through a
 * typed field instead of repeated lookups. A caller either uses inflate, which inflates the layout
 * and passes the new root to bind, or calls bind directly on a view already inflated from that
 * layout. bind looks up the children by ID in a fixed order and either builds the instance or
 * throws, naming the first ID it could not find.
 */
package com.zalviren.carbon.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalviren.carbon.R;
import com.drarerex.frame.view.helper.MultiStateFrameLayout;

/**
 * Holds the views of layout R.layout.r0. Each field is set once by the private constructor, so
 * instances come only from inflate or bind and never hold a null view.
 */
public final class FragmentLobbyItemListBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Same object as rootView: bind gets it by casting the root, not by an ID lookup.
   */
  @NonNull
  public final FrameLayout frameLayout;

  @NonNull
  public final MultiStateFrameLayout multiStateLayout;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final TextView titleText;

  private FragmentLobbyItemListBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout frameLayout, @NonNull MultiStateFrameLayout multiStateLayout,
      @NonNull RecyclerView recyclerView, @NonNull TextView subtitleText,
      @NonNull TextView titleText) {
    this.rootView = rootView;
    this.frameLayout = frameLayout;
    this.multiStateLayout = multiStateLayout;
    this.recyclerView = recyclerView;
    this.subtitleText = subtitleText;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLobbyItemListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false makes the call return the new layout root rather than
    // parent, which bind needs; parent is still passed so the root gets layout params suited to
    // it. When attachToParent is true, parent must be non-null because it is used directly.
    View root = inflater.inflate(R.layout.r0, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLobbyItemListBinding bind(@NonNull View rootView) {
    int id;
    // Any break out of this labeled block skips the return and falls to the error path, with id
    // holding the ID whose lookup just failed.
    missingId: {
      // Throws ClassCastException if the given root is not a FrameLayout.
      FrameLayout frameLayout = (FrameLayout) rootView;

      id = R.id.t6;
      MultiStateFrameLayout multiStateLayout = ViewBindings.findChildViewById(rootView, R.id.t6);
      if (multiStateLayout == null) {
        break missingId;
      }

      id = R.id.s7;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, R.id.s7);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.jb;
      TextView subtitleText = ViewBindings.findChildViewById(rootView, R.id.jb);
      if (subtitleText == null) {
        break missingId;
      }

      id = R.id.ub;
      TextView titleText = ViewBindings.findChildViewById(rootView, R.id.ub);
      if (titleText == null) {
        break missingId;
      }

      return new FragmentLobbyItemListBinding((FrameLayout) rootView, frameLayout, multiStateLayout, recyclerView, subtitleText, titleText);
    }
    // Only the first missing ID in lookup order is reported; if both t6 and s7 are absent, the
    // break happens at t6 and the message names t6.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
