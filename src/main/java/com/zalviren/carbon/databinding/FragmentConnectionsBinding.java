/*
 * Holds typed references to the views of the connections list layout: toolbar images, two
 * MultiStateFrameLayout containers, a RecyclerView, a SearchView, a SwipeRefreshLayout, the
 * toolbar title and a divider. inflate builds the tree from R.layout.fragment_connections and
 * passes it to bind. bind resolves the ten required children by id and hands them to the private
 * constructor, or throws naming the first id it could not find. The root must be a FrameLayout and
 * is exposed as both rootView and frameContainer.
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
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalviren.carbon.R;
import com.drarerex.frame.view.helper.MultiStateFrameLayout;

public final class FragmentConnectionsBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout frameContainer;

  @NonNull
  public final ImageView imageFilter;

  @NonNull
  public final ImageView imageBack;

  @NonNull
  public final ImageView imageAdd;

  @NonNull
  public final MultiStateFrameLayout stateLayout;

  /**
   * The two state layouts come from different ids: stateLayout from connections_state_layout and
   * listStateLayout from list_state_layout.
   */
  @NonNull
  public final MultiStateFrameLayout listStateLayout;

  @NonNull
  public final RecyclerView recyclerConnections;

  @NonNull
  public final SearchView searchView;

  @NonNull
  public final SwipeRefreshLayout swipeRefresh;

  @NonNull
  public final TextView textToolbarTitle;

  /**
   * Kept as a plain View, so any view type at R.id.divder is accepted; the field name follows that
   * id's spelling.
   */
  @NonNull
  public final View divder;

  private FragmentConnectionsBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout frameContainer, @NonNull ImageView imageFilter,
      @NonNull ImageView imageBack, @NonNull ImageView imageAdd,
      @NonNull MultiStateFrameLayout stateLayout, @NonNull MultiStateFrameLayout listStateLayout,
      @NonNull RecyclerView recyclerConnections, @NonNull SearchView searchView,
      @NonNull SwipeRefreshLayout swipeRefresh, @NonNull TextView textToolbarTitle,
      @NonNull View divder) {
    this.rootView = rootView;
    this.frameContainer = frameContainer;
    this.imageFilter = imageFilter;
    this.imageBack = imageBack;
    this.imageAdd = imageAdd;
    this.stateLayout = stateLayout;
    this.listStateLayout = listStateLayout;
    this.recyclerConnections = recyclerConnections;
    this.searchView = searchView;
    this.swipeRefresh = swipeRefresh;
    this.textToolbarTitle = textToolbarTitle;
    this.divder = divder;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentConnectionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached with parent supplying only layout parameters; attaching is done by
    // addView, which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_connections, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentConnectionsBinding bind(@NonNull View rootView) {
    // Set before every lookup so that, after a break, it holds the id of the view that was
    // missing.
    int id;
    // Every failed lookup breaks out of this labelled block to the error code below, so the
    // constructor runs only when all ten views were found.
    missingId: {
      // The root view is also exposed as a public field.
      FrameLayout frameContainer = (FrameLayout) rootView;

      id = R.id.image_filter;
      ImageView imageFilter = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (imageFilter == null) {
        break missingId;
      }

      id = R.id.image_back;
      ImageView imageBack = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (imageBack == null) {
        break missingId;
      }

      id = R.id.image_add;
      ImageView imageAdd = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (imageAdd == null) {
        break missingId;
      }

      // The field is stateLayout but the id is connections_state_layout; a layout change must keep
      // that id for this lookup to succeed.
      id = R.id.connections_state_layout;
      MultiStateFrameLayout stateLayout =
          (MultiStateFrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (stateLayout == null) {
        break missingId;
      }

      id = R.id.list_state_layout;
      MultiStateFrameLayout listStateLayout =
          (MultiStateFrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (listStateLayout == null) {
        break missingId;
      }

      id = R.id.recycler_connections;
      RecyclerView recyclerConnections =
          (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (recyclerConnections == null) {
        break missingId;
      }

      id = R.id.search_view;
      SearchView searchView = (SearchView) ViewBindings.findChildViewById(rootView, id);
      if (searchView == null) {
        break missingId;
      }

      id = R.id.swipe_refresh;
      SwipeRefreshLayout swipeRefresh =
          (SwipeRefreshLayout) ViewBindings.findChildViewById(rootView, id);
      if (swipeRefresh == null) {
        break missingId;
      }

      id = R.id.text_toolbar_title;
      TextView textToolbarTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textToolbarTitle == null) {
        break missingId;
      }

      id = R.id.divder;
      // No cast is applied here, so this step fails only when the id is absent, never for a view
      // of the wrong type.
      View divder = ViewBindings.findChildViewById(rootView, id);
      if (divder == null) {
        break missingId;
      }

      // The root is passed as both rootView and frameContainer.
      return new FragmentConnectionsBinding(frameContainer, frameContainer, imageFilter,
          imageBack, imageAdd, stateLayout, listStateLayout, recyclerConnections, searchView,
          swipeRefresh, textToolbarTitle, divder);
    }
    // Example: if search_view is missing, id still equals R.id.search_view and the message ends
    // with its full resource name, such as "<package>:id/search_view".
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view is reported as NullPointerException with the resource name, raised during
    // bind.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
