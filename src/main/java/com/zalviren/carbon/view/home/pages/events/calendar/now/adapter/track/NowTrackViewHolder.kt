/*
 * Tints a single track chip with the track's colour.
 */
package com.zalviren.carbon.view.home.pages.events.calendar.now.adapter.track

import android.graphics.drawable.GradientDrawable
import android.view.View
import com.zalviren.carbon.R
import com.zalviren.carbon.model.entity.Track
import com.zalviren.carbon.provider.helper.EventHelper
import com.drarerex.frame.provider.adapter.viewholder.BaseRecyclerViewHolder

class NowTrackViewHolder(itemView: View) : BaseRecyclerViewHolder(itemView) {
    private val colorView: View = itemView.findViewById(R.id.track_color_view)

    fun bind(item: Track) {
        val background = colorView.background
        // Only a GradientDrawable background is recoloured, and any other background is left as
        // the layout set it. item.color is passed to EventHelper.setGradientHexColor unchanged.
        if (background is GradientDrawable) {
            EventHelper.setGradientHexColor(background, item.color)
        }
    }
}
