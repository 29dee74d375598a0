/*
 * Lets one view object act as ChatKit's selection, load-more, typing and date-format callback, and
 * adds refreshChatUI for the presenter's update events.
 */
package com.zalviren.carbon.view.home.pages.chatkit.message.base

import com.drarerex.frame.view.fragment.toolbar.BaseToolbarFragmentView
import com.stfalcon.chatkit.messages.MessageInput
import com.stfalcon.chatkit.messages.MessagesListAdapter
import com.stfalcon.chatkit.utils.DateFormatter

interface BaseMessageListToolbarView : BaseToolbarFragmentView,
        MessagesListAdapter.SelectionListener,
        MessagesListAdapter.OnLoadMoreListener,
        MessageInput.TypingListener,
        DateFormatter.Formatter
{
    fun refreshChatUI()
}
