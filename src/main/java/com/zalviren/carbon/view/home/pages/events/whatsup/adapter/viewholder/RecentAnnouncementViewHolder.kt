/*
 * Looks up the announcement row's views once, at creation. WhatsUpAdapter writes the formatted
 * title and the body text into the public textTitle and body fields.
 */
package com.zalviren.carbon.view.home.pages.events.whatsup.adapter.viewholder

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.zalviren.carbon.R
import com.drarerex.frame.provider.adapter.viewholder.BaseRecyclerViewHolder

class RecentAnnouncementViewHolder(itemView: View)
    : BaseRecyclerViewHolder(itemView) {

    private val image: ImageView = itemView.findViewById(R.id.T2)
    val textTitle: TextView = itemView.findViewById(R.id.ub)
    val body: TextView = itemView.findViewById(R.id.u9)
}
