/*
 * Looks up the session row's title and time views once, at creation. WhatsUpAdapter writes the
 * session name and formatted time range into them.
 */
package com.zalviren.carbon.view.home.pages.events.whatsup.adapter.viewholder

import android.view.View
import android.widget.TextView
import com.zalviren.carbon.R
import com.drarerex.frame.provider.adapter.viewholder.BaseRecyclerViewHolder

class UpcomingSessionViewHolder(itemView: View) : BaseRecyclerViewHolder(itemView) {


    val textTitle: TextView = itemView.findViewById(R.id.ub)
    val time: TextView = itemView.findViewById(R.id.ma)
}
