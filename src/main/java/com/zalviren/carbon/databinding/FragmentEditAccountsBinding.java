/*
 * Binds a FrameLayout-rooted layout to typed fields. Two child FrameLayouts are found by id, and
 * the root itself is exposed a second time as contentLayout. bind checks the two children in order
 * and throws, naming the first one missing. inflate inflates the layout unattached and then calls
 * bind.
 */
package com.zalviren.carbon.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalviren.carbon.R;

public final class FragmentEditAccountsBinding implements ViewBinding {

    @NonNull
    private final FrameLayout rootLayout;

    @NonNull
    public final FrameLayout firstLayout;

    /**
     * Same object as the private root, because bind fills it by casting rootView rather than by a
     * lookup.
     */
    @NonNull
    public final FrameLayout contentLayout;

    @NonNull
    public final FrameLayout thirdLayout;

    private FragmentEditAccountsBinding(@NonNull FrameLayout rootLayout,
                                        @NonNull FrameLayout firstLayout,
                                        @NonNull FrameLayout contentLayout,
                                        @NonNull FrameLayout thirdLayout) {
        this.rootLayout = rootLayout;
        this.firstLayout = firstLayout;
        this.contentLayout = contentLayout;
        this.thirdLayout = thirdLayout;
    }

    @NonNull
    @Override
    public FrameLayout getRoot() {
        return rootLayout;
    }

    @NonNull
    public static FragmentEditAccountsBinding inflate(@NonNull LayoutInflater inflater,
                                                      @Nullable ViewGroup parent,
                                                      boolean attachToParent) {
        // Inflated unattached so that the returned view is the layout root bind expects. parent is
        // touched only when attachToParent is true.
        View root = inflater.inflate(R.layout.V, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentEditAccountsBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.f1;
            FrameLayout firstLayout = ViewBindings.findChildViewById(rootView, id);
            if (firstLayout == null) {
                break missingId;
            }

            // No lookup and no null check here, since the root is reused. This step can never
            // trigger the missing-view exception, though a root that is not a FrameLayout fails
            // the cast.
            FrameLayout contentLayout = (FrameLayout) rootView;

            id = R.id.c2;
            FrameLayout thirdLayout = ViewBindings.findChildViewById(rootView, id);
            if (thirdLayout == null) {
                break missingId;
            }

            return new FragmentEditAccountsBinding((FrameLayout) rootView, firstLayout,
                    contentLayout, thirdLayout);
        }
        // Reached only through a break. For example, if the first child exists but the second does
        // not, id holds the second lookup's id.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
