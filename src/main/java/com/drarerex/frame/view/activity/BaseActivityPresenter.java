package com.drarerex.frame.view.activity;

import com.drarerex.frame.view.base.BasePresenter;

/**
 * Presenter contract for activities; BaseActivity attaches it in onCreate and detaches it in
 * onDestroy.
 */
public interface BaseActivityPresenter<BaseViewType extends BaseActivityView> extends BasePresenter<BaseViewType> {
}
