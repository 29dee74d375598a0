/*
 * Adapts a list of Property entities to the shared common item list by wrapping each view inflated
 * from the parent's layoutResId in a plain CommonItemViewHolder; the item list and click listener
 * are passed straight to the parent class.
 */
package com.zalviren.carbon.view.home.pages.events.customdetail.property.adapter

import android.view.ViewGroup
import com.zalviren.carbon.model.entity.Property
import com.zalviren.carbon.view.base.adapter.CommonItemListAdapter
import com.zalviren.carbon.view.base.adapter.CommonItemViewHolder
import com.drarerex.frame.provider.adapter.BaseRecyclerAdapter
import java.util.ArrayList

class PropertyListAdapter(
        itemList: ArrayList<Property>,
        itemClickListener: BaseRecyclerAdapter.ItemClickListener<Property>
) : CommonItemListAdapter<Property, CommonItemViewHolder>(itemList, itemClickListener) {

    override fun createCommonItemViewHolder(parent: ViewGroup, viewType: Int): CommonItemViewHolder {
        val inflatedView = inflateItemView(parent, layoutResId)
        return CommonItemViewHolder(inflatedView)
    }
}
