/*
 * Carousel presenter whose behaviour all comes from BaseLobbyItemListPresenterImpl, built with the
 * EventInteractor it forwards; it adds only the CarouselLobbyItemListPresenter type.
 */
package com.zalviren.carbon.view.home.pages.events.lobby.module.itemlist.carousel

import com.zalviren.carbon.provider.network.interactor.event.EventInteractor
import com.zalviren.carbon.view.home.pages.events.lobby.module.itemlist.base.BaseLobbyItemListPresenterImpl

class CarouselLobbyItemListPresenterImpl constructor(eventInteractor: EventInteractor) : BaseLobbyItemListPresenterImpl(eventInteractor), CarouselLobbyItemListPresenter
