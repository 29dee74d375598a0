/*
 * Base holder for lobby child rows; subclasses override bind, whose default does nothing and
 * accepts null items.
 */
package com.zalviren.carbon.view.home.pages.events.lobby.module.base.childlist

import android.view.View
import com.zalviren.carbon.model.entity.LobbyBlockChildItem
import com.drarerex.frame.provider.adapter.viewholder.BaseRecyclerViewHolder

abstract class BaseLobbyChildListViewHolder<T : LobbyBlockChildItem?>(itemView: View) :
    BaseRecyclerViewHolder(itemView) {
    open fun bind(item: T?) {}
}
