/*
 * Abstract presenter base that refreshes the bound view's list whenever a Guava EventBus it is
 * registered on delivers an UpdateChatUIEvent, and fixes itemLimit at 10.
 */
package com.zalviren.carbon.view.home.pages.chatkit.conversation.base

import com.zalviren.carbon.model.event.UpdateChatUIEvent
import com.google.common.eventbus.Subscribe
import com.drarerex.frame.provider.helper.Logger
import com.drarerex.frame.view.fragment.toolbar.BaseToolbarFragmentPresenterImpl

abstract class BaseConversationListToolbarPresenterImpl<DialogsToolbarViewT : BaseConversationListToolbarView> :
    BaseToolbarFragmentPresenterImpl<DialogsToolbarViewT>(),
    BaseConversationListToolbarPresenter<DialogsToolbarViewT> {

    @Subscribe
    @Synchronized
    protected fun handleUpdateChatUIEvent(updateChatUIEvent: UpdateChatUIEvent) {
        Logger.debug(tag, "handleUpdateChatUIEvent() called with: updateChatUIEvent = [$updateChatUIEvent]")

        try {
            view.refreshList()
        } catch (e: Exception) {
            Logger.errorWithThrowable(tag, "handleUpdateChatUIEvent: ", e)
        }
    }


    override val itemLimit: Int
        get() = 10

}
