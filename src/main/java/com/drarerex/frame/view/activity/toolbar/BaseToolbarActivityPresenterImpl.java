package com.drarerex.frame.view.activity.toolbar;

import com.drarerex.frame.view.activity.BaseActivityPresenterImpl;

/**
 * Base presenter for toolbar activities; everything comes from BaseActivityPresenterImpl.
 */
public abstract class BaseToolbarActivityPresenterImpl<BaseViewType extends BaseToolbarActivityView>
        extends BaseActivityPresenterImpl<BaseViewType> implements BaseToolbarActivityPresenter<BaseViewType> {
}
