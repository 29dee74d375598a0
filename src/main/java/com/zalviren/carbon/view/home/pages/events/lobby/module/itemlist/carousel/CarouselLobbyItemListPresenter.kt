package com.zalviren.carbon.view.home.pages.events.lobby.module.itemlist.carousel

import com.zalviren.carbon.view.home.pages.events.lobby.module.base.childlist.BaseLobbyChildListPresenter

/**
 * Carousel presenter contract; adds nothing to BaseLobbyChildListPresenter.
 */
interface CarouselLobbyItemListPresenter : BaseLobbyChildListPresenter
