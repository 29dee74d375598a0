/*
 * Shows one lobby Item as a row. The picture is loaded together with its alt text and decorative
 * flag, and the name and info lines are filled from the item.
 */
package com.zalviren.carbon.view.home.pages.events.lobby.module.itemlist.adapter

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.zalviren.carbon.R
import com.zalviren.carbon.model.entity.Item
import com.zalviren.carbon.view.home.pages.events.lobby.module.base.childlist.BaseLobbyChildListViewHolder
import com.bumptech.glide.request.RequestOptions
import com.drarerex.frame.model.AccessibilityImageUrlHolder
import com.drarerex.frame.provider.helper.AccessibilityHelper
import com.drarerex.frame.provider.helper.Logger
import com.drarerex.frame.provider.manager.GlideProvider

class LobbyItemViewHolder(itemView: View) : BaseLobbyChildListViewHolder<Item>(itemView) {

    /**
     * Each view is looked up once per holder, and the cast throws during construction if the
     * layout lacks this id.
     */
    private val nameText = itemView.findViewById(R.id.text_item_name) as TextView
    private val infoText = itemView.findViewById(R.id.text_item_info) as TextView
    private val pictureView = itemView.findViewById(R.id.image_item_picture) as ImageView

    public override fun bind(lobbyChild: Item?) {
        // On null the views are left unchanged, so a recycled row keeps the previous item's
        // content and only an error is logged.
        if (lobbyChild != null) {
            // Shows placeholder_item until the picture URL loads, with the default border options
            // applied.
            AccessibilityHelper.loadImageWithAltText(
                    pictureView.context,
                    pictureView,
                    AccessibilityImageUrlHolder(lobbyChild.pictureUrl, lobbyChild.pictureAltText, lobbyChild.pictureIsDecorative),
                    RequestOptions.placeholderOf(R.drawable.placeholder_item),
                    GlideProvider.getDefaultBorderOptions())
            nameText.text = lobbyChild.name
            infoText.text = lobbyChild.info
        } else
            Logger.error(tag, "LobbyItemViewHolder.onBind() called with null item.")
    }
}
