/*
 * Declares the calls the conversation list presenter makes beyond the base toolbar view: showing a
 * loaded page, opening a conversation with its opener and reason, and removing a row by id.
 */
package com.zalviren.carbon.view.home.pages.chatkit.conversation

import com.zalviren.carbon.model.chatkit.Conversation
import com.zalviren.carbon.provider.helper.ConversationOpener
import com.zalviren.carbon.view.home.pages.chatkit.conversation.base.BaseConversationListToolbarView

interface ConversationListToolbarView : BaseConversationListToolbarView {
    fun showConversationList(conversationList: List<Conversation>)
    fun openConversationWithOpener(conversation: Conversation, conversationOpenReason: String, conversationOpener: ConversationOpener)
    fun removeConversationFromView(id: String)
}
