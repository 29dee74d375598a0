/*
 * Presenter-free base on top of BaseToolbarActivity. Both factory methods return null, so no
 * presenter or view object is built, and subclasses supply only their binding and whatever else
 * BaseToolbarActivity requires.
 */
package com.drarerex.frame.view.activity;

import androidx.viewbinding.ViewBinding;

import com.drarerex.frame.view.activity.toolbar.BaseToolbarActivity;
import com.drarerex.frame.view.activity.toolbar.BaseToolbarActivityPresenter;
import com.drarerex.frame.view.activity.toolbar.BaseToolbarActivityView;

public abstract class SimpleToolbarActivity<ViewBindingType extends ViewBinding> extends BaseToolbarActivity<ViewBindingType, BaseToolbarActivityView, BaseToolbarActivityPresenter<BaseToolbarActivityView>> {

    @Override
    protected BaseToolbarActivityPresenter<BaseToolbarActivityView> createPresenter() {
        return null;
    }

    @Override
    protected BaseToolbarActivityView createView() {
        return null;
    }

}
