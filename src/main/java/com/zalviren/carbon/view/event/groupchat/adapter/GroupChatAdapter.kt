/*
 * Binds group chat messages to rows and splits them into two view types by comparing each
 * message's attendee id with the user's. getItemViewType picks the type, and createItemViewHolder
 * styles the row once for that type. onBindViewHolder then fills in the date, body, sender name
 * and avatar from the message and its attendee profile.
 */
package com.zalviren.carbon.view.event.groupchat.adapter

import android.view.ViewGroup
import com.zalviren.carbon.R
import com.zalviren.carbon.model.entity.GroupChatMessage
import com.zalviren.carbon.provider.helper.AttendeeHelper
import com.bumptech.glide.request.RequestOptions
import com.drarerex.frame.provider.adapter.BaseRecyclerAdapter
import com.drarerex.frame.provider.helper.ResourceHelper
import com.drarerex.frame.provider.manager.GlideProvider
import com.drarerex.frame.provider.utils.DateHelper
import com.drarerex.frame.provider.utils.ListUtils

class GroupChatAdapter(
    private val userAttendeeId: Long?,
    private val itemClickListener: BaseRecyclerAdapter.ItemClickListener<GroupChatMessage>
) :
    BaseRecyclerAdapter<GroupChatMessage, GroupChatViewHolder>() {

    override fun createItemViewHolder(parent: ViewGroup, viewType: Int): GroupChatViewHolder {
        val view = inflateItemView(parent, R.layout.messaging_chat_message_item)
        val holder = GroupChatViewHolder(view)
        // Type 1 rows get the item click listener and the bubble drawable. Own-message rows drop
        // any click listener and use a plain color, so only other attendees' messages react to
        // taps.
        if (viewType == 1) {
            ListUtils.setClickListener(holder.itemView, holder, itemClickListener, items)
            holder.itemView.background = ResourceHelper.getDrawable(R.drawable.messaging_chat_message_background)
        } else {
            holder.itemView.setOnClickListener(null)
            holder.itemView.setBackgroundColor(ResourceHelper.getColor(R.color.own_message_background))
        }
        return holder
    }

    override fun onBindViewHolder(holder: GroupChatViewHolder, position: Int) {
        val item = items[position]
        holder.apply {
            // Views missing from the layout are null and are skipped by the safe calls, while the
            // profile returned by findProfile is used without a null check.
            textDate?.text = DateHelper.formatSeconds(item.createdAt, "MMM d, h:mm aaa")
            bodyText?.text = item.body
            val profile = AttendeeHelper.findProfile(item.attendeeId)
            nameText?.text = profile.fullName
            GlideProvider.loadUrlDefault(
                itemView.context,
                profile.pictureUrl,
                avatar,
                RequestOptions.circleCropTransform(),
                RequestOptions
                    .placeholderOf(R.drawable.ProfileVerificationImageTile_optionAddPhotoPlaceholder)
            )
        }
    }

    // 1 for messages of other attendees, 2 for the user's own messages
    override fun getItemViewType(position: Int): Int {
        val attendeeId = items[position].attendeeId
        // With userAttendeeId 7, a message from attendee 7 gets type 2 and one from attendee 9
        // gets type 1; a null user id makes every row type 1.
        return if (userAttendeeId == null || attendeeId != userAttendeeId) {
            1
        } else 2
    }
}
