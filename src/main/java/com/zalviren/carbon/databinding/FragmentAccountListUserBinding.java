/*
 * Holds typed references to the views of one layout whose root is a MultiStateFrameLayout
 * containing a nested title layout and a RecyclerView. inflate builds the view tree and hands it
 * to bind, which looks up each required child by id and either returns a binding or throws, naming
 * the first id it could not find. The root is reachable both through getRoot and through
 * stateFrame.
 */
package com.zalviren.carbon.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalviren.carbon.R;
import com.drarerex.frame.view.helper.MultiStateFrameLayout;

public final class FragmentAccountListUserBinding implements ViewBinding {
  @NonNull
  private final MultiStateFrameLayout rootView;

  @NonNull
  public final LayoutTitleBinding title;

  /**
   * Refers to the same object as rootView, because bind casts the root instead of looking up a
   * child.
   */
  @NonNull
  public final MultiStateFrameLayout stateFrame;

  @NonNull
  public final RecyclerView list;

  private FragmentAccountListUserBinding(@NonNull MultiStateFrameLayout rootView,
      @NonNull LayoutTitleBinding title, @NonNull MultiStateFrameLayout stateFrame,
      @NonNull RecyclerView list) {
    this.rootView = rootView;
    this.title = title;
    this.stateFrame = stateFrame;
    this.list = list;
  }

  @Override
  @NonNull
  public MultiStateFrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAccountListUserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with the parent but without attaching lets the parent supply layout params, and
    // attaching is done separately afterwards. When attachToParent is true, parent must therefore
    // be non-null, since addView is called on it.
    View root = inflater.inflate(R.layout.t, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAccountListUserBinding bind(@NonNull View rootView) {
    // A missing child view breaks out of the block with its id in "id".
    int id;
    // ViewBindings.findChildViewById searches the root's descendants, so each required child must
    // sit somewhere below the root, not be the root itself.
    missingId: {
      id = R.id.s4;
      View title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }
      LayoutTitleBinding binding_title = LayoutTitleBinding.bind(title);

      // The root itself serves as the state frame. A root of any other type fails here with a
      // ClassCastException rather than the missing-view exception.
      MultiStateFrameLayout stateFrame = (MultiStateFrameLayout) rootView;

      id = R.id.d7;
      RecyclerView list = ViewBindings.findChildViewById(rootView, id);
      if (list == null) {
        break missingId;
      }

      return new FragmentAccountListUserBinding((MultiStateFrameLayout) rootView, binding_title,
          stateFrame, list);
    }
    // This line is reached only through a break, so id holds the id of the first missing view. For
    // example, if s4 is found but d7 is not, the message names d7.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
