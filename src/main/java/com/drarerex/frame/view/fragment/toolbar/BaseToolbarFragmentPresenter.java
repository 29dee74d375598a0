/*
 * Marker contract pairing toolbar fragment views with their presenters; it inherits
 * onHiddenChanged's default and adds nothing.
 */
package com.drarerex.frame.view.fragment.toolbar;

import com.drarerex.frame.view.fragment.BaseFragmentPresenter;

public interface BaseToolbarFragmentPresenter<BaseViewType extends BaseToolbarFragmentView> extends BaseFragmentPresenter<BaseViewType> {
}
