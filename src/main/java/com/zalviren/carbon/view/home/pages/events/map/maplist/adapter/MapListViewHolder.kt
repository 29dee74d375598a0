/*
 * Holds the name TextView of one map row, looked up once when the holder is created so each bind
 * reuses it.
 */
package com.zalviren.carbon.view.home.pages.events.map.maplist.adapter

import android.view.View
import android.widget.TextView
import com.zalviren.carbon.R
import com.drarerex.frame.provider.adapter.viewholder.BaseRecyclerViewHolder

class MapListViewHolder(view: View) : BaseRecyclerViewHolder(view) {
    val nameView: TextView

    init {
        nameView = itemView.findViewById(R.id.za)
    }
}
