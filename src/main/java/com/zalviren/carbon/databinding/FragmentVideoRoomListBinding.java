/*
 * Binds the video room list layout, rooted at a FrameLayout, to an image, two separate multi-state
 * containers, a RecyclerView, a SearchView and a TextView, each found by id. The frameLayout field
 * is the root itself. bind either builds the binding from all of them or throws naming the first
 * id that was missing.
 */
package com.zalviren.carbon.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalviren.carbon.R;
import com.drarerex.frame.view.helper.MultiStateFrameLayout;

public final class FragmentVideoRoomListBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout frameLayout;

  @NonNull
  public final ImageView imageView;

  /**
   * The two MultiStateFrameLayout fields come from different ids, so each refers to its own
   * container.
   */
  @NonNull
  public final MultiStateFrameLayout firstMultiStateFrameLayout;

  @NonNull
  public final MultiStateFrameLayout secondMultiStateFrameLayout;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * This is the androidx appcompat SearchView; a framework SearchView under the same id would fail
   * the cast in bind.
   */
  @NonNull
  public final SearchView searchView;

  @NonNull
  public final TextView textView;

  private FragmentVideoRoomListBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout frameLayout, @NonNull ImageView imageView,
      @NonNull MultiStateFrameLayout firstMultiStateFrameLayout,
      @NonNull MultiStateFrameLayout secondMultiStateFrameLayout,
      @NonNull RecyclerView recyclerView, @NonNull SearchView searchView,
      @NonNull TextView textView) {
    this.rootView = rootView;
    this.frameLayout = frameLayout;
    this.imageView = imageView;
    this.firstMultiStateFrameLayout = firstMultiStateFrameLayout;
    this.secondMultiStateFrameLayout = secondMultiStateFrameLayout;
    this.recyclerView = recyclerView;
    this.searchView = searchView;
    this.textView = textView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentVideoRoomListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false so the layout root is returned; a true attachToParent then needs a
    // non-null parent for addView.
    View root = inflater.inflate(R.layout.e1, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentVideoRoomListBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id for the error below.
    int id;
    missingId: {
      // Cast from the root before any id is assigned, which compiles because nothing breaks until
      // id is set; a root that is not a FrameLayout fails here first.
      FrameLayout frameLayout = (FrameLayout) rootView;

      id = R.id.V2;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      // id is set before every lookup so a break leaves it on the missing view; if R.id.K6 is
      // found and R.id.L6 is not, the message names the second.
      id = R.id.K6;
      MultiStateFrameLayout firstMultiStateFrameLayout = ViewBindings.findChildViewById(rootView, id);
      if (firstMultiStateFrameLayout == null) {
        break missingId;
      }

      id = R.id.L6;
      MultiStateFrameLayout secondMultiStateFrameLayout = ViewBindings.findChildViewById(rootView, id);
      if (secondMultiStateFrameLayout == null) {
        break missingId;
      }

      id = R.id.F7;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.b8;
      SearchView searchView = ViewBindings.findChildViewById(rootView, id);
      if (searchView == null) {
        break missingId;
      }

      id = R.id.Db;
      TextView textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      return new FragmentVideoRoomListBinding((FrameLayout) rootView, frameLayout, imageView,
          firstMultiStateFrameLayout, secondMultiStateFrameLayout, recyclerView, searchView,
          textView);
    }
    // getResourceName converts the failing id into its full name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
