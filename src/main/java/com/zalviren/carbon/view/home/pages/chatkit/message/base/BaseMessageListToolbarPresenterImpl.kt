/*
 * Base presenter with a fixed page size of 10. As a Guava EventBus subscriber, it asks its
 * attached view to refresh the chat UI on each UpdateChatUIEvent.
 */
package com.zalviren.carbon.view.home.pages.chatkit.message.base

import com.zalviren.carbon.model.event.UpdateChatUIEvent
import com.google.common.eventbus.Subscribe
import com.drarerex.frame.provider.helper.Logger
import com.drarerex.frame.view.fragment.toolbar.BaseToolbarFragmentPresenterImpl

open abstract class BaseMessageListToolbarPresenterImpl<BaseMessagesViewT : BaseMessageListToolbarView>
    : BaseToolbarFragmentPresenterImpl<BaseMessagesViewT>(), BaseMessageListToolbarPresenter<BaseMessagesViewT> {

    @Subscribe
    @Synchronized
    protected fun handleUpdateChatUIEvent(updateChatUIEvent: UpdateChatUIEvent) {
        Logger.debug(tag, "handleUpdateChatUIEvent() called with: updateChatUIEvent = [$updateChatUIEvent]")
        // Any exception from the refresh is logged and caught, so it does not reach the event bus
        // dispatch; with no view attached, nothing happens.
        try {
            view?.refreshChatUI()
        } catch (e: Exception) {
            Logger.errorWithThrowable(tag, "handleUpdateChatUIEvent: ", e)
        }
    }

    override val pageSize: Int
        get() = 10
}
