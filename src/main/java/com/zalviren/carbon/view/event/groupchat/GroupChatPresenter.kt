/*
 * Declares the operations a group chat presenter offers its GroupChatView. These cover loading,
 * refreshing and sending messages, closing the chat, and loading and selecting attendees. They
 * also cover creating a chat and checking message text with validateMessage, which returns a
 * Boolean.
 */
package com.zalviren.carbon.view.event.groupchat

import com.drarerex.frame.view.fragment.toolbar.BaseToolbarFragmentPresenter

interface GroupChatPresenter : BaseToolbarFragmentPresenter<GroupChatView> {

    fun loadMessages(eventId: Long, componentId: Long, chatId: Long)

    fun onAttendeeSelected(attendeeId: Long)

    fun onMessagesRefresh(chatId: Long)

    fun onCloseChat()

    fun sendMessage(eventId: Long, componentId: Long, text: String)

    /**
     * chatId, attendeeId, groupId, componentId and text may be null; eventId and creatorId are
     * required.
     */
    fun createChat(
        eventId: Long,
        creatorId: Long,
        chatId: Long?,
        attendeeId: Long?,
        groupId: Long?,
        componentId: Long?,
        text: String?
    )

    fun validateMessage(text: String, eventId: Long, componentId: Long): Boolean

    fun loadAttendees(eventId: Long, componentId: Long)
}
