package com.drarerex.frame.view.fragment.dialog;

import com.drarerex.frame.view.base.BasePresenter;

/**
 * Presenter contract for dialog fragments; BaseDialogFragment attaches it in onViewCreated and
 * detaches it in onDestroyView.
 */
public interface BaseDialogFragmentPresenter<BaseViewType extends BaseDialogFragmentView> extends BasePresenter<BaseViewType> {
}
