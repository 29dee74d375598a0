/*
 * Holds the title text and image views of one location row, looked up once when the holder is
 * created so that binding never searches the view tree again.
 */
package com.zalviren.carbon.view.home.pages.events.customdetail.locationlist.adapter

import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.compose.runtime.internal.StabilityInferred

import com.zalviren.carbon.R
import com.drarerex.frame.provider.adapter.viewholder.BaseRecyclerViewHolder

@StabilityInferred(parameters = 0)
class LocationViewHolder(itemView: View) : BaseRecyclerViewHolder(itemView) {
    val titleView: TextView
    val imageView: ImageView

    init {
        titleView = itemView.findViewById(R.id.tv_title)
        imageView = itemView.findViewById(R.id.img)
    }
}
