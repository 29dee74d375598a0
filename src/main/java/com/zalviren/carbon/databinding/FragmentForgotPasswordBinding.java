/*
 * Binds the forgot-password layout's views, including an embedded toolbar, to typed fields. bind
 * looks up seven required views by id in a fixed order. It then finds the toolbar view and wraps
 * it in a LayoutToolbarBinding through that class's bind. The first lookup that returns null ends
 * the sequence and becomes a NullPointerException naming that id. inflate builds the layout from
 * its resource and always hands the root to bind.
 */
package com.zalviren.carbon.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalviren.carbon.R;
import com.google.android.material.textfield.TextInputLayout;
import com.drarerex.frame.provider.widget.FrameTextInputEditText;
import com.drarerex.frame.view.helper.MultiStateFrameLayout;

public final class FragmentForgotPasswordBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button button;

  @NonNull
  public final Guideline endGuide;

  @NonNull
  public final FrameTextInputEditText inputField;

  @NonNull
  public final TextInputLayout inputLayout;

  /**
   * Holds a nested binding for the included toolbar layout, not a plain view; its child views are
   * reached through it.
   */
  @NonNull
  public final LayoutToolbarBinding toolbar;

  @NonNull
  public final MultiStateFrameLayout stateLayout;

  @NonNull
  public final TextView text;

  @NonNull
  public final Guideline toggleGuide;

  private FragmentForgotPasswordBinding(@NonNull LinearLayout rootView, @NonNull Button button,
      @NonNull Guideline endGuide, @NonNull FrameTextInputEditText inputField,
      @NonNull TextInputLayout inputLayout, @NonNull LayoutToolbarBinding toolbar,
      @NonNull MultiStateFrameLayout stateLayout, @NonNull TextView text,
      @NonNull Guideline toggleGuide) {
    this.rootView = rootView;
    this.button = button;
    this.endGuide = endGuide;
    this.inputField = inputField;
    this.inputLayout = inputLayout;
    this.toolbar = toolbar;
    this.stateLayout = stateLayout;
    this.text = text;
    this.toggleGuide = toggleGuide;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentForgotPasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_forgot_password, parent, false);
    // Attaching requires a non-null parent, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentForgotPasswordBinding bind(@NonNull View rootView) {
    // Keeps the id of the current lookup so the exception can name the view that was missing.
    int id;
    missingId: {
      // The lookup order differs from the field order, and only the first absent view is reported;
      // with both button and text missing, the message names the button.
      id = R.id.forgot_password_button;
      Button button = ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }

      id = R.id.forgot_password_end_guide;
      Guideline endGuide = ViewBindings.findChildViewById(rootView, id);
      if (endGuide == null) {
        break missingId;
      }

      id = R.id.forgot_password_state_layout;
      MultiStateFrameLayout stateLayout = ViewBindings.findChildViewById(rootView, id);
      if (stateLayout == null) {
        break missingId;
      }

      id = R.id.forgot_password_toggle_guide;
      Guideline toggleGuide = ViewBindings.findChildViewById(rootView, id);
      if (toggleGuide == null) {
        break missingId;
      }

      id = R.id.forgot_password_text;
      TextView text = ViewBindings.findChildViewById(rootView, id);
      if (text == null) {
        break missingId;
      }

      id = R.id.forgot_password_input_field;
      FrameTextInputEditText inputField = ViewBindings.findChildViewById(rootView, id);
      if (inputField == null) {
        break missingId;
      }

      id = R.id.forgot_password_input_layout;
      TextInputLayout inputLayout = ViewBindings.findChildViewById(rootView, id);
      if (inputLayout == null) {
        break missingId;
      }

      // Only the included toolbar's own root is checked here; resolving the views inside it is
      // handed to LayoutToolbarBinding.bind on the next line.
      id = R.id.toolbar;
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      LayoutToolbarBinding binding_toolbar = LayoutToolbarBinding.bind(toolbar);

      // Reached only after all eight lookups succeeded; the root is cast to LinearLayout here, so
      // a root of another type fails with ClassCastException at this point.
      return new FragmentForgotPasswordBinding((LinearLayout) rootView, button, endGuide,
          inputField, inputLayout, binding_toolbar, stateLayout, text, toggleGuide);
    }
    // getResourceName turns the numeric id into a readable resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
