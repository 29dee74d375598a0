/*
 * Outgoing counterpart of the meeting response holder. onBind reads the Boolean result that
 * getResultValue returns for the message, its sender and "meeting_response". It sets the container
 * background from the saved style's K call, using colour r for true and s for false. applyStyle
 * stores that style, pads the container and fixes the text colours.
 */
package com.zalviren.carbon.view.home.pages.chatkit.message.holder.meeting.response

import android.view.View
import com.zalviren.carbon.R
import com.zalviren.carbon.model.chatkit.Message
import com.zalviren.carbon.provider.helper.FirestoreHelper
import com.drarerex.frame.provider.helper.Logger
import com.drarerex.frame.provider.helper.ResourceHelper
import com.stfalcon.chatkit.messages.MessageHolders
import com.stfalcon.chatkit.messages.MessagesListStyle

private const val TAG: String = "OutgoingMeetingResponse"

class OutgoingMeetingResponseViewHolder(itemView: View, payload: Any?)
    : MessageHolders.OutcomingTextMessageViewHolder<Message>(itemView, payload) {

    private val container: View = itemView.findViewById(R.id.P9)
    /**
     * Assigned only in applyStyle; onBind reads it, so binding before styling throws on this
     * lateinit.
     */
    private lateinit var style: MessagesListStyle

    override fun onBind(message: Message) {
        super.onBind(message)
        Logger.debug(TAG, "onBind() called with: message = [$message]")

        val isSuccess = FirestoreHelper.getResultValue(message, message.senderId, "meeting_response")
        if (isSuccess != null && isSuccess is Boolean) {

            container.background = style.K(
                ResourceHelper.getColor(if (isSuccess) R.color.r else R.color.s)
            )
        }
    }

    override fun applyStyle(style: MessagesListStyle) {
        super.applyStyle(style)

        this.style = style
        // The padding comes from the style's incoming default bubble values, the same as in the
        // incoming response holder.
        container.setPadding(style.getIncomingDefaultBubblePaddingLeft(), style.getIncomingDefaultBubblePaddingTop(), style.getIncomingDefaultBubblePaddingRight(), style.getIncomingDefaultBubblePaddingBottom())

        // Written after super.applyStyle, so these resource colours are the last set on the text
        // and time views here.
        text.setTextColor(ResourceHelper.getColor(R.color.x))
        time.setTextColor(ResourceHelper.getColor(R.color.y))
    }
}
