/*
 * Binds a profile dialog layout whose root is a RelativeLayout to typed references for an action
 * button, two images, a MultiStateFrameLayout, a RecyclerView and five text views. inflate
 * inflates the layout resource, optionally adds the root to the parent, and calls bind. bind finds
 * each child by ID in a fixed order and builds the binding only when all ten are present;
 * otherwise it throws an exception naming the first missing ID. Unlike the FrameLayout-rooted
 * bindings, no child field here refers to the root itself.
 */
package com.zalviren.carbon.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalviren.carbon.R;
import com.drarerex.frame.view.helper.MultiStateFrameLayout;

public final class FragmentDialogProfileBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button actionButton;

  @NonNull
  public final ImageView avatarImage;

  @NonNull
  public final ImageView badgeImage;

  @NonNull
  public final TextView addressText;

  @NonNull
  public final TextView detailText;

  @NonNull
  public final TextView emailText;

  @NonNull
  public final TextView nameText;

  @NonNull
  public final TextView phoneText;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final MultiStateFrameLayout stateLayout;

  /**
   * Arguments arrive in bind's lookup order. The five TextView parameters share a type, so
   * reordering them in either place still compiles but binds the wrong text view.
   */
  private FragmentDialogProfileBinding(@NonNull RelativeLayout rootView,
      @NonNull Button actionButton, @NonNull ImageView avatarImage, @NonNull ImageView badgeImage,
      @NonNull MultiStateFrameLayout stateLayout, @NonNull RecyclerView recyclerView,
      @NonNull TextView nameText, @NonNull TextView emailText, @NonNull TextView phoneText,
      @NonNull TextView addressText, @NonNull TextView detailText) {
    this.rootView = rootView;
    this.actionButton = actionButton;
    this.avatarImage = avatarImage;
    this.badgeImage = badgeImage;
    this.addressText = addressText;
    this.detailText = detailText;
    this.emailText = emailText;
    this.nameText = nameText;
    this.phoneText = phoneText;
    this.recyclerView = recyclerView;
    this.stateLayout = stateLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDialogProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params at inflation. Attaching is done by addView, so a
    // true flag requires a non-null parent.
    View root = inflater.inflate(R.layout.S, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDialogProfileBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.P;
      Button actionButton = ViewBindings.findChildViewById(rootView, id);
      if (actionButton == null) {
        break missingId;
      }

      id = R.id.U2;
      ImageView avatarImage = ViewBindings.findChildViewById(rootView, id);
      if (avatarImage == null) {
        break missingId;
      }

      id = R.id.h3;
      ImageView badgeImage = ViewBindings.findChildViewById(rootView, id);
      if (badgeImage == null) {
        break missingId;
      }

      id = R.id.S5;
      // Here the state layout is a descendant of the root rather than the root itself, so it is
      // found by lookup like the other children.
      MultiStateFrameLayout stateLayout = ViewBindings.findChildViewById(rootView, id);
      if (stateLayout == null) {
        break missingId;
      }

      id = R.id.r7;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.x9;
      TextView nameText = ViewBindings.findChildViewById(rootView, id);
      if (nameText == null) {
        break missingId;
      }

      id = R.id.N9;
      TextView emailText = ViewBindings.findChildViewById(rootView, id);
      if (emailText == null) {
        break missingId;
      }

      id = R.id.ha;
      TextView phoneText = ViewBindings.findChildViewById(rootView, id);
      if (phoneText == null) {
        break missingId;
      }

      id = R.id.Oa;
      TextView addressText = ViewBindings.findChildViewById(rootView, id);
      if (addressText == null) {
        break missingId;
      }

      id = R.id.ub;
      TextView detailText = ViewBindings.findChildViewById(rootView, id);
      if (detailText == null) {
        break missingId;
      }

      // The root is cast to RelativeLayout only at this point, after every lookup has succeeded,
      // so a root of another ViewGroup type fails here with ClassCastException.
      return new FragmentDialogProfileBinding((RelativeLayout) rootView, actionButton, avatarImage,
          badgeImage, stateLayout, recyclerView, nameText, emailText, phoneText, addressText,
          detailText);
    }
    // This line is reached only through a break, with id holding the last ID assigned. If, for
    // example, emailText is missing, the message carries the resource name of R.id.N9.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
