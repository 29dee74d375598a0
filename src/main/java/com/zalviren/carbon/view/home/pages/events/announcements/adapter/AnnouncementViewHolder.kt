/*
 * Holds the views of one announcement row, looked up once when the holder is built. The adapter
 * then writes title, body and date text into them and toggles the icon by row type, without
 * searching the view tree again on each bind.
 */
package com.zalviren.carbon.view.home.pages.events.announcements.adapter

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.zalviren.carbon.R
import com.drarerex.frame.provider.adapter.viewholder.BaseRecyclerViewHolder

class AnnouncementViewHolder(itemView: View) : BaseRecyclerViewHolder(itemView) {

    private val thumbnail: ImageView
    val textTitle: TextView
    val textBody: TextView
    val textDate: TextView
    /**
     * AnnouncementListAdapter makes this visible only for clickable rows.
     */
    val icon: ImageView

    init {
        // Bind views
        thumbnail = itemView.findViewById(R.id.image_thumbnail)
        textTitle = itemView.findViewById(R.id.text_title)
        textBody = itemView.findViewById(R.id.text_body)
        textDate = itemView.findViewById(R.id.text_date)
        icon = itemView.findViewById(R.id.image_icon)
    }
}
