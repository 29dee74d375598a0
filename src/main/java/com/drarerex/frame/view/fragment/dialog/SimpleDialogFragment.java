/*
 * Dialog base for dialogs without MVP: it supplies no view and no presenter, so BaseDialogFragment
 * logs the missing presenter and skips attaching and detaching.
 */
package com.drarerex.frame.view.fragment.dialog;

import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

public abstract class SimpleDialogFragment<ViewBindingType extends ViewBinding, V extends BaseDialogFragmentView, P extends BaseDialogFragmentPresenter<V>>
        extends BaseDialogFragment<ViewBindingType, V, P> {

    @Override
    protected V getBaseView() {
        return null;
    }

    @Nullable
    @Override
    protected P createPresenter() {
        return null;
    }
}
