package com.drarerex.frame.view.fragment;

import com.drarerex.frame.view.base.BasePresenter;

/**
 * Presenter contract for fragments; BaseFragment attaches it in onViewCreated and detaches it in
 * onDestroyView.
 */
public interface BaseFragmentPresenter<BaseViewType extends BaseFragmentView> extends BasePresenter<BaseViewType> {

    /**
     * Called when the fragment's hidden state changes. Does nothing unless a presenter overrides
     * it.
     */
    default void onHiddenChanged(boolean isHidden) {
    }
}
