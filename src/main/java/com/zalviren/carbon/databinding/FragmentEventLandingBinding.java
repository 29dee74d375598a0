/*
 * Binds a FrameLayout-rooted layout to public final fields: several FrameLayouts, two images, two
 * MultiStateFrameLayout containers, two text views and one plain view. inflate creates the tree
 * unattached, optionally adds it to the parent, and hands it to bind. bind resolves eleven
 * children by id in declaration order and reuses the root itself as fourthLayout. The first lookup
 * that returns null stops construction with a NullPointerException naming that id's resource.
 */
package com.zalviren.carbon.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalviren.carbon.R;
import com.drarerex.frame.view.helper.MultiStateFrameLayout;

public final class FragmentEventLandingBinding implements ViewBinding {

    @NonNull
    private final FrameLayout rootLayout;

    @NonNull
    public final FrameLayout firstLayout;

    @NonNull
    public final FrameLayout secondLayout;

    @NonNull
    public final FrameLayout thirdLayout;

    /**
     * Same object as rootLayout. It is filled by casting the root, not by a child lookup.
     */
    @NonNull
    public final FrameLayout fourthLayout;

    @NonNull
    public final FrameLayout fifthLayout;

    @NonNull
    public final ImageView logoImage;

    @NonNull
    public final ImageView badgeImage;

    /**
     * The binding only stores this reference and sets no state on the container.
     */
    @NonNull
    public final MultiStateFrameLayout emptyStateLayout;

    @NonNull
    public final MultiStateFrameLayout loadingStateLayout;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final TextView subtitleText;

    @NonNull
    public final View dividerView;

    /**
     * Arguments arrive in the order bind resolves them. The root appears twice, as rootLayout and
     * as fourthLayout.
     */
    private FragmentEventLandingBinding(@NonNull FrameLayout rootLayout,
                                        @NonNull FrameLayout firstLayout,
                                        @NonNull FrameLayout secondLayout,
                                        @NonNull FrameLayout thirdLayout,
                                        @NonNull FrameLayout fourthLayout,
                                        @NonNull FrameLayout fifthLayout,
                                        @NonNull ImageView logoImage,
                                        @NonNull ImageView badgeImage,
                                        @NonNull MultiStateFrameLayout emptyStateLayout,
                                        @NonNull MultiStateFrameLayout loadingStateLayout,
                                        @NonNull TextView titleText,
                                        @NonNull TextView subtitleText,
                                        @NonNull View dividerView) {
        this.rootLayout = rootLayout;
        this.firstLayout = firstLayout;
        this.secondLayout = secondLayout;
        this.thirdLayout = thirdLayout;
        this.fourthLayout = fourthLayout;
        this.fifthLayout = fifthLayout;
        this.logoImage = logoImage;
        this.badgeImage = badgeImage;
        this.emptyStateLayout = emptyStateLayout;
        this.loadingStateLayout = loadingStateLayout;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.dividerView = dividerView;
    }

    @NonNull
    @Override
    public FrameLayout getRoot() {
        return rootLayout;
    }

    @NonNull
    public static FragmentEventLandingBinding inflate(@NonNull LayoutInflater inflater,
                                                      @Nullable ViewGroup parent,
                                                      boolean attachToParent) {
        // Passing false keeps the returned view as the inflated root, which bind then casts to
        // FrameLayout.
        View root = inflater.inflate(R.layout.W, parent, false);
        // parent is used only here, so a caller passing a null parent must also pass false.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentEventLandingBinding bind(@NonNull View rootView) {
        // Holds the id being resolved, so the error path can report exactly which lookup failed.
        int id;
        missingId: {
            id = R.id.o1;
            FrameLayout firstLayout = ViewBindings.findChildViewById(rootView, id);
            if (firstLayout == null) {
                break missingId;
            }

            id = R.id.p1;
            FrameLayout secondLayout = ViewBindings.findChildViewById(rootView, id);
            if (secondLayout == null) {
                break missingId;
            }

            id = R.id.v1;
            FrameLayout thirdLayout = ViewBindings.findChildViewById(rootView, id);
            if (thirdLayout == null) {
                break missingId;
            }

            // Taken from the root by cast, so it can never be the reason for the missing-view
            // exception. A root that is not a FrameLayout fails here with ClassCastException
            // instead.
            FrameLayout fourthLayout = (FrameLayout) rootView;

            id = R.id.J2;
            FrameLayout fifthLayout = ViewBindings.findChildViewById(rootView, id);
            if (fifthLayout == null) {
                break missingId;
            }

            id = R.id.o3;
            ImageView logoImage = ViewBindings.findChildViewById(rootView, id);
            if (logoImage == null) {
                break missingId;
            }

            id = R.id.p3;
            ImageView badgeImage = ViewBindings.findChildViewById(rootView, id);
            if (badgeImage == null) {
                break missingId;
            }

            id = R.id.o6;
            // findChildViewById returns the found view typed to the declared variable. A view with
            // this id but a different class fails with ClassCastException at this assignment, not
            // with the missing-view error.
            MultiStateFrameLayout emptyStateLayout = ViewBindings.findChildViewById(rootView, id);
            if (emptyStateLayout == null) {
                break missingId;
            }

            id = R.id.p6;
            MultiStateFrameLayout loadingStateLayout = ViewBindings.findChildViewById(rootView, id);
            if (loadingStateLayout == null) {
                break missingId;
            }

            id = R.id.aa;
            TextView titleText = ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }

            id = R.id.fa;
            TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
            if (subtitleText == null) {
                break missingId;
            }

            id = R.id.mc;
            View dividerView = ViewBindings.findChildViewById(rootView, id);
            if (dividerView == null) {
                break missingId;
            }

            // Reached only once every one of the eleven lookups above has returned non-null.
            return new FragmentEventLandingBinding((FrameLayout) rootView, firstLayout, secondLayout,
                    thirdLayout, fourthLayout, fifthLayout, logoImage, badgeImage, emptyStateLayout,
                    loadingStateLayout, titleText, subtitleText, dividerView);
        }
        // Example: if every lookup through both images succeeds and the next returns null, id
        // holds that next id, and the message ends with its resource name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
