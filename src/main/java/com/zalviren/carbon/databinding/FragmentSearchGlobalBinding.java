/*
 * Binds the fragment_search_global layout, whose root is a LinearLayout. bind finds thirteen
 * children by id in a fixed order: two frames, three icons, a header, two MultiStateFrameLayouts,
 * a RecyclerView, an appcompat SearchView, a TextView and two divider Views. Several field names
 * differ from their ids, so the lookups in bind, not the names, show which layout view each field
 * holds. As in the other bindings, the first missing id ends bind with an exception.
 */
package com.zalviren.carbon.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalviren.carbon.R;
import com.drarerex.frame.view.helper.MultiStateFrameLayout;

public final class FragmentSearchGlobalBinding implements ViewBinding {
  @NonNull
  private final LinearLayout root;

  @NonNull
  public final FrameLayout leftFrame;

  @NonNull
  public final FrameLayout rightFrame;

  /**
   * The three icons are told apart only by their ids first_icon, second_icon and third_icon.
   */
  @NonNull
  public final ImageView firstIcon;

  @NonNull
  public final ImageView secondIcon;

  @NonNull
  public final ImageView thirdIcon;

  @NonNull
  public final LinearLayout headerLayout;

  /**
   * Both state layouts share one class; only their ids multi_state_search_first and
   * multi_state_search_second decide which field gets which.
   */
  @NonNull
  public final MultiStateFrameLayout firstStateLayout;

  @NonNull
  public final MultiStateFrameLayout secondStateLayout;

  @NonNull
  public final RecyclerView resultList;

  /**
   * Unlike fragment_search, this binding expects androidx.appcompat.widget.SearchView, although
   * both look up R.id.search_view.
   */
  @NonNull
  public final SearchView globalSearchView;

  @NonNull
  public final TextView emptyText;

  @NonNull
  public final View firstDivider;

  @NonNull
  public final View secondDivider;

  /**
   * Parameter order must match the call at the end of bind; the two FrameLayouts, three
   * ImageViews, two state layouts and two Views share types, so swapping arguments would still
   * compile.
   */
  private FragmentSearchGlobalBinding(@NonNull LinearLayout root, @NonNull FrameLayout leftFrame,
      @NonNull FrameLayout rightFrame, @NonNull ImageView firstIcon, @NonNull ImageView secondIcon,
      @NonNull ImageView thirdIcon, @NonNull LinearLayout headerLayout,
      @NonNull MultiStateFrameLayout firstStateLayout,
      @NonNull MultiStateFrameLayout secondStateLayout, @NonNull RecyclerView resultList,
      @NonNull SearchView globalSearchView, @NonNull TextView emptyText,
      @NonNull View firstDivider, @NonNull View secondDivider) {
    this.root = root;
    this.leftFrame = leftFrame;
    this.rightFrame = rightFrame;
    this.firstIcon = firstIcon;
    this.secondIcon = secondIcon;
    this.thirdIcon = thirdIcon;
    this.headerLayout = headerLayout;
    this.firstStateLayout = firstStateLayout;
    this.secondStateLayout = secondStateLayout;
    this.resultList = resultList;
    this.globalSearchView = globalSearchView;
    this.emptyText = emptyText;
    this.firstDivider = firstDivider;
    this.secondDivider = secondDivider;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static FragmentSearchGlobalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Addition to parent happens only when attachToParent is true, which then requires a non-null
    // parent.
    View root = inflater.inflate(R.layout.fragment_search_global, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSearchGlobalBinding bind(@NonNull View rootView) {
    int id;
    // id tracks the lookup in progress; a null result breaks out with that id set, and no later
    // view is looked up.
    missingId: {
      id = R.id.left_frame;
      FrameLayout leftFrame = ViewBindings.findChildViewById(rootView, id);
      if (leftFrame == null) {
        break missingId;
      }

      id = R.id.right_frame;
      FrameLayout rightFrame = ViewBindings.findChildViewById(rootView, id);
      if (rightFrame == null) {
        break missingId;
      }

      id = R.id.first_icon;
      ImageView firstIcon = ViewBindings.findChildViewById(rootView, id);
      if (firstIcon == null) {
        break missingId;
      }

      id = R.id.second_icon;
      ImageView secondIcon = ViewBindings.findChildViewById(rootView, id);
      if (secondIcon == null) {
        break missingId;
      }

      id = R.id.third_icon;
      ImageView thirdIcon = ViewBindings.findChildViewById(rootView, id);
      if (thirdIcon == null) {
        break missingId;
      }

      id = R.id.header_layout;
      LinearLayout headerLayout = ViewBindings.findChildViewById(rootView, id);
      if (headerLayout == null) {
        break missingId;
      }

      id = R.id.multi_state_search_first;
      MultiStateFrameLayout firstStateLayout = ViewBindings.findChildViewById(rootView, id);
      if (firstStateLayout == null) {
        break missingId;
      }

      id = R.id.multi_state_search_second;
      MultiStateFrameLayout secondStateLayout = ViewBindings.findChildViewById(rootView, id);
      if (secondStateLayout == null) {
        break missingId;
      }

      // The result list is bound to result_list.
      id = R.id.result_list;
      RecyclerView resultList = ViewBindings.findChildViewById(rootView, id);
      if (resultList == null) {
        break missingId;
      }

      id = R.id.search_view;
      SearchView globalSearchView = ViewBindings.findChildViewById(rootView, id);
      if (globalSearchView == null) {
        break missingId;
      }

      // emptyText comes from R.id.tertiary_text, the same id name the QR toolbar binding uses for
      // its tertiaryText field.
      id = R.id.tertiary_text;
      TextView emptyText = ViewBindings.findChildViewById(rootView, id);
      if (emptyText == null) {
        break missingId;
      }

      // Dividers are typed as plain View, so any widget class under these ids passes.
      id = R.id.first_divider;
      View firstDivider = ViewBindings.findChildViewById(rootView, id);
      if (firstDivider == null) {
        break missingId;
      }

      id = R.id.second_divider;
      View secondDivider = ViewBindings.findChildViewById(rootView, id);
      if (secondDivider == null) {
        break missingId;
      }

      // The root is cast last; a root that is not a LinearLayout throws ClassCastException only
      // after all thirteen lookups pass.
      return new FragmentSearchGlobalBinding((LinearLayout) rootView, leftFrame, rightFrame,
          firstIcon, secondIcon, thirdIcon, headerLayout, firstStateLayout, secondStateLayout,
          resultList, globalSearchView, emptyText, firstDivider, secondDivider);
    }
    // For example, a missing second_divider leaves id at R.id.second_divider, and the message ends
    // with package:id/second_divider.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
