/*
 * Sets the presenterLobbyItemList field of a CarouselLobbyItemListFragment from one stored
 * Provider; it touches no other field.
 */
package com.zalviren.carbon.view.home.pages.events.lobby.module.itemlist.carousel;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CarouselLobbyItemListFragment_MembersInjector implements MembersInjector<CarouselLobbyItemListFragment> {
  private final Provider<CarouselLobbyItemListPresenter> presenterProvider;

  public CarouselLobbyItemListFragment_MembersInjector(Provider<CarouselLobbyItemListPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  /**
   * Calls get() once per injection and passes the result straight to injectPresenter, so repeated
   * calls overwrite the field with each new value.
   */
  @Override
  public void injectMembers(CarouselLobbyItemListFragment instance) {
    injectPresenter(instance, presenterProvider.get());
  }

  public static void injectPresenter(CarouselLobbyItemListFragment instance, CarouselLobbyItemListPresenter presenter) {
    instance.presenterLobbyItemList = presenter;
  }
}
