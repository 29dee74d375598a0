/*
 * Row holder for event results that also looks up a nested area with a title and its own
 * RecyclerView; all three views stay private to this holder.
 */
package com.zalviren.carbon.view.home.pages.events.search.adapter

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.zalviren.carbon.R
import com.zalviren.carbon.view.home.pages.events.list.adapter.EventListViewHolder

class TogetherEventListViewHolder(itemView: View) : EventListViewHolder(itemView) {

    private val togetherView: View = itemView.findViewById(R.id.T4)
    private val togetherTitle: TextView = itemView.findViewById(R.id.ka)
    private val togetherList: RecyclerView = itemView.findViewById(R.id.r7)
}
