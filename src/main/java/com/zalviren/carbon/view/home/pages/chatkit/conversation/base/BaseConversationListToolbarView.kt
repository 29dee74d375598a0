/*
 * View contract for conversation-list toolbar screens: besides toolbar duties it takes ChatKit
 * dialog clicks, long clicks and load-more callbacks, and must open a conversation and refresh its
 * list on request.
 */
package com.zalviren.carbon.view.home.pages.chatkit.conversation.base

import com.zalviren.carbon.model.chatkit.Conversation
import com.drarerex.frame.view.fragment.toolbar.BaseToolbarFragmentView
import com.stfalcon.chatkit.dialogs.DialogsListAdapter
import com.stfalcon.chatkit.messages.MessagesListAdapter

interface BaseConversationListToolbarView : BaseToolbarFragmentView,
    DialogsListAdapter.OnDialogClickListener<Conversation>,
    DialogsListAdapter.OnDialogLongClickListener<Conversation>,
    MessagesListAdapter.OnLoadMoreListener {

    fun openConversation(conversation: Conversation)

    fun refreshList()

}
