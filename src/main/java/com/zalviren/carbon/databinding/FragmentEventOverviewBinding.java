/*
 * Binds a FrameLayout-rooted layout to public final fields. These include a button, a card, a
 * DescriptionView, images, linear layouts, a MapView, a MultiStateFrameLayout, four text views,
 * two guidelines, a plain view and a nested toolbar binding. inflate creates the tree without
 * attaching it, optionally adds it to the parent, then calls bind. bind resolves eighteen children
 * by id in declaration order, reuses the root as contentLayout, and wraps the toolbar container in
 * LayoutToolbarBinding. The first null lookup stops construction with a NullPointerException that
 * names that resource.
 */
package com.zalviren.carbon.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalviren.carbon.R;
import com.google.android.gms.maps.MapView;
import com.drarerex.frame.provider.widget.DescriptionView;
import com.drarerex.frame.view.helper.MultiStateFrameLayout;

/**
 * All view fields are public final and set once. Only the root is private, reached through
 * getRoot.
 */
public final class FragmentEventOverviewBinding implements ViewBinding {

    @NonNull
    private final FrameLayout rootLayout;

    @NonNull
    public final Button actionButton;

    @NonNull
    public final CardView cardView;

    @NonNull
    public final DescriptionView descriptionView;

    @NonNull
    public final Guideline guidelineStart;

    /**
     * Not a child: bind assigns the root here, so this field and getRoot return the same
     * FrameLayout.
     */
    @NonNull
    public final FrameLayout contentLayout;

    @NonNull
    public final ImageView iconImage;

    @NonNull
    public final ImageView avatarImage;

    @NonNull
    public final LinearLayout infoLayout;

    @NonNull
    public final ImageView arrowImage;

    @NonNull
    public final LinearLayout footerLayout;

    /**
     * The binding only stores this reference. Nothing in this class forwards lifecycle calls to
     * the map.
     */
    @NonNull
    public final MapView mapView;

    @NonNull
    public final MultiStateFrameLayout stateLayout;

    @NonNull
    public final Guideline guidelineBottom;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final TextView dateText;

    @NonNull
    public final TextView locationText;

    @NonNull
    public final TextView priceText;

    /**
     * Nested binding created from the toolbar container view. The container itself is not kept as
     * a separate field.
     */
    @NonNull
    public final LayoutToolbarBinding toolbarBinding;

    @NonNull
    public final View dividerView;

    /**
     * Private and unchecked. bind is its only caller and has already ensured every argument is
     * non-null.
     */
    private FragmentEventOverviewBinding(@NonNull FrameLayout rootLayout,
                                         @NonNull Button actionButton,
                                         @NonNull CardView cardView,
                                         @NonNull DescriptionView descriptionView,
                                         @NonNull Guideline guidelineStart,
                                         @NonNull FrameLayout contentLayout,
                                         @NonNull ImageView iconImage,
                                         @NonNull ImageView avatarImage,
                                         @NonNull LinearLayout infoLayout,
                                         @NonNull ImageView arrowImage,
                                         @NonNull LinearLayout footerLayout,
                                         @NonNull MapView mapView,
                                         @NonNull MultiStateFrameLayout stateLayout,
                                         @NonNull Guideline guidelineBottom,
                                         @NonNull TextView titleText,
                                         @NonNull TextView dateText,
                                         @NonNull TextView locationText,
                                         @NonNull TextView priceText,
                                         @NonNull LayoutToolbarBinding toolbarBinding,
                                         @NonNull View dividerView) {
        this.rootLayout = rootLayout;
        this.actionButton = actionButton;
        this.cardView = cardView;
        this.descriptionView = descriptionView;
        this.guidelineStart = guidelineStart;
        this.contentLayout = contentLayout;
        this.iconImage = iconImage;
        this.avatarImage = avatarImage;
        this.infoLayout = infoLayout;
        this.arrowImage = arrowImage;
        this.footerLayout = footerLayout;
        this.mapView = mapView;
        this.stateLayout = stateLayout;
        this.guidelineBottom = guidelineBottom;
        this.titleText = titleText;
        this.dateText = dateText;
        this.locationText = locationText;
        this.priceText = priceText;
        this.toolbarBinding = toolbarBinding;
        this.dividerView = dividerView;
    }

    @NonNull
    @Override
    public FrameLayout getRoot() {
        return rootLayout;
    }

