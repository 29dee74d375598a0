/*
 * Base recycler adapter for lobby child items, fixing the holder type to
 * BaseLobbyChildListViewHolder of the same child type.
 */
package com.zalviren.carbon.view.home.pages.events.lobby.module.base.childlist

import com.zalviren.carbon.model.entity.LobbyBlockChildItem
import com.drarerex.frame.provider.adapter.BaseRecyclerAdapter

abstract class BaseLobbyChildListAdapter<ChildType : LobbyBlockChildItem> :
    BaseRecyclerAdapter<ChildType, BaseLobbyChildListViewHolder<ChildType>>()
