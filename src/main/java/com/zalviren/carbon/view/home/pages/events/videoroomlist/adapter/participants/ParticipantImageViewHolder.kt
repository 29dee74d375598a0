/*
 * Shows one participant's avatar in a room's participant strip, cropped to a circle.
 */
package com.zalviren.carbon.view.home.pages.events.videoroomlist.adapter.participants

import android.view.View
import android.widget.ImageView

import com.zalviren.carbon.R
import com.zalviren.carbon.model.entity.VideoRoomParticipant
import com.bumptech.glide.request.RequestOptions
import com.drarerex.frame.provider.adapter.viewholder.BaseRecyclerViewHolder
import com.drarerex.frame.provider.manager.GlideProvider

open class ParticipantImageViewHolder(itemView: View) : BaseRecyclerViewHolder(itemView) {

    private val imageView: ImageView = itemView.findViewById(R.id.profileImageView)!!

    /**
     * Loads the picture through GlideProvider with a circle crop, and uses the default avatar
     * drawable as the placeholder so the tile keeps an avatar shape while the image loads.
     */
    open fun bind(participant: VideoRoomParticipant) {
        GlideProvider.loadUrlDefault(
            imageView.context,
            participant.pictureUrl,
            imageView,
            RequestOptions.circleCropTransform(),
            RequestOptions.placeholderOf(R.drawable.ph_avatar)
        )
    }
}
