/*
 * Lists the callbacks the presenter uses to drive the message-list screen. It also extends
 * chatkit's input and attachments listeners and its message content checker, so one fragment
 * supplies the input callbacks and decides which holder renders each message. The presenter reads
 * the conversation id and launcher here and pushes list changes back.
 */
package com.zalviren.carbon.view.home.pages.chatkit.message

import android.content.Intent
import androidx.activity.result.ActivityResultLauncher
import com.zalviren.carbon.model.chatkit.Conversation
import com.zalviren.carbon.model.chatkit.Message
import com.zalviren.carbon.view.base.upload.UploadingView
import com.zalviren.carbon.view.home.pages.chatkit.message.base.BaseMessageListToolbarView
import com.stfalcon.chatkit.messages.MessageHolders
import com.stfalcon.chatkit.messages.MessageInput

interface MessageListToolbarView : BaseMessageListToolbarView,
    MessageInput.InputListener,
    MessageInput.AttachmentsListener,
    MessageHolders.ContentChecker<Message>,
    UploadingView {
    fun getConversationId(): String

    /**
     * Receives the loaded conversation, which decides the attachment options and runs any pending
     * action.
     */
    fun setConversation2(baseConversation: Conversation)

    fun getActivityResultLauncher(): ActivityResultLauncher<Intent>

    fun showRequestMeeting(recipientId: Long, conversationId: String)

    fun addMessage(message: Message) // Add new [message] to the message list

    fun getConversation(): Conversation?

    fun onMessagesLoaded(results: List<Message>)

    fun updateMessage(message: Message): Boolean // Update the [message]

    fun removeMessage(id: String) // Remove the message by [id]

    fun clearMessages()
    fun showRequestSuccess()
}
