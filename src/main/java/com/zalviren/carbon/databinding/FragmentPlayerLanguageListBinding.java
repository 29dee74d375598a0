/*
 * Wraps the views of fragment_player_language_list. inflate creates the tree, and bind resolves a
 * toolbar include, a state layout, a list and a search frame by id, in that order. The toolbar
 * view is converted by LayoutToolbarBinding.bind as soon as it is found, before the other lookups
 * run. Lookups stop at the first absent id, and that id's resource name goes into the thrown
 * NullPointerException.
 */
package com.zalviren.carbon.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalviren.carbon.R;
import com.drarerex.frame.view.helper.MultiStateFrameLayout;
import com.drarerex.frame.view.helper.SearchViewFrame;

/**
 * Binds layout fragment_player_language_list. The toolbar is an included layout wrapped in its own LayoutToolbarBinding.
 */
public final class FragmentPlayerLanguageListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LayoutToolbarBinding toolbarBinding;

  @NonNull
  public final MultiStateFrameLayout stateLayout;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SearchViewFrame searchView;

  private FragmentPlayerLanguageListBinding(@NonNull LinearLayout rootView,
      @NonNull LayoutToolbarBinding toolbarBinding, @NonNull MultiStateFrameLayout stateLayout,
      @NonNull RecyclerView recyclerView, @NonNull SearchViewFrame searchView) {
    this.rootView = rootView;
    this.toolbarBinding = toolbarBinding;
    this.stateLayout = stateLayout;
    this.recyclerView = recyclerView;
    this.searchView = searchView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPlayerLanguageListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent is passed only so that its layout params apply. Attaching is done manually just
    // below, so attachToParent true needs a non-null parent or addView throws.
    View root = inflater.inflate(R.layout.fragment_player_language_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPlayerLanguageListBinding bind(@NonNull View rootView) {
    // The first required view that is missing breaks out with its id.
    int id;
    missingId: {
      id = R.id.t4;
      View toolbarBinding = ViewBindings.findChildViewById(rootView, id);
      if (toolbarBinding == null) {
        break missingId;
      }
      // The nested bind runs here, before Q5, t7 and b8 are checked, so any exception it raises
      // surfaces ahead of those ids.
      LayoutToolbarBinding binding_toolbarBinding = LayoutToolbarBinding.bind(toolbarBinding);

      id = R.id.Q5;
      MultiStateFrameLayout stateLayout = ViewBindings.findChildViewById(rootView, id);
      if (stateLayout == null) {
        break missingId;
      }

      id = R.id.t7;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.b8;
      SearchViewFrame searchView = ViewBindings.findChildViewById(rootView, id);
      if (searchView == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only after all four lookups succeed, so a root of another
      // type fails with ClassCastException at this point.
      return new FragmentPlayerLanguageListBinding((LinearLayout) rootView,
          binding_toolbarBinding, stateLayout, recyclerView, searchView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
