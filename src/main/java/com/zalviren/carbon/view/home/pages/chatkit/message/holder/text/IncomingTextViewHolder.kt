/*
 * Binds incoming chat text messages by adding a sender-name label to the library's standard
 * incoming text binding. The label shows the user's name, or is removed from the layout when the
 * message has no user, and it uses the style's incoming time color.
 */
package com.zalviren.carbon.view.home.pages.chatkit.message.holder.text

import android.view.View
import android.widget.TextView
import com.zalviren.carbon.R
import com.zalviren.carbon.model.chatkit.Message
import com.stfalcon.chatkit.messages.MessageHolders
import com.stfalcon.chatkit.messages.MessagesListStyle

class IncomingTextViewHolder(itemView: View, payload: Any?) : MessageHolders.IncomingTextMessageViewHolder<Message>(itemView, payload) {
    private val textSenderName: TextView = itemView.findViewById(R.id.text_sender_name)

    override fun onBind(message: Message) {
        super.onBind(message)
        message.user?.let { sender ->
            textSenderName.apply {
                text = sender.name
                visibility = View.VISIBLE
            }
        } ?: run {
            textSenderName.visibility = View.GONE
        }
    }

    override fun applyStyle(style: MessagesListStyle) {
        super.applyStyle(style)
        textSenderName.setTextColor(style.getIncomingTimeTextColor())
    }
}
