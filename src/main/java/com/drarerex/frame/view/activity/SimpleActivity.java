/*
 * Base for screens without a presenter: both factory methods return null, so onCreate logs a
 * warning and attaches nothing.
 */
package com.drarerex.frame.view.activity;

import androidx.viewbinding.ViewBinding;

public abstract class SimpleActivity<ViewBindingType extends ViewBinding> extends BaseActivity<ViewBindingType, BaseActivityView, BaseActivityPresenter<BaseActivityView>> {

    @Override
    protected BaseActivityPresenter<BaseActivityView> createPresenter() {
        return null;
    }

    @Override
    protected BaseActivityView createView() {
        return null;
    }

}
