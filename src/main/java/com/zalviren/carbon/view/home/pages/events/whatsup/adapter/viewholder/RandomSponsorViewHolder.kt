/*
 * Looks up the sponsor row's image, name and info views once, at creation, so that WhatsUpAdapter
 * can bind them on every pass without further lookups.
 */
package com.zalviren.carbon.view.home.pages.events.whatsup.adapter.viewholder

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.zalviren.carbon.R
import com.drarerex.frame.provider.adapter.viewholder.BaseRecyclerViewHolder

class RandomSponsorViewHolder(itemView: View)
    : BaseRecyclerViewHolder(itemView) {

    val image: ImageView = itemView.findViewById(R.id.Z3)
    val name: TextView = itemView.findViewById(R.id.la)
    val info: TextView = itemView.findViewById(R.id.na)
}
