/*
 * Declares the callbacks a group chat screen gives its presenter. They replace or append messages,
 * show typing users, an empty state, errors and a single attendee, and report whether the list is
 * scrolled to the bottom.
 */
package com.zalviren.carbon.view.event.groupchat

import com.zalviren.carbon.model.entity.Attendee
import com.zalviren.carbon.model.entity.GroupChatMessage
import com.drarerex.frame.view.fragment.toolbar.BaseToolbarFragmentView

interface GroupChatView : BaseToolbarFragmentView {

    fun showError(text: String?)

    val isAtBottom: Boolean

    fun setMessages(items: ArrayList<GroupChatMessage>)

    fun addItems(items: ArrayList<GroupChatMessage>?, clear: Boolean, refresh: Boolean, addToEnd: Boolean = false)

    fun showTypingUsers(typingUsers: ArrayList<String>)

    fun showEmptyState()

    fun showAttendee(attendeeId: Long, attendee: Attendee?)
}
