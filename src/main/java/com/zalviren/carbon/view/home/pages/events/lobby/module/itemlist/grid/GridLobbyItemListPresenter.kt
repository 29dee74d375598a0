package com.zalviren.carbon.view.home.pages.events.lobby.module.itemlist.grid

import com.zalviren.carbon.view.home.pages.events.lobby.module.base.childlist.BaseLobbyChildListPresenter

/**
 * Grid presenter contract; adds nothing to BaseLobbyChildListPresenter.
 */
interface GridLobbyItemListPresenter : BaseLobbyChildListPresenter
