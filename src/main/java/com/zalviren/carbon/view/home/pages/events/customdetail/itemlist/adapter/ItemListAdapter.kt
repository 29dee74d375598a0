/*
 * Adapts a list of Item entities for a RecyclerView, switching between a custom row layout and
 * holder and the base class's defaults according to the customItem flag fixed at construction. The
 * base adapter binds the shared fields first. For custom rows, onBindViewHolder then fills extra
 * views. getItemViewType tags each row by whether ListItemHelper reports it as navigable.
 */
package com.zalviren.carbon.view.home.pages.events.customdetail.itemlist.adapter

import android.view.View
import android.view.ViewGroup

import androidx.compose.runtime.internal.StabilityInferred

import com.zalviren.carbon.R
import com.zalviren.carbon.model.entity.Item
import com.zalviren.carbon.provider.helper.ListItemHelper
import com.zalviren.carbon.view.base.adapter.CommonItemListAdapter
import com.zalviren.carbon.view.base.adapter.CommonItemViewHolder
import com.zalviren.carbon.view.home.pages.events.customcomponentlist.adapter.CustomListItemViewHolder
import com.drarerex.frame.provider.adapter.BaseRecyclerAdapter
import com.drarerex.frame.provider.utils.TextUtilsFrame

@StabilityInferred(parameters = 1)
class ItemListAdapter @JvmOverloads constructor(
    itemList: ArrayList<Item>,
    itemClickListener: BaseRecyclerAdapter.ItemClickListener<Item>,
    private val customItem: Boolean,
) : CommonItemListAdapter<Item, CommonItemViewHolder>(itemList, itemClickListener) {

    override fun getLayoutResId(): Int {
        return if (customItem) {
            R.layout.item_custom_list
        } else {
            super.getLayoutResId()
        }
    }

    /**
     * Both branches inflate getLayoutResId(), so the layout and the holder class always follow the
     * same customItem flag; viewType plays no part in the choice.
     */
    override fun createCommonItemViewHolder(parent: ViewGroup, viewType: Int): CommonItemViewHolder {
        return if (customItem) {
            CustomListItemViewHolder(inflateItemView(parent, getLayoutResId()))
        } else {
            CommonItemViewHolder(inflateItemView(parent, getLayoutResId()))
        }
    }

    override fun onBindViewHolder(holder: CommonItemViewHolder, position: Int) {
        super.onBindViewHolder(holder, position)
        // Custom items also show the info text, categories and the bookmark and note markers
        if (customItem) {
            (holder as CustomListItemViewHolder).let { provider ->
                val item = items[position]
                // The cast above holds because createCommonItemViewHolder builds a
                // CustomListItemViewHolder whenever customItem is true.
                TextUtilsFrame.setPlainTextOrHide(item.info, provider.titleView)
                provider.bindTags(item.categories)

                // Both markers are reset to GONE first because holders are recycled; without this
                // a row could keep an icon that was shown for an earlier item.
                provider.bookmarkIcon.visibility = View.GONE
                provider.noteIcon.visibility = View.GONE

                // With no itemExchange, both markers stay hidden.
                item.itemExchange?.let { itemExchange ->
                    if (itemExchange.isBookmark) {
                        provider.bookmarkIcon.visibility = View.VISIBLE
                    }
                    if (TextUtilsFrame.allHaveVisibleText(itemExchange.note)) {
                        provider.noteIcon.visibility = View.VISIBLE
                    }
                }

            }
        }
    }

    override fun getItemViewType(position: Int): Int {
        // Navigable items report view type 1 and all others 2.
        return if (ListItemHelper.isNavigableItem(items[position])) 1 else 2
    }
}
