/*
 * Fills one room row with the name, the plain-text description, the picture, the join button state
 * and an overlapping strip of participant avatars. bind is the entry point. It relies on the
 * holder's itemViewType, which the list adapter sets to 1 for rooms the current user moderates;
 * that type lets moderators join full rooms. The participant strip gets a fresh
 * ParticipantImagesAdapter on every bind.
 */
package com.zalviren.carbon.view.home.pages.events.videoroomlist.adapter

import android.view.View
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.zalviren.carbon.R
import com.zalviren.carbon.model.entity.VideoRoom
import com.zalviren.carbon.provider.widget.OverlapDecoration
import com.zalviren.carbon.view.home.pages.events.videoroomlist.adapter.participants.ParticipantImagesAdapter
import com.bumptech.glide.request.RequestOptions
import com.drarerex.frame.model.AccessibilityImageUrlHolder
import com.drarerex.frame.provider.adapter.viewholder.BaseRecyclerViewHolder
import com.drarerex.frame.provider.helper.AccessibilityHelper
import com.drarerex.frame.provider.helper.ResourceHelper
import com.drarerex.frame.provider.manager.GlideProvider
import com.drarerex.frame.provider.utils.TextUtilsFrame

import org.jsoup.Jsoup
import org.jsoup.nodes.Element

open class VideoRoomViewHolder(itemView: View) : BaseRecyclerViewHolder(itemView) {

    /**
     * Each lookup uses !!, so both row layouts must contain all six ids or construction throws.
     */
    private val nameView: TextView = itemView.findViewById(R.id.nameView)!!
    private val descriptionView: TextView = itemView.findViewById(R.id.descriptionView)!!
    private val pictureView: ImageView = itemView.findViewById(R.id.pictureView)!!
    /**
     * Public so the list adapter can attach the join click listener.
     */
    val joinButton: Button = itemView.findViewById(R.id.joinButton)!!
    private val participantsContainer: FrameLayout = itemView.findViewById(R.id.participantsContainer)!!
    private val participantsList: RecyclerView = itemView.findViewById(R.id.participantsList)!!

    private fun bindDescription(room: VideoRoom) {
        // Starts empty so a recycled row never keeps the previous room's text when this room's
        // description is missing or blank, or yields no text.
        var description = ""
        val roomDescription = room.description
        if (roomDescription != null && TextUtilsFrame.isNotEmptyString(roomDescription)) {
            // the description is HTML; show its plain text
            val doc: Element? = Jsoup.parse(roomDescription)
            doc?.let {
                val text = it.text()
                if (TextUtilsFrame.isNotEmptyString(text)) {
                    description = text
                }
            }
        }

        descriptionView.text = description
    }

    private fun setButtonState(button: Button, enabled: Boolean, stringRes: Int) {
        button.isEnabled = enabled
        // The label is looked up from the string resource on each call, so enabled state and label
        // are set together.
        button.text = ResourceHelper.getString(stringRes)
    }

    open fun bind(videoRoom: VideoRoom) {
        nameView.text = videoRoom.name

        bindDescription(videoRoom)

        // set picture
        AccessibilityHelper.loadImageWithAltText(
            pictureView.context,
            pictureView,
            AccessibilityImageUrlHolder(
                videoRoom.pictureUrl,
                videoRoom.pictureAltText,
                videoRoom.pictureIsDecorative
            ),
            GlideProvider.createCenterCropOptions(R.dimen.component_picture_radius),
            RequestOptions.placeholderOf(R.drawable.ic_check_in)
        )

        // Only the exact status "enabled" allows joining; any other value, including a different
        // letter case, shows the room as closed.
        if (videoRoom.status == "enabled") {
            // Type 1 marks a moderator, who may still join a full room; e.g. an enabled full room
            // shows "full" and is disabled for others, but stays joinable for its moderator.
            if (videoRoom.isFull && itemViewType != 1) {
                setButtonState(joinButton, false, R.string.video_room_full)
            } else {
                setButtonState(joinButton, true, R.string.video_room_join)
            }
        } else {
            setButtonState(joinButton, false, R.string.video_room_closed)
        }

        // set participants
        participantsList.layoutManager = LinearLayoutManager(itemView.context, LinearLayoutManager.HORIZONTAL, false)
        // Holders are reused, so the overlap decoration is added only the first time; adding it on
        // every bind would stack the offsets.
        if (participantsList.itemDecorationCount == 0) {
            participantsList.addItemDecoration(OverlapDecoration())
        } else {
            // Makes the existing decoration recompute its offsets for the new participant list.
            participantsList.invalidateItemDecorations()
        }
        // A copy of the room's participants is passed, so the adapter holds its own list rather
        // than the room's.
        participantsList.adapter =
            ParticipantImagesAdapter(ArrayList(videoRoom.participants))
    }
}
