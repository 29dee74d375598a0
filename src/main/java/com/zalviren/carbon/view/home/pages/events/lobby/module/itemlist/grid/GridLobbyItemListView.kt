/*
 * View contract for the grid list, adding nothing to BaseLobbyItemListView.
 */
package com.zalviren.carbon.view.home.pages.events.lobby.module.itemlist.grid

import com.zalviren.carbon.view.home.pages.events.lobby.module.itemlist.base.BaseLobbyItemListView

interface GridLobbyItemListView : BaseLobbyItemListView
