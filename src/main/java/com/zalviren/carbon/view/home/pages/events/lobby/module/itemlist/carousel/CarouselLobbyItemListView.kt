/*
 * View contract for the carousel list, adding nothing to BaseLobbyItemListView.
 */
package com.zalviren.carbon.view.home.pages.events.lobby.module.itemlist.carousel

import com.zalviren.carbon.view.home.pages.events.lobby.module.itemlist.base.BaseLobbyItemListView

interface CarouselLobbyItemListView : BaseLobbyItemListView
