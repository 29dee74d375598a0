/*
 * Gives typed access to the fragment_rating_detail layout, whose root is a RelativeLayout. inflate
 * creates the tree and hands it to bind. bind resolves ten child views in a fixed order: a
 * ComposeView, an EditText, three LinearLayout sections, a MultiStateFrameLayout, a second
 * RelativeLayout, a SwitchMaterial and two TextViews. It then builds the immutable binding, or
 * throws naming the first id it could not find.
 */
package com.zalviren.carbon.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalviren.carbon.R;
import com.google.android.material.switchmaterial.SwitchMaterial;
import com.drarerex.frame.view.helper.MultiStateFrameLayout;

public final class FragmentRatingDetailBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout root;

  @NonNull
  public final ComposeView composeView;

  @NonNull
  public final EditText editText;

  @NonNull
  public final LinearLayout firstSection;

  @NonNull
  public final LinearLayout secondSection;

  @NonNull
  public final LinearLayout thirdSection;

  @NonNull
  public final MultiStateFrameLayout multiStateLayout;

  @NonNull
  public final RelativeLayout panelLayout;

  @NonNull
  public final SwitchMaterial switchMaterial;

  @NonNull
  public final TextView primaryText;

  @NonNull
  public final TextView secondaryText;

  private FragmentRatingDetailBinding(@NonNull RelativeLayout root, @NonNull ComposeView composeView,
      @NonNull EditText editText, @NonNull LinearLayout firstSection,
      @NonNull LinearLayout secondSection, @NonNull LinearLayout thirdSection,
      @NonNull MultiStateFrameLayout multiStateLayout, @NonNull RelativeLayout panelLayout,
      @NonNull SwitchMaterial switchMaterial, @NonNull TextView primaryText,
      @NonNull TextView secondaryText) {
    this.root = root;
    this.composeView = composeView;
    this.editText = editText;
    this.firstSection = firstSection;
    this.secondSection = secondSection;
    this.thirdSection = thirdSection;
    this.multiStateLayout = multiStateLayout;
    this.panelLayout = panelLayout;
    this.switchMaterial = switchMaterial;
    this.primaryText = primaryText;
    this.secondaryText = secondaryText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return root;
  }

  @NonNull
  public static FragmentRatingDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated unattached and added by hand only when attachToParent is true; with a
    // null parent that path would fail at addView.
    View root = inflater.inflate(R.layout.fragment_rating_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRatingDetailBinding bind(@NonNull View rootView) {
    // Each step sets id before its lookup, so when any lookup returns null the labeled block exits
    // with id naming that view and no further lookups run.
    int id;
    missingId: {
      id = R.id.compose_view;
      ComposeView composeView = ViewBindings.findChildViewById(rootView, id);
      if (composeView == null) {
        break missingId;
      }

      id = R.id.edit_text;
      EditText editText = ViewBindings.findChildViewById(rootView, id);
      if (editText == null) {
        break missingId;
      }

      id = R.id.first_section;
      LinearLayout firstSection = ViewBindings.findChildViewById(rootView, id);
      if (firstSection == null) {
        break missingId;
      }

      id = R.id.second_section;
      LinearLayout secondSection = ViewBindings.findChildViewById(rootView, id);
      if (secondSection == null) {
        break missingId;
      }

      id = R.id.third_section;
      LinearLayout thirdSection = ViewBindings.findChildViewById(rootView, id);
      if (thirdSection == null) {
        break missingId;
      }

      // The state layout is looked up by the screen-specific id multi_state_rating, not a generic
      // one.
      id = R.id.multi_state_rating;
      MultiStateFrameLayout multiStateLayout = ViewBindings.findChildViewById(rootView, id);
      if (multiStateLayout == null) {
        break missingId;
      }

      id = R.id.panel_layout;
      RelativeLayout panelLayout = ViewBindings.findChildViewById(rootView, id);
      if (panelLayout == null) {
        break missingId;
      }

      id = R.id.switch_material;
      SwitchMaterial switchMaterial = ViewBindings.findChildViewById(rootView, id);
      if (switchMaterial == null) {
        break missingId;
      }

      // The two text fields use the rating_-prefixed ids, not primary_text and secondary_text, so
      // renaming those ids in the layout means editing these lines.
      id = R.id.rating_primary_text;
      TextView primaryText = ViewBindings.findChildViewById(rootView, id);
      if (primaryText == null) {
        break missingId;
      }

      id = R.id.rating_secondary_text;
      TextView secondaryText = ViewBindings.findChildViewById(rootView, id);
      if (secondaryText == null) {
        break missingId;
      }

      // The root cast and panelLayout are separate RelativeLayouts; panelLayout comes from an id
      // lookup, while the root is the view passed in.
      return new FragmentRatingDetailBinding((RelativeLayout) rootView, composeView, editText,
          firstSection, secondSection, thirdSection, multiStateLayout, panelLayout, switchMaterial,
          primaryText, secondaryText);
    }
    // For example, if switch_material is absent, id still equals R.id.switch_material, and the
    // message ends with package:id/switch_material.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
