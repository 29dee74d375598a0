/*
 * Binds one lobby content item into a row holding an image, a title and a description. The image
 * loads with its alt text and decorative flag, and a gradient placeholder is shown while it loads
 * or when the item has no data.
 */
package com.zalviren.carbon.view.home.pages.events.lobby.module.livestreamlist

import android.view.View
import android.widget.ImageView
import android.widget.TextView

import com.zalviren.carbon.R
import com.zalviren.carbon.model.entity.LobbyBlockContent
import com.zalviren.carbon.view.home.pages.events.lobby.module.base.childlist.BaseLobbyChildListViewHolder
import com.bumptech.glide.request.RequestOptions
import com.drarerex.frame.model.AccessibilityImageUrlHolder
import com.drarerex.frame.provider.helper.AccessibilityHelper
import com.drarerex.frame.provider.helper.Logger

class LobbyLiveStreamListViewHolder(itemView: View) : BaseLobbyChildListViewHolder<LobbyBlockContent>(itemView) {
    private val titleText: TextView = itemView.findViewById(R.id.title_text)
    private val descriptionText: TextView = itemView.findViewById(R.id.description_text)
    private val imageView: ImageView = itemView.findViewById(R.id.image_view)

    /**
     * A null item changes no view and only logs an error, so the row keeps whatever it showed
     * before. A non-null item whose data is null gets the placeholder image and null title and
     * description.
     */
    override fun bind(item: LobbyBlockContent?) {
        item?.let {
            // load image
            item.data?.let {data->
                AccessibilityHelper.loadImageWithAltText(
                    imageView.context,
                    imageView,
                    AccessibilityImageUrlHolder(
                        data.imageUrl,
                        data.imageAltText,
                        data.imageIsDecorative
                    ),
                    RequestOptions.placeholderOf(R.drawable.placeholder_gradient_accent_reverse_linear)
                )
            } ?: run {
                // Setting the placeholder here replaces any image the row held before, even though
                // there is no URL to load.
                imageView.setImageResource(R.drawable.placeholder_gradient_accent_reverse_linear)
            }
            // text data
            titleText.text = item.data?.displayName
            descriptionText.text = item.data?.displayDescription
        } ?: Logger.error(tag, "LobbyItemViewHolder.onBind() called with null item.")
    }
}
