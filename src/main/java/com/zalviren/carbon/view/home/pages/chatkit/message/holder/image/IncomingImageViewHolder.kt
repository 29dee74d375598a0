/*
 * Binds image messages received from others, adding a sender name label and a padded bubble around
 * the image. applyStyle sets the bubble's uniform padding, its incoming background from the style,
 * and the label colour. onBind copies the holder's selection state onto the bubble, then shows or
 * hides the name depending on whether the message has a user.
 */
package com.zalviren.carbon.view.home.pages.chatkit.message.holder.image

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.view.ViewCompat
import com.zalviren.carbon.R
import com.zalviren.carbon.model.chatkit.Message
import com.drarerex.frame.provider.helper.ResourceHelper
import com.stfalcon.chatkit.messages.MessageHolders
import com.stfalcon.chatkit.messages.MessagesListStyle

class IncomingImageViewHolder(itemView: View, payload: Any?) :
        MessageHolders.IncomingImageMessageViewHolder<Message>(itemView, payload) {

    private val textSenderName: TextView = itemView.findViewById(R.id.eb)
    /**
     * Nullable, and every use goes through ?., so a layout without this view skips the padding,
     * background and selection steps.
     */
    private val bubble: ViewGroup? = itemView.findViewById(R.id.J)
    private val padding: Int = ResourceHelper.getDimensionPixelSize2(R.dimen.y)

    override fun onBind(message: Message) {
        super.onBind(message)
        bubble?.isSelected = isSelected

        val user = message.user
        // Both branches set visibility, so a recycled holder never keeps the previous message's
        // name on screen.
        if (user != null) {
            textSenderName.text = user.name
            textSenderName.visibility = View.VISIBLE
        } else {
            textSenderName.visibility = View.GONE
        }
    }


    override fun applyStyle(style: MessagesListStyle) {
        super.applyStyle(style)

        bubble?.run {
            setPadding(padding, padding, padding, padding)
            ViewCompat.setBackground(this, style.getIncomingBubbleDrawable())
        }

        textSenderName.setTextColor(style.getIncomingImageTimeTextColor())
    }

}
