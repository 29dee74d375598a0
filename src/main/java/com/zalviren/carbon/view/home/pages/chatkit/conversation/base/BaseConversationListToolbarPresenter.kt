/*
 * Presenter contract for conversation-list toolbar screens, adding only an itemLimit that
 * implementations supply.
 */
package com.zalviren.carbon.view.home.pages.chatkit.conversation.base

import com.drarerex.frame.view.fragment.toolbar.BaseToolbarFragmentPresenter

interface BaseConversationListToolbarPresenter<DialogsToolbarViewT : BaseConversationListToolbarView> :
    BaseToolbarFragmentPresenter<DialogsToolbarViewT> {
    val itemLimit: Int
}
