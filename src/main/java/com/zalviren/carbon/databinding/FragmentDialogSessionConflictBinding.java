/*
 * Holds typed references to the views of one inflated layout: a ConstraintLayout root with a
 * button, two text views, a list, two guidelines, two spacers and two plain views. Callers either
 * use inflate, which inflates the layout and then delegates to bind, or call bind on a tree that
 * is already inflated. bind looks up each of the ten children by id in a fixed order and builds an
 * instance only when all of them are found. Otherwise it throws, naming the first id it could not
 * find.
 */
package com.zalviren.carbon.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalviren.carbon.R;

/**
 * Implements ViewBinding so generic code can reach the root through getRoot. Every other view is a
 * public final field, set once in the constructor.
 */
public final class FragmentDialogSessionConflictBinding implements ViewBinding {

    /**
     * Kept private and exposed only through getRoot. It is the rootView given to bind, cast to
     * ConstraintLayout.
     */
    @NonNull
    private final ConstraintLayout rootLayout;

    @NonNull
    public final Button button;

    @NonNull
    public final TextView textView;

    @NonNull
    public final Guideline guidelineStart;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final Space spacerStart;

    @NonNull
    public final Space spacerEnd;

    @NonNull
    public final Guideline guidelineEnd;

    @NonNull
    public final TextView subtitleText;

    @NonNull
    public final View dividerTop;

    @NonNull
    public final View dividerBottom;

    /**
     * Private, so instances come only from bind, which has already checked every argument for
     * null. The constructor itself checks nothing.
     */
    private FragmentDialogSessionConflictBinding(@NonNull ConstraintLayout rootLayout,
                                                 @NonNull Button button,
                                                 @NonNull TextView textView,
                                                 @NonNull Guideline guidelineStart,
                                                 @NonNull RecyclerView recyclerView,
                                                 @NonNull Space spacerStart,
                                                 @NonNull Space spacerEnd,
                                                 @NonNull Guideline guidelineEnd,
                                                 @NonNull TextView subtitleText,
                                                 @NonNull View dividerTop,
                                                 @NonNull View dividerBottom) {
        this.rootLayout = rootLayout;
        this.button = button;
        this.textView = textView;
        this.guidelineStart = guidelineStart;
        this.recyclerView = recyclerView;
        this.spacerStart = spacerStart;
        this.spacerEnd = spacerEnd;
        this.guidelineEnd = guidelineEnd;
        this.subtitleText = subtitleText;
        this.dividerTop = dividerTop;
        this.dividerBottom = dividerBottom;
    }

    @NonNull
    @Override
    public ConstraintLayout getRoot() {
        return rootLayout;
    }

    @NonNull
    public static FragmentDialogSessionConflictBinding inflate(@NonNull LayoutInflater inflater,
                                                               @Nullable ViewGroup parent,
                                                               boolean attachToParent) {
        // attachToRoot is passed as false so the call returns the layout's own root rather than
        // parent. When parent is non-null, it still supplies that root's layout params.
        View root = inflater.inflate(R.layout.U, parent, false);
        // Attaching is done by hand after inflating. parent is dereferenced only on this branch,
        // so a null parent must come with attachToParent false.
        if (attachToParent) {
            parent.addView(root);
        }
        // Binding runs after the optional addView, so a missing child throws after the root has
        // already been added to parent.
        return bind(root);
    }

    @NonNull
    public static FragmentDialogSessionConflictBinding bind(@NonNull View rootView) {
        // Always holds the id of the lookup in progress, so after a break it names the view that
        // was not found.
        int id;
        // Each failed lookup breaks out of this labelled block. The block ends in a return, so the
        // code after it runs only when a view is missing.
        missingId: {
            id = R.id.B;
            // Lookups run in field order and stop at the first null. Views after that point are
            // never searched.
            Button button = ViewBindings.findChildViewById(rootView, id);
            if (button == null) {
                break missingId;
            }

            id = R.id.v0;
            TextView textView = ViewBindings.findChildViewById(rootView, id);
            if (textView == null) {
                break missingId;
            }

            id = R.id.I0;
            Guideline guidelineStart = ViewBindings.findChildViewById(rootView, id);
            if (guidelineStart == null) {
                break missingId;
            }

            id = R.id.b7;
            RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }

            id = R.id.j8;
            Space spacerStart = ViewBindings.findChildViewById(rootView, id);
            if (spacerStart == null) {
                break missingId;
            }

            id = R.id.k8;
            Space spacerEnd = ViewBindings.findChildViewById(rootView, id);
            if (spacerEnd == null) {
                break missingId;
            }

            id = R.id.m8;
            Guideline guidelineEnd = ViewBindings.findChildViewById(rootView, id);
            if (guidelineEnd == null) {
                break missingId;
            }

            id = R.id.Pb;
            TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
            if (subtitleText == null) {
                break missingId;
            }

            id = R.id.Wb;
            View dividerTop = ViewBindings.findChildViewById(rootView, id);
            if (dividerTop == null) {
                break missingId;
            }

            id = R.id.Xb;
            View dividerBottom = ViewBindings.findChildViewById(rootView, id);
            if (dividerBottom == null) {
                break missingId;
            }

            // The cast assumes the inflated root is a ConstraintLayout. Any other root type fails
            // here with ClassCastException, after all ten lookups have succeeded.
            return new FragmentDialogSessionConflictBinding((ConstraintLayout) rootView, button,
                    textView, guidelineStart, recyclerView, spacerStart, spacerEnd, guidelineEnd,
                    subtitleText, dividerTop, dividerBottom);
        }
        // Example: if the button and first text view are found but the third lookup returns null,
        // id still holds that third id, and its full resource name goes into the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