    @NonNull
    public static FragmentEventOverviewBinding inflate(@NonNull LayoutInflater inflater,
                                                       @Nullable ViewGroup parent,
                                                       boolean attachToParent) {
        // attachToRoot false makes inflate return the layout's root, which bind requires. At this
        // point parent only supplies layout params.
        View root = inflater.inflate(R.layout.Z, parent, false);
        // This is the only use of parent besides inflation, so a null parent works only with
        // attachToParent false.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentEventOverviewBinding bind(@NonNull View rootView) {
        // Updated before each lookup so that, on failure, it still names the lookup that produced
        // null.
        int id;
        missingId: {
            id = R.id.O;
            // Lookups run top to bottom, and each one can end the block. Once an earlier view is
            // missing, later views are never searched.
            Button actionButton = ViewBindings.findChildViewById(rootView, id);
            if (actionButton == null) {
                break missingId;
            }

            id = R.id.X;
            CardView cardView = ViewBindings.findChildViewById(rootView, id);
            if (cardView == null) {
                break missingId;
            }

            id = R.id.x0;
            DescriptionView descriptionView = ViewBindings.findChildViewById(rootView, id);
            if (descriptionView == null) {
                break missingId;
            }

            id = R.id.I0;
            Guideline guidelineStart = ViewBindings.findChildViewById(rootView, id);
            if (guidelineStart == null) {
                break missingId;
            }

            // Cast, not looked up, so it never reaches the missing-view path. Its place in the
            // sequence does not affect which id gets reported.
            FrameLayout contentLayout = (FrameLayout) rootView;

            id = R.id.o3;
            ImageView iconImage = ViewBindings.findChildViewById(rootView, id);
            if (iconImage == null) {
                break missingId;
            }

            id = R.id.p3;
            ImageView avatarImage = ViewBindings.findChildViewById(rootView, id);
            if (avatarImage == null) {
                break missingId;
            }

            id = R.id.q3;
            LinearLayout infoLayout = ViewBindings.findChildViewById(rootView, id);
            if (infoLayout == null) {
                break missingId;
            }

            id = R.id.C3;
            ImageView arrowImage = ViewBindings.findChildViewById(rootView, id);
            if (arrowImage == null) {
                break missingId;
            }

            id = R.id.Z4;
            LinearLayout footerLayout = ViewBindings.findChildViewById(rootView, id);
            if (footerLayout == null) {
                break missingId;
            }

            id = R.id.F5;
            // findChildViewById returns whatever view carries the id, typed to the variable. A
            // view of another class fails with ClassCastException at this assignment, not with the
            // missing-view message.
            MapView mapView = ViewBindings.findChildViewById(rootView, id);
            if (mapView == null) {
                break missingId;
            }

            id = R.id.q6;
            MultiStateFrameLayout stateLayout = ViewBindings.findChildViewById(rootView, id);
            if (stateLayout == null) {
                break missingId;
            }

            id = R.id.m8;
            Guideline guidelineBottom = ViewBindings.findChildViewById(rootView, id);
            if (guidelineBottom == null) {
                break missingId;
            }

            id = R.id.aa;
            TextView titleText = ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }

            id = R.id.da;
            TextView dateText = ViewBindings.findChildViewById(rootView, id);
            if (dateText == null) {
                break missingId;
            }

            id = R.id.ea;
            TextView locationText = ViewBindings.findChildViewById(rootView, id);
            if (locationText == null) {
                break missingId;
            }

            id = R.id.fa;
            TextView priceText = ViewBindings.findChildViewById(rootView, id);
            if (priceText == null) {
                break missingId;
            }

            id = R.id.Rb;
            // Looked up as a plain View and checked for null before LayoutToolbarBinding.bind
            // receives it, so that nested call is never given null.
            View toolbarView = ViewBindings.findChildViewById(rootView, id);
            if (toolbarView == null) {
                break missingId;
            }
            // Exceptions from the nested bind propagate straight out of this method, bypassing the
            // missing-view message below.
            LayoutToolbarBinding toolbarBinding = LayoutToolbarBinding.bind(toolbarView);

            id = R.id.ac;
            View dividerView = ViewBindings.findChildViewById(rootView, id);
            if (dividerView == null) {
                break missingId;
            }

            // Reached only after all eighteen lookups have succeeded. The root cast assumes the
            // layout's top view is a FrameLayout.
            return new FragmentEventOverviewBinding((FrameLayout) rootView, actionButton, cardView,
                    descriptionView, guidelineStart, contentLayout, iconImage, avatarImage, infoLayout,
                    arrowImage, footerLayout, mapView, stateLayout, guidelineBottom, titleText, dateText,
                    locationText, priceText, toolbarBinding, dividerView);
        }
        // Example: if the first twelve lookups succeed and the title text is absent, id holds that
        // thirteenth id. getResourceName then turns it into the package:type/entry name carried by
        // the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
