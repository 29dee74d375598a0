/*
 * Holds a banner row's single image view, found once by id at creation so every bind can reuse it.
 */
package com.zalviren.carbon.view.home.pages.events.banner.adapter

import android.view.View
import android.widget.ImageView
import androidx.compose.runtime.internal.StabilityInferred
import com.zalviren.carbon.R
import com.drarerex.frame.provider.adapter.viewholder.BaseRecyclerViewHolder

@StabilityInferred(parameters = 0)
class BannerViewHolder(itemView: View) : BaseRecyclerViewHolder(itemView) {
    val imageView: ImageView

    init {
        imageView = itemView.findViewById(R.id.image_banner)
    }
}
