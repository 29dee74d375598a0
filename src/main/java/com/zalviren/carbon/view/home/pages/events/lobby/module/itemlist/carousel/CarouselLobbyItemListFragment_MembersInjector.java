package com.zalviren.carbon.view.home.pages.events.lobby.module.itemlist.carousel;

import dagger.MembersInjector;

/**
 * Stores the presenter as given. No check is made on null.
 */
public final class CarouselLobbyItemListFragment_MembersInjector implements MembersInjector<CarouselLobbyItemListFragment> {
  public static void injectPresenter(CarouselLobbyItemListFragment instance, CarouselLobbyItemListPresenter presenter) {
    instance.presenterLobbyItemList = presenter;
  }
}
