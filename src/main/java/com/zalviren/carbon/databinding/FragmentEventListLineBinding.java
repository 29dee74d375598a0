/*
 * Binds a layout whose root is a MultiStateFrameLayout holding one RecyclerView. bind casts the
 * root, exposing it both privately and as contentLayout, then looks up the list by id and throws
 * naming that id if it is absent. inflate inflates unattached and calls bind.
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

public final class FragmentEventListLineBinding implements ViewBinding {

    @NonNull
    private final MultiStateFrameLayout rootLayout;

    /**
     * Same instance as the private root, made public under a second name.
     */
    @NonNull
    public final MultiStateFrameLayout contentLayout;

    @NonNull
    public final RecyclerView recyclerView;

    private FragmentEventListLineBinding(@NonNull MultiStateFrameLayout rootLayout,
                                         @NonNull MultiStateFrameLayout contentLayout,
                                         @NonNull RecyclerView recyclerView) {
        this.rootLayout = rootLayout;
        this.contentLayout = contentLayout;
        this.recyclerView = recyclerView;
    }

    @NonNull
    @Override
    public MultiStateFrameLayout getRoot() {
        return rootLayout;
    }

    @NonNull
    public static FragmentEventListLineBinding inflate(@NonNull LayoutInflater inflater,
                                                       @Nullable ViewGroup parent,
                                                       boolean attachToParent) {
        // Inflated with attachToRoot false so that bind receives the layout's own root. parent is
        // dereferenced only when attachToParent is true.
        View root = inflater.inflate(R.layout.X, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentEventListLineBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // The cast runs before any lookup, so a root of another type fails with
            // ClassCastException rather than the missing-view error.
            MultiStateFrameLayout contentLayout = (MultiStateFrameLayout) rootView;

            id = R.id.n7;
            RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }

            return new FragmentEventListLineBinding((MultiStateFrameLayout) rootView, contentLayout,
                    recyclerView);
        }
        // Only the RecyclerView lookup can break to here, so the message always names its id.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
