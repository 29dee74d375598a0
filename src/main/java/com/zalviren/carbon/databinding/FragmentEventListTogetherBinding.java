/*
 * Binds a MultiStateFrameLayout root that holds a title container and a RecyclerView. bind finds
 * the title container by id and wraps it in a nested LayoutTitleBinding. It then reuses the root
 * as contentLayout and finds the list. A missing title container or list throws, naming its id.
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

public final class FragmentEventListTogetherBinding implements ViewBinding {

    @NonNull
    private final MultiStateFrameLayout rootLayout;

    /**
     * Nested binding built from the title container view. This class keeps only that wrapper, not
     * the container view itself.
     */
    @NonNull
    public final LayoutTitleBinding titleBinding;

    @NonNull
    public final MultiStateFrameLayout contentLayout;

    @NonNull
    public final RecyclerView recyclerView;

    private FragmentEventListTogetherBinding(@NonNull MultiStateFrameLayout rootLayout,
                                             @NonNull LayoutTitleBinding titleBinding,
                                             @NonNull MultiStateFrameLayout contentLayout,
                                             @NonNull RecyclerView recyclerView) {
        this.rootLayout = rootLayout;
        this.titleBinding = titleBinding;
        this.contentLayout = contentLayout;
        this.recyclerView = recyclerView;
    }

    @NonNull
    @Override
    public MultiStateFrameLayout getRoot() {
        return rootLayout;
    }

    @NonNull
    public static FragmentEventListTogetherBinding inflate(@NonNull LayoutInflater inflater,
                                                           @Nullable ViewGroup parent,
                                                           boolean attachToParent) {
        // Unattached inflation keeps the returned view as the layout root, which bind casts to
        // MultiStateFrameLayout.
        View root = inflater.inflate(R.layout.Y, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentEventListTogetherBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.v4;
            // Found as a plain View because it is only passed on to LayoutTitleBinding.bind. The
            // null check here covers just the container, not any views inside it.
            View titleView = ViewBindings.findChildViewById(rootView, id);
            if (titleView == null) {
                break missingId;
            }
            // Exceptions thrown inside the nested bind propagate from this call and do not go
            // through this class's missing-view message.
            LayoutTitleBinding titleBinding = LayoutTitleBinding.bind(titleView);

            // A cast rather than a lookup, so the root serves as both rootLayout and
            // contentLayout.
            MultiStateFrameLayout contentLayout = (MultiStateFrameLayout) rootView;

            id = R.id.n7;
            RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }

            return new FragmentEventListTogetherBinding((MultiStateFrameLayout) rootView, titleBinding,
                    contentLayout, recyclerView);
        }
        // id is either the title container's id or the list's id, depending on which lookup
        // returned null first.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
