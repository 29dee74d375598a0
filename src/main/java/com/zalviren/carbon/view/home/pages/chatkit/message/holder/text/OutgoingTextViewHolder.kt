/*
 * Renders outgoing text messages only through the chat library's outgoing text holder, with
 * nothing added.
 */
package com.zalviren.carbon.view.home.pages.chatkit.message.holder.text

import android.view.View
import com.zalviren.carbon.model.chatkit.Message
import com.stfalcon.chatkit.messages.MessageHolders

class OutgoingTextViewHolder(itemView: View, payload: Any?) : MessageHolders.OutcomingTextMessageViewHolder<Message>(itemView, payload)
