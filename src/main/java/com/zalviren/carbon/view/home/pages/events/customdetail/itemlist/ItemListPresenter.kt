/*
 * Presenter contract for the item list, adding executeOrder, which the fragment calls after
 * inserting or updating an item.
 */
package com.zalviren.carbon.view.home.pages.events.customdetail.itemlist

import com.zalviren.carbon.model.entity.Item
import com.drarerex.frame.view.fragment.list.BaseListFragmentPresenter

interface ItemListPresenter : BaseListFragmentPresenter<Item, ItemListView> {
    fun executeOrder()
}
