/*
 * Binds image messages sent by the local user. applyStyle gives the bubble uniform padding and the
 * outgoing bubble drawable from the style, and onBind mirrors the holder's selection state onto
 * the bubble.
 */
package com.zalviren.carbon.view.home.pages.chatkit.message.holder.image

import android.view.View
import android.view.ViewGroup
import androidx.core.view.ViewCompat
import com.zalviren.carbon.R
import com.zalviren.carbon.model.chatkit.Message
import com.drarerex.frame.provider.helper.ResourceHelper
import com.stfalcon.chatkit.messages.MessageHolders
import com.stfalcon.chatkit.messages.MessagesListStyle

class OutgoingImageViewHolder(itemView: View, payload: Any?) :
        MessageHolders.OutcomingImageMessageViewHolder<Message>(itemView, payload) {

    private val bubble: ViewGroup? = itemView.findViewById(R.id.J)
    /**
     * Resolved once per holder; the same pixel value is applied to all four sides of the bubble.
     */
    private val padding: Int = ResourceHelper.getDimensionPixelSize2(R.dimen.y)

    override fun onBind(message: Message?) {
        super.onBind(message)
        bubble?.isSelected = isSelected
    }

    override fun applyStyle(style: MessagesListStyle) {
        super.applyStyle(style)

        bubble?.run {
            setPadding(padding, padding, padding, padding)
            ViewCompat.setBackground(this, style.getOutcomingBubbleDrawable())
        }
    }
}
