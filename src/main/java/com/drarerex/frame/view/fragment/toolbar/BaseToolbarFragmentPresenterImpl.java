package com.drarerex.frame.view.fragment.toolbar;

import com.drarerex.frame.view.fragment.BaseFragmentPresenterImpl;

/**
 * Base presenter for toolbar fragments; everything comes from BaseFragmentPresenterImpl.
 */
public abstract class BaseToolbarFragmentPresenterImpl<BaseViewType extends BaseToolbarFragmentView>
        extends BaseFragmentPresenterImpl<BaseViewType> implements BaseToolbarFragmentPresenter<BaseViewType> {
}
