/*
 * Row holder for search results that adds a join image view, looked up by id, to the shared
 * event-row fields.
 */
package com.zalviren.carbon.view.home.pages.events.search.adapter

import android.view.View
import android.widget.ImageView
import com.zalviren.carbon.R
import com.zalviren.carbon.view.home.pages.events.list.adapter.EventListViewHolder

class LineEventListViewHolder(itemView: View) : EventListViewHolder(itemView) {

    val imageView: ImageView = itemView.findViewById(R.id.x3)
}
