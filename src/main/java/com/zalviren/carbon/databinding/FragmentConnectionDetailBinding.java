/*
 * Holds typed references to the views of the connection detail layout so callers can reach them
 * without repeated lookups. inflate builds the view tree from R.layout.fragment_connection_detail
 * and passes it to bind. bind can also take a tree inflated elsewhere. It resolves every required
 * child by id, then hands them all to the private constructor. The root must be a FrameLayout and
 * is stored twice, as rootView and frameContainer, and every field is final once the binding
 * exists.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalviren.carbon.R;
import com.drarerex.frame.provider.widget.ExpandableTextView;
import com.drarerex.frame.view.helper.MultiStateFrameLayout;

public final class FragmentConnectionDetailBinding implements ViewBinding {
  /**
   * Returned by getRoot; bind passes the same root object here and to frameContainer.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout frameContainer;

  @NonNull
  public final FrameLayout pictureInfoPanel;

  @NonNull
  public final ImageView pictureImage;

  @NonNull
  public final LinearLayout middlePanel;

  @NonNull
  public final LinearLayout bottomPanel;

  @NonNull
  public final LinearLayout leftToRightPanels;

  @NonNull
  public final MultiStateFrameLayout stateLayout;

  @NonNull
  public final TextView textView4;

  @NonNull
  public final TextView connectionIntent;

  @NonNull
  public final TextView connectionMessage;

  @NonNull
  public final TextView picText;

  @NonNull
  public final TextView rightText;

  @NonNull
  public final TextView textTitle;

  /**
   * Typed as ExpandableTextView, so the view at text_description must be that type or the cast in
   * bind throws ClassCastException.
   */
  @NonNull
  public final ExpandableTextView textDescription;

  @NonNull
  public final TextView textToolbarTitle;

  @NonNull
  public final TextView textTitleDate;

  /**
   * Private, so bind is the only path that creates instances, and each field is non-null once
   * construction finishes.
   */
  private FragmentConnectionDetailBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout frameContainer, @NonNull FrameLayout pictureInfoPanel,
      @NonNull ImageView pictureImage, @NonNull LinearLayout middlePanel,
      @NonNull LinearLayout bottomPanel, @NonNull LinearLayout leftToRightPanels,
      @NonNull MultiStateFrameLayout stateLayout, @NonNull TextView textView4,
      @NonNull TextView connectionIntent, @NonNull TextView connectionMessage,
      @NonNull TextView picText, @NonNull TextView rightText, @NonNull TextView textTitle,
      @NonNull ExpandableTextView textDescription, @NonNull TextView textToolbarTitle,
      @NonNull TextView textTitleDate) {
    this.rootView = rootView;
    this.frameContainer = frameContainer;
    this.pictureInfoPanel = pictureInfoPanel;
    this.pictureImage = pictureImage;
    this.middlePanel = middlePanel;
    this.bottomPanel = bottomPanel;
    this.leftToRightPanels = leftToRightPanels;
    this.stateLayout = stateLayout;
    this.textView4 = textView4;
    this.connectionIntent = connectionIntent;
    this.connectionMessage = connectionMessage;
    this.picText = picText;
    this.rightText = rightText;
    this.textTitle = textTitle;
    this.textDescription = textDescription;
    this.textToolbarTitle = textToolbarTitle;
    this.textTitleDate = textTitleDate;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentConnectionDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach, so parent only supplies layout parameters for the new
    // root; attaching, if requested, happens separately through addView below.
    View root = inflater.inflate(R.layout.fragment_connection_detail, parent, false);
    // With attachToParent true, parent must not be null, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind gets the same root whether or not it was attached, so both paths produce an identical
    // binding.
    return bind(root);
  }

  @NonNull
  public static FragmentConnectionDetailBinding bind(@NonNull View rootView) {
    // Each step assigns id before its lookup, so after a break id still names the view that was
    // not found and the code after the block can report it.
    int id;
    // Any missing view breaks out of this labelled block to the error code below; reaching the
    // return means every lookup succeeded. The root cast above does not set id, so a root that is
    // not a FrameLayout fails with ClassCastException instead of the missing-view message.
    missingId: {
      // The root view is also exposed as a public field.
      FrameLayout frameContainer = (FrameLayout) rootView;

      id = R.id.picture_info_panel;
      // The lookup searches beneath rootView; a view found with the id but of another type makes
      // the cast throw ClassCastException, not the missing-view error.
      FrameLayout pictureInfoPanel = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (pictureInfoPanel == null) {
        break missingId;
      }

      id = R.id.picture_image;
      ImageView pictureImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (pictureImage == null) {
        break missingId;
      }

      id = R.id.middle_panel;
      LinearLayout middlePanel = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (middlePanel == null) {
        break missingId;
      }

      id = R.id.bottom_panel;
      LinearLayout bottomPanel = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (bottomPanel == null) {
        break missingId;
      }

      id = R.id.left_to_right_panels;
      LinearLayout leftToRightPanels =
          (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (leftToRightPanels == null) {
        break missingId;
      }

      // This id is written R.id.stateLayout, in camel case unlike its neighbours, so a layout that
      // renames it to snake case breaks this lookup.
      id = R.id.stateLayout;
      MultiStateFrameLayout stateLayout =
          (MultiStateFrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (stateLayout == null) {
        break missingId;
      }

      id = R.id.textView4;
      TextView textView4 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textView4 == null) {
        break missingId;
      }

      id = R.id.connection_intent;
      TextView connectionIntent = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (connectionIntent == null) {
        break missingId;
      }

      id = R.id.connection_message;
      TextView connectionMessage = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (connectionMessage == null) {
        break missingId;
      }

      id = R.id.pic_text;
      TextView picText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (picText == null) {
        break missingId;
      }

      id = R.id.right_text;
      TextView rightText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (rightText == null) {
        break missingId;
      }

      id = R.id.text_title;
      TextView textTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textTitle == null) {
        break missingId;
      }

      id = R.id.text_description;
      ExpandableTextView textDescription =
          (ExpandableTextView) ViewBindings.findChildViewById(rootView, id);
      if (textDescription == null) {
        break missingId;
      }

      id = R.id.text_toolbar_title;
      TextView textToolbarTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textToolbarTitle == null) {
        break missingId;
      }

      id = R.id.text_title_date;
      TextView textTitleDate = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textTitleDate == null) {
        break missingId;
      }

      // The root fills both the first and second arguments, so getRoot() and frameContainer return
      // the same FrameLayout.
      return new FragmentConnectionDetailBinding(frameContainer, frameContainer,
          pictureInfoPanel, pictureImage, middlePanel, bottomPanel, leftToRightPanels,
          stateLayout, textView4, connectionIntent, connectionMessage, picText, rightText,
          textTitle, textDescription, textToolbarTitle, textTitleDate);
    }
    // Example: if text_title is absent, id still holds R.id.text_title, and getResourceName turns
    // it into a full name such as "<package>:id/text_title", which is appended to the message.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view surfaces as NullPointerException at bind time, so a layout edit that drops or
    // renames any of these ids fails here and not at a later use.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
