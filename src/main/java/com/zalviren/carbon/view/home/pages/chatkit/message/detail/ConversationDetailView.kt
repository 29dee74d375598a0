/*
 * Callbacks the detail presenter drives: the conversation, its member connections and its muted
 * and one-to-one flags; getConversation supplies the conversation that removal events are checked
 * against, or null.
 */
package com.zalviren.carbon.view.home.pages.chatkit.message.detail

import com.zalviren.carbon.model.chatkit.Conversation
import com.zalviren.carbon.model.entity.Connection
import com.drarerex.frame.view.fragment.toolbar.BaseToolbarFragmentView

interface ConversationDetailView : BaseToolbarFragmentView {
    fun showConversation(conversation: Conversation)
    fun showConnections(connections: ArrayList<Connection>)
    fun setMuted(muted: Boolean)
    fun setOneToOne(oneToOne: Boolean)

    fun getConversation(): Conversation?
}
