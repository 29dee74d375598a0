/*
 * Binds the fragment_comment_list layout, whose MultiStateFrameLayout root holds a ProgressBar and
 * a RecyclerView. inflate expands the layout and passes the root to bind. bind casts the root,
 * looks up both children by id in order and passes them to the private constructor, with the root
 * filling both rootView and containerLayout. The first child not found makes bind throw a
 * NullPointerException naming it.
 */
package com.zalviren.carbon.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalviren.carbon.R;
import com.drarerex.frame.view.helper.MultiStateFrameLayout;

public final class FragmentCommentListBinding implements ViewBinding {
  @NonNull
  private final MultiStateFrameLayout rootView;

  @NonNull
  public final MultiStateFrameLayout containerLayout;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final RecyclerView recyclerView;

  private FragmentCommentListBinding(@NonNull MultiStateFrameLayout rootView,
      @NonNull MultiStateFrameLayout containerLayout, @NonNull ProgressBar progressBar,
      @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.containerLayout = containerLayout;
    this.progressBar = progressBar;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public MultiStateFrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCommentListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent supplies layout params only; an explicit addView attaches the root, so parent must be
    // non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_comment_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCommentListBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // id is updated before each lookup, so a break exits with the id of the view that was not
    // found. If only the recycler view is absent, the progress bar check passes and the message
    // names comment_recycler_view.
    missingId: {
      MultiStateFrameLayout containerLayout = (MultiStateFrameLayout) rootView;

      id = R.id.comment_progress_bar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.comment_recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      return new FragmentCommentListBinding((MultiStateFrameLayout) rootView, containerLayout,
          progressBar, recyclerView);
    }
    // Only a break reaches here, and it turns the stored id into a resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
