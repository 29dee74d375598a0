/*
 * Presenter contract for toolbar message lists that adds a read-only pageSize to the toolbar
 * presenter contract.
 */
package com.zalviren.carbon.view.home.pages.chatkit.message.base

import com.drarerex.frame.view.fragment.toolbar.BaseToolbarFragmentPresenter

interface BaseMessageListToolbarPresenter<BaseMessagesViewT : BaseMessageListToolbarView>
    : BaseToolbarFragmentPresenter<BaseMessagesViewT> {
    val pageSize: Int
}
