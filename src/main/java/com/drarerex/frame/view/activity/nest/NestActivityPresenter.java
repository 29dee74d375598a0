package com.drarerex.frame.view.activity.nest;

import com.drarerex.frame.view.activity.toolbar.BaseToolbarActivityPresenter;

/**
 * Presenter contract for NestActivity. It adds nothing to the toolbar presenter.
 */
public interface NestActivityPresenter extends BaseToolbarActivityPresenter<NestActivityView> {
}
