/*
 * Marker contract pairing toolbar activity views with their presenters; it adds nothing to
 * BaseActivityPresenter.
 */
package com.drarerex.frame.view.activity.toolbar;

import com.drarerex.frame.view.activity.BaseActivityPresenter;

public interface BaseToolbarActivityPresenter<BaseViewType extends BaseToolbarActivityView> extends BaseActivityPresenter<BaseViewType> {
}
