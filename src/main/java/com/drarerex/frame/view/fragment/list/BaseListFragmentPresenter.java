/*
 * Presenter contract for list screens: loading the next page, reporting whether paging has ended,
 * and restarting from the first page.
 */
package com.drarerex.frame.view.fragment.list;

import com.drarerex.frame.view.fragment.BaseFragmentPresenter;

public interface BaseListFragmentPresenter<BaseItem, BaseViewType extends BaseListFragmentView<BaseItem>>
        extends BaseFragmentPresenter<BaseViewType> {

    void loadMore2();

    boolean isEndReached();

    void refresh();
}
