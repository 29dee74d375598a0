package com.zalviren.carbon.view.home.pages.chatkit.conversation

import com.zalviren.carbon.model.chatkit.Conversation
import com.zalviren.carbon.view.home.pages.chatkit.conversation.base.BaseConversationListToolbarPresenter

interface ConversationListToolbarPresenter :
    BaseConversationListToolbarPresenter<ConversationListToolbarView> {
    fun openConversationWithAction(conversation: Conversation, openAction: String)

    fun addMembers(participantIds: Array<String>)

    fun setListenerEnabled(active: Boolean)

    fun loadMoreConversations(lastUpdatedAt: Long)

    fun deleteConversation(dialog: Conversation)

    fun observeConversations(lastUpdatedAt: Long, skipNext: Boolean)
}
