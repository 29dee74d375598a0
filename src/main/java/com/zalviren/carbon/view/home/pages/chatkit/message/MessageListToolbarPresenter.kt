/*
 * Lists the calls the message-list fragment makes into its presenter. The fragment first calls
 * fetchMessages with clearBeforeAdd set, then calls loadOlderMessages with the time of the oldest
 * loaded message as the cursor. The presenter returns pages through the view's onMessagesLoaded.
 */
package com.zalviren.carbon.view.home.pages.chatkit.message

import androidx.activity.result.ActivityResult
import com.zalviren.carbon.model.chatkit.Conversation
import com.zalviren.carbon.model.chatkit.Message
import com.zalviren.carbon.view.home.pages.chatkit.message.base.BaseMessageListToolbarPresenter

interface MessageListToolbarPresenter : BaseMessageListToolbarPresenter<MessageListToolbarView> {
    fun requestVideoChat(baseConversation: Conversation?)

    /**
     * lastMessageTime is the fragment's cursor, meaning the createdAtLong of the oldest message it
     * holds.
     */
    fun loadOlderMessages(conversationId: String, lastMessageTime: Long, initialTime: Long)

    fun sendTextMessage(conversationId: String, content: String)

    fun setActiveConversation(conversationId: String, isActive: Boolean)

    fun respondToMeeting(conversationId: String, message: Message, accepted: Boolean)

    fun proposeMeeting(baseConversation: Conversation?)

    fun takePhoto()

    fun chooseFromLibrary()

    fun fetchMessages(
        conversationId: String,
        lastLoadTime: Long,
        initialLoadTime: Long,
        clearBeforeAdd: Boolean
    )

    fun deleteMessages2(conversationId: String, deletionList: List<Message>)
    fun handleActivityResult(activityResult: ActivityResult)
    fun joinVideoChat(baseConversation: Conversation?, chatMessage: Message)
}
