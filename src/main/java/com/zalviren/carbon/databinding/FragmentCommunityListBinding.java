/*
 * Binds the fragment_community_list layout, whose MultiStateFrameLayout root holds a RatioLayout,
 * a RecyclerView and a TextView. inflate expands the layout and hands the root to bind. bind casts
 * the root, looks up the three children by their community_ ids in a fixed order and passes them
 * to the private constructor. The root serves as both rootView and containerLayout. A missing
 * child stops the lookups and is reported by resource name in a NullPointerException.
 */
package com.zalviren.carbon.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalviren.carbon.R;
import com.drarerex.frame.provider.widget.RatioLayout;
import com.drarerex.frame.view.helper.MultiStateFrameLayout;

public final class FragmentCommunityListBinding implements ViewBinding {
  @NonNull
  private final MultiStateFrameLayout rootView;

  @NonNull
  public final MultiStateFrameLayout containerLayout;

  @NonNull
  public final RatioLayout ratioLayout;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView textView;

  private FragmentCommunityListBinding(@NonNull MultiStateFrameLayout rootView,
      @NonNull MultiStateFrameLayout containerLayout, @NonNull RatioLayout ratioLayout,
      @NonNull RecyclerView recyclerView, @NonNull TextView textView) {
    this.rootView = rootView;
    this.containerLayout = containerLayout;
    this.ratioLayout = ratioLayout;
    this.recyclerView = recyclerView;
    this.textView = textView;
  }

  @Override
  @NonNull
  public MultiStateFrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCommunityListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching, with parent used for layout params. The addView below needs a
    // non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_community_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCommunityListBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // Each lookup first stores its id, so a break leaves the id of the first missing view. If the
    // ratio layout and text view are both missing, the search stops at the ratio layout and only
    // community_ratio_layout is named.
    missingId: {
      // The root is cast before any lookup, so a root of another type fails with
      // ClassCastException before any child is checked.
      MultiStateFrameLayout containerLayout = (MultiStateFrameLayout) rootView;

      id = R.id.community_ratio_layout;
      RatioLayout ratioLayout = ViewBindings.findChildViewById(rootView, id);
      if (ratioLayout == null) {
        break missingId;
      }

      id = R.id.community_recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.community_text_view;
      TextView textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      // Arguments follow the constructor's order, which here matches the lookup order.
      return new FragmentCommunityListBinding((MultiStateFrameLayout) rootView, containerLayout,
          ratioLayout, recyclerView, textView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
