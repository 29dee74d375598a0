/*
 * Looks up the refer row's header and message views at creation. WhatsUpAdapter fills them from a
 * ReferItem's referHeader and referMessage.
 */
package com.zalviren.carbon.view.home.pages.events.whatsup.adapter.viewholder

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.zalviren.carbon.R
import com.drarerex.frame.provider.adapter.viewholder.BaseRecyclerViewHolder

class ReferViewHolder(itemView: View)
    : BaseRecyclerViewHolder(itemView) {

    private val image: ImageView = itemView.findViewById(R.id.D3)
    val header: TextView = itemView.findViewById(R.id.la)
    val message: TextView = itemView.findViewById(R.id.Ga)

}
