/*
 * Adapter for the language picker. It filters entries by substring on the display name and binds
 * each row through PlayerLanguageViewHolder. The display name is lowercased with the locale read
 * when the adapter is created, and filterText is compared exactly as given.
 */
package com.zalviren.carbon.view.amazon.settings.language.adapter

import android.view.ViewGroup
import com.zalviren.carbon.R
import com.zalviren.carbon.core.CarbonApp
import com.zalviren.carbon.model.amazon.PlayerLanguage
import com.drarerex.frame.provider.adapter.BaseFilterRecyclerAdapter
import com.drarerex.frame.provider.adapter.BaseRecyclerAdapter
import com.drarerex.frame.provider.manager.LocaleManager
import java.util.Locale

class PlayerLanguageAdapter(itemClickListener: BaseRecyclerAdapter.ItemClickListener<PlayerLanguage>) :
        BaseFilterRecyclerAdapter<PlayerLanguage, PlayerLanguageViewHolder>(itemClickListener) {


    /**
     * Read once at construction, so a later change of locale does not affect an existing adapter.
     */
    private var appLocale: Locale = LocaleManager.getCurrentLocale(CarbonApp.getInstance())


    override fun matchesFilter(indexItem: PlayerLanguage, filterText: String): Boolean {
        // For example, the name "English" becomes "english" and matches the filter "eng" but not
        // "Eng".
        return indexItem.visibleLanguage.lowercase(appLocale).contains(filterText)
    }

    override fun createItemViewHolder(parent: ViewGroup, viewType: Int): PlayerLanguageViewHolder {
        val itemView = inflateItemView(parent, R.layout.item_player_language)
        return PlayerLanguageViewHolder(itemView)
    }

    override fun onBindViewHolder(holder: PlayerLanguageViewHolder, position: Int) {
        // All row state comes from the item itself, including its isSelected flag.
        holder.bind(items[position])
    }

}
