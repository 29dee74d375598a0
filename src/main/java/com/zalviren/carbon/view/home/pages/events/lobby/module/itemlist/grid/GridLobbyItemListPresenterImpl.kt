/*
 * Grid presenter that takes all its behaviour from BaseLobbyItemListPresenterImpl, forwarding its
 * EventInteractor, and adds only the GridLobbyItemListPresenter type.
 */
package com.zalviren.carbon.view.home.pages.events.lobby.module.itemlist.grid

import com.zalviren.carbon.provider.network.interactor.event.EventInteractor
import com.zalviren.carbon.view.home.pages.events.lobby.module.itemlist.base.BaseLobbyItemListPresenterImpl

class GridLobbyItemListPresenterImpl constructor(eventInteractor: EventInteractor) : BaseLobbyItemListPresenterImpl(eventInteractor), GridLobbyItemListPresenter
