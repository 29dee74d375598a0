/*
 * Binds the follow-us toolbar layout, a LinearLayout root holding one required FrameLayout. bind
 * finds that frame by id and builds the instance, or throws a NullPointerException naming the id
 * when the frame is absent. inflate builds the layout from its resource, optionally adds it to a
 * parent, and delegates to bind.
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

public final class FragmentFollowUsToolbarBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout toolbarFrame;

  private FragmentFollowUsToolbarBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout toolbarFrame) {
    this.rootView = rootView;
    this.toolbarFrame = toolbarFrame;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentFollowUsToolbarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps inflate from attaching, so the returned view is the layout root itself;
    // attaching is done by addView only when asked, and then parent must not be null.
    View root = inflater.inflate(R.layout.fragment_follow_us_toolbar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFollowUsToolbarBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.follow_us_toolbar_frame;
      FrameLayout toolbarFrame = ViewBindings.findChildViewById(rootView, id);
      if (toolbarFrame == null) {
        break missingId;
      }

      // The root is cast only after the frame was found, so a root that is not a LinearLayout but
      // holds the frame fails here with ClassCastException.
      return new FragmentFollowUsToolbarBinding((LinearLayout) rootView, toolbarFrame);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
