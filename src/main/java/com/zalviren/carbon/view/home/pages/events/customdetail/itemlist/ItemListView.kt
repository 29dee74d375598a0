/*
 * View contract for the item list, adding getLastItemList so the presenter can read the shown
 * items.
 */
package com.zalviren.carbon.view.home.pages.events.customdetail.itemlist

import com.zalviren.carbon.model.entity.Item
import com.drarerex.frame.view.fragment.list.BaseListFragmentView

import java.util.ArrayList

interface ItemListView : BaseListFragmentView<Item> {
    fun getLastItemList(): ArrayList<Item>
}
