package com.drarerex.frame.view.fragment.dialog;

import com.drarerex.frame.view.base.BasePresenterImpl;

/**
 * Base presenter for dialog fragments; everything comes from BasePresenterImpl.
 */
public abstract class BaseDialogFragmentPresenterImpl<BaseViewType extends BaseDialogFragmentView>
        extends BasePresenterImpl<BaseViewType>
        implements BaseDialogFragmentPresenter<BaseViewType> {
}
