/*
 * Looks up the welcome row's header and message views at creation. WhatsUpAdapter fills them from
 * a WelcomeItem in its fallback branch.
 */
package com.zalviren.carbon.view.home.pages.events.whatsup.adapter.viewholder

import android.view.View
import android.widget.TextView
import com.zalviren.carbon.R
import com.drarerex.frame.provider.adapter.viewholder.BaseRecyclerViewHolder

class WelcomeViewHolder(itemView: View)
    : BaseRecyclerViewHolder(itemView) {

    val header: TextView = itemView.findViewById(R.id.la)
    val message: TextView = itemView.findViewById(R.id.Ga)

}
