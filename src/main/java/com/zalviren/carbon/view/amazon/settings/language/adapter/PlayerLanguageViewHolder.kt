/*
 * Row for one language: it shows the name and marks the selected entry with bold text and a
 * visible check icon.
 */
package com.zalviren.carbon.view.amazon.settings.language.adapter

import android.graphics.Typeface
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.zalviren.carbon.R
import com.zalviren.carbon.model.amazon.PlayerLanguage
import com.drarerex.frame.provider.adapter.viewholder.BaseRecyclerViewHolder
import com.drarerex.frame.provider.utils.ViewUtils

class PlayerLanguageViewHolder(itemView: View) : BaseRecyclerViewHolder(itemView) {

    /**
     * `!!` throws when the inflated layout lacks this id.
     */
    private val titleView: TextView = itemView.findViewById(R.id.text_view_player_language)!!
    private val selectedIcon: ImageView = itemView.findViewById(R.id.image_view_player_language_selected)!!

    fun bind(playerLanguage: PlayerLanguage) {
        val isSelected = playerLanguage.isSelected
        titleView.text = playerLanguage.visibleLanguage
        // Both branches set the typeface, so a recycled row does not keep the bold style from an
        // entry it showed earlier.
        titleView.setTypeface(if (isSelected) Typeface.DEFAULT_BOLD else Typeface.DEFAULT)
        ViewUtils.setViewVisible(selectedIcon, isSelected)
    }

}
