/*
 * Toolbar fragment for screens without a presenter: it returns null for both the presenter view
 * and the presenter, leaving only the toolbar setup.
 */
package com.drarerex.frame.view.fragment.toolbar;

import androidx.viewbinding.ViewBinding;

public abstract class SimpleToolbarFragment<ViewBindingType extends ViewBinding> extends BaseToolbarFragment<ViewBindingType, BaseToolbarFragmentView, BaseToolbarFragmentPresenter<BaseToolbarFragmentView>> {

    @Override
    protected BaseToolbarFragmentView getPresenterView() {
        return null;
    }

    @Override
    protected BaseToolbarFragmentPresenter<BaseToolbarFragmentView> createPresenter() {
        return null;
    }
}
