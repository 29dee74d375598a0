/*
 * Lists the actions the conversation detail screen asks of its presenter: load by id, set the mute
 * state, block the user and add participants by id.
 */
package com.zalviren.carbon.view.home.pages.chatkit.message.detail

import com.zalviren.carbon.model.chatkit.Conversation
import com.drarerex.frame.view.fragment.toolbar.BaseToolbarFragmentPresenter

interface ConversationDetailPresenter : BaseToolbarFragmentPresenter<ConversationDetailView> {
    fun loadConversation(conversationId: String)
    fun muteConversation(conversationId: String, muted: Boolean)
    fun blockUser(conversation: Conversation)
    fun updateConversationParticipants(conversation: Conversation, participantIds: Array<String>)
}
