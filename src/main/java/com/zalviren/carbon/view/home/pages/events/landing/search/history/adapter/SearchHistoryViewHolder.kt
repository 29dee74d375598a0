/*
 * Holds one search history row, looking up its query TextView once at construction and turning on
 * dragging for every row.
 */
package com.zalviren.carbon.view.home.pages.events.landing.search.history.adapter

import android.view.View
import android.widget.TextView
import com.zalviren.carbon.R
import com.drarerex.frame.provider.adapter.viewholder.BaseRecyclerViewHolder

class SearchHistoryViewHolder(itemView: View) : BaseRecyclerViewHolder(itemView) {
    val queryView: TextView = itemView.findViewById(R.id.Va)

    init {
        setDragEnabled(true)
    }
}
