/*
 * Binds the shared lobby child list view contract to Item for item list presenters.
 */
package com.zalviren.carbon.view.home.pages.events.lobby.module.itemlist.base

import com.zalviren.carbon.model.entity.Item
import com.zalviren.carbon.view.home.pages.events.lobby.module.base.childlist.BaseLobbyChildListView

interface BaseLobbyItemListView : BaseLobbyChildListView<Item>
