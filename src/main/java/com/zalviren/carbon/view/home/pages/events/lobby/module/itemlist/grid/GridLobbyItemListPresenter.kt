/*
 * Presenter contract for the grid item list, typed over Item with the shared
 * BaseLobbyItemListView; it declares nothing more.
 */
package com.zalviren.carbon.view.home.pages.events.lobby.module.itemlist.grid

import com.zalviren.carbon.model.entity.Item
import com.zalviren.carbon.view.home.pages.events.lobby.module.base.childlist.BaseLobbyChildListPresenter
import com.zalviren.carbon.view.home.pages.events.lobby.module.itemlist.base.BaseLobbyItemListView

interface GridLobbyItemListPresenter : BaseLobbyChildListPresenter<Item, BaseLobbyItemListView>
