/*
 * Holds typed references to the views of the custom component list layout: header images and
 * title, two MultiStateFrameLayout containers, a RecyclerView, a SearchView, the toolbar title and
 * a divider. inflate builds the tree from R.layout.fragment_custom_component_list and passes it to
 * bind. bind resolves the nine required children by id and hands them to the private constructor,
 * or throws naming the first missing id. The root must be a FrameLayout and is exposed as both
 * rootView and frameContainer.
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

public final class FragmentCustomComponentListBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout frameContainer;

  @NonNull
  public final ImageView chatHeaderIcon;

  /**
   * Filled from R.id.image_back, not an id matching its own name.
   */
  @NonNull
  public final ImageView chatHeaderBack;

  /**
   * Cast to LinearLayout in bind, so the view at chat_header_title must be a LinearLayout.
   */
  @NonNull
  public final LinearLayout chatHeaderTitle;

  @NonNull
  public final MultiStateFrameLayout stateLayout;

  /**
   * Comes from component_list_state_layout, while stateLayout comes from component_state_layout.
   */
  @NonNull
  public final MultiStateFrameLayout listStateLayout;

  @NonNull
  public final RecyclerView recyclerComponents;

  @NonNull
  public final SearchView searchView;

  @NonNull
  public final TextView textToolbarTitle;

  /**
   * Kept as a plain View, so any view type at R.id.divder is accepted.
   */
  @NonNull
  public final View divder;

  private FragmentCustomComponentListBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout frameContainer, @NonNull ImageView chatHeaderIcon,
      @NonNull ImageView chatHeaderBack, @NonNull LinearLayout chatHeaderTitle,
      @NonNull MultiStateFrameLayout stateLayout, @NonNull MultiStateFrameLayout listStateLayout,
      @NonNull RecyclerView recyclerComponents, @NonNull SearchView searchView,
      @NonNull TextView textToolbarTitle, @NonNull View divder) {
    this.rootView = rootView;
    this.frameContainer = frameContainer;
    this.chatHeaderIcon = chatHeaderIcon;
    this.chatHeaderBack = chatHeaderBack;
    this.chatHeaderTitle = chatHeaderTitle;
    this.stateLayout = stateLayout;
    this.listStateLayout = listStateLayout;
    this.recyclerComponents = recyclerComponents;
    this.searchView = searchView;
    this.textToolbarTitle = textToolbarTitle;
    this.divder = divder;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCustomComponentListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached, with parent used only for layout parameters; a true attachToParent needs
    // a non-null parent because addView is called on it.
    View root = inflater.inflate(R.layout.fragment_custom_component_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCustomComponentListBinding bind(@NonNull View rootView) {
    // Set before every lookup so that, after a break, it holds the id of the missing view.
    int id;
    // A failed lookup breaks out of this labelled block to the error code below; the root cast
    // does not set id, so a non-FrameLayout root throws ClassCastException instead.
    missingId: {
      // The root view is also exposed as a public field.
      FrameLayout frameContainer = (FrameLayout) rootView;

      id = R.id.chat_header_icon;
      ImageView chatHeaderIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (chatHeaderIcon == null) {
        break missingId;
      }

      // The id is image_back while the field is chatHeaderBack; the layout must keep the
      // image_back id for this lookup.
      id = R.id.image_back;
      ImageView chatHeaderBack = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (chatHeaderBack == null) {
        break missingId;
      }

      id = R.id.chat_header_title;
      LinearLayout chatHeaderTitle = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (chatHeaderTitle == null) {
        break missingId;
      }

      // stateLayout is filled from component_state_layout.
      id = R.id.component_state_layout;
      MultiStateFrameLayout stateLayout =
          (MultiStateFrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (stateLayout == null) {
        break missingId;
      }

      id = R.id.component_list_state_layout;
      MultiStateFrameLayout listStateLayout =
          (MultiStateFrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (listStateLayout == null) {
        break missingId;
      }

      id = R.id.recycler_components;
      RecyclerView recyclerComponents =
          (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (recyclerComponents == null) {
        break missingId;
      }

      id = R.id.search_view;
      SearchView searchView = (SearchView) ViewBindings.findChildViewById(rootView, id);
      if (searchView == null) {
        break missingId;
      }

      id = R.id.text_toolbar_title;
      TextView textToolbarTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textToolbarTitle == null) {
        break missingId;
      }

      // No cast here, so this step fails only when the id is absent.
      id = R.id.divder;
      View divder = ViewBindings.findChildViewById(rootView, id);
      if (divder == null) {
        break missingId;
      }

      // The root fills both rootView and frameContainer.
      return new FragmentCustomComponentListBinding(frameContainer, frameContainer,
          chatHeaderIcon, chatHeaderBack, chatHeaderTitle, stateLayout, listStateLayout,
          recyclerComponents, searchView, textToolbarTitle, divder);
    }
    // Example: if recycler_components is absent, id still holds R.id.recycler_components and the
    // message ends with its full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view is reported as NullPointerException during bind, not when the field is first
    // used.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
