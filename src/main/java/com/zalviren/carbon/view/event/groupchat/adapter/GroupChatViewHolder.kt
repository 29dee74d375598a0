/*
 * Looks up the date, body, name and avatar views of a chat message row once, when the holder is
 * created. Each is nullable, so a layout lacking one of these ids leaves that view null.
 */
package com.zalviren.carbon.view.event.groupchat.adapter

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.zalviren.carbon.R
import com.drarerex.frame.provider.adapter.viewholder.BaseRecyclerViewHolder

class GroupChatViewHolder(itemView: View) : BaseRecyclerViewHolder(itemView) {

    val textDate: TextView? = itemView.findViewById(R.id.messages_chat_item_dateText)
    val bodyText: TextView? = itemView.findViewById(R.id.messages_chat_item_bodyText)
    val nameText: TextView? = itemView.findViewById(R.id.messages_chat_item_nameText)
    val avatar: ImageView? = itemView.findViewById(R.id.messages_chat_item_avatar)
}
