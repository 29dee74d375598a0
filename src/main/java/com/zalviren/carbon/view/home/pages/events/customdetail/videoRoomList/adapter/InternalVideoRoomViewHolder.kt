/*
 * Binds one video room into a list row. The name goes into nameView, which comes from
 * CommonItemViewHolder. The description is HTML, so Jsoup reduces it to plain text, and that text
 * is shown only when it passes the non-empty check; otherwise the description view is hidden.
 */
package com.zalviren.carbon.view.home.pages.events.customdetail.videoRoomList.adapter

import android.view.View
import android.widget.TextView
import com.zalviren.carbon.R
import com.zalviren.carbon.model.entity.VideoRoom
import com.zalviren.carbon.view.base.adapter.CommonItemViewHolder
import com.drarerex.frame.provider.utils.TextUtilsFrame
import org.jsoup.Jsoup

class InternalVideoRoomViewHolder(itemView: View) : CommonItemViewHolder(itemView) {

    private val descriptionView: TextView = itemView.findViewById(R.id.text_video_room_description)

    private fun bindDescription(room: VideoRoom) {
        var parsedText: String? = null
        val roomDesc = room.description
        if (roomDesc != null && TextUtilsFrame.isNotEmptyString(roomDesc)) {
            // The description is HTML; only its plain text is shown.
            val doc = Jsoup.parse(roomDesc)

            if (doc != null) {
                parsedText = doc.text()
                // Markup whose extracted text fails the non-empty check is treated like a missing
                // description, so the row hides it instead of showing a blank line.
                if (!TextUtilsFrame.isNotEmptyString(parsedText)) {
                    parsedText = null
                }
            }
        }
        if (parsedText != null) {
            descriptionView.setText(parsedText)
            descriptionView.setVisibility(View.VISIBLE)
        } else {
            // Holders are reused across rows, so every bind must set the visibility explicitly, or
            // a row could keep showing the previous room's description.
            descriptionView.setVisibility(View.GONE)
        }
    }

    fun bindRoom(videoRoom: VideoRoom) {
        nameView.setText(videoRoom.name)
        bindDescription(videoRoom)
    }
}
