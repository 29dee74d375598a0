/*
 * Wraps the fragment_region_detail_toolbar layout, whose root is a FrameLayout. bind casts that
 * root and then finds a toolbar frame, two LinearLayout sections and a MultiStateFrameLayout by
 * id. inflate only creates the tree and delegates to bind.
 */
package com.zalviren.carbon.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalviren.carbon.R;
import com.drarerex.frame.view.helper.MultiStateFrameLayout;

public final class FragmentRegionDetailToolbarBinding implements ViewBinding {
  @NonNull
  private final FrameLayout root;

  @NonNull
  public final FrameLayout contentFrame;

  @NonNull
  public final FrameLayout toolbarFrame;

  @NonNull
  public final LinearLayout firstSection;

  @NonNull
  public final LinearLayout secondSection;

  @NonNull
  public final MultiStateFrameLayout multiStateLayout;

  /**
   * contentFrame and root receive the same object, so changes made through either affect one view.
   */
  private FragmentRegionDetailToolbarBinding(@NonNull FrameLayout root,
      @NonNull FrameLayout contentFrame, @NonNull FrameLayout toolbarFrame,
      @NonNull LinearLayout firstSection, @NonNull LinearLayout secondSection,
      @NonNull MultiStateFrameLayout multiStateLayout) {
    this.root = root;
    this.contentFrame = contentFrame;
    this.toolbarFrame = toolbarFrame;
    this.firstSection = firstSection;
    this.secondSection = secondSection;
    this.multiStateLayout = multiStateLayout;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return root;
  }

  @NonNull
  public static FragmentRegionDetailToolbarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is deferred to the addView below, which requires a non-null parent when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_region_detail_toolbar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRegionDetailToolbarBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The root view itself doubles as the content frame.
      FrameLayout contentFrame = (FrameLayout) rootView;

      // Because the cast above runs first, a root that is not a FrameLayout throws
      // ClassCastException before any id is checked.
      id = R.id.toolbar_frame;
      FrameLayout toolbarFrame = ViewBindings.findChildViewById(rootView, id);
      if (toolbarFrame == null) {
        break missingId;
      }

      id = R.id.region_first_section;
      LinearLayout firstSection = ViewBindings.findChildViewById(rootView, id);
      if (firstSection == null) {
        break missingId;
      }

      id = R.id.region_second_section;
      LinearLayout secondSection = ViewBindings.findChildViewById(rootView, id);
      if (secondSection == null) {
        break missingId;
      }

      // The state layout uses the id multi_state_region, which is specific to this screen.
      id = R.id.multi_state_region;
      MultiStateFrameLayout multiStateLayout = ViewBindings.findChildViewById(rootView, id);
      if (multiStateLayout == null) {
        break missingId;
      }

      // The second cast of rootView matches the first, so root and contentFrame are identical.
      return new FragmentRegionDetailToolbarBinding((FrameLayout) rootView, contentFrame,
          toolbarFrame, firstSection, secondSection, multiStateLayout);
    }
    // For example, a missing region_second_section leaves id at R.id.region_second_section, and
    // the exception names package:id/region_second_section.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
