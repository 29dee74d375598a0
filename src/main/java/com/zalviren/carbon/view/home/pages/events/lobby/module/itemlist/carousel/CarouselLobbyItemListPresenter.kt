/*
 * Presenter contract for the carousel item list, typed over Item with the shared
 * BaseLobbyItemListView; it adds no members of its own.
 */
package com.zalviren.carbon.view.home.pages.events.lobby.module.itemlist.carousel

import com.zalviren.carbon.model.entity.Item
import com.zalviren.carbon.view.home.pages.events.lobby.module.base.childlist.BaseLobbyChildListPresenter
import com.zalviren.carbon.view.home.pages.events.lobby.module.itemlist.base.BaseLobbyItemListView

interface CarouselLobbyItemListPresenter : BaseLobbyChildListPresenter<Item, BaseLobbyItemListView>
