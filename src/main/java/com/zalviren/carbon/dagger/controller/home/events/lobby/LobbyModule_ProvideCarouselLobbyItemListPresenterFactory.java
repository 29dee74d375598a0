/*
 * Supplies a CarouselLobbyItemListPresenter on demand by pulling an EventInteractor from its
 * provider and handing it to the LobbyModule method of the same name. get() and the static helper
 * share one path: get() resolves the dependency, then the static method makes the module call and
 * rejects a null result.
 */
package com.zalviren.carbon.dagger.controller.home.events.lobby;

import com.zalviren.carbon.provider.network.interactor.event.EventInteractor;
import com.zalviren.carbon.view.home.pages.events.lobby.module.itemlist.carousel.CarouselLobbyItemListPresenter;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class LobbyModule_ProvideCarouselLobbyItemListPresenterFactory implements Provider<CarouselLobbyItemListPresenter> {
  private final LobbyModule module;

  private final Provider<EventInteractor> eventInteractorProvider;

  public LobbyModule_ProvideCarouselLobbyItemListPresenterFactory(LobbyModule module,
      Provider<EventInteractor> eventInteractorProvider) {
    this.module = module;
    this.eventInteractorProvider = eventInteractorProvider;
  }

  @Override
  public CarouselLobbyItemListPresenter get() {
    return provideCarouselLobbyItemListPresenter(module, eventInteractorProvider.get());
  }

  public static CarouselLobbyItemListPresenter provideCarouselLobbyItemListPresenter(
      LobbyModule instance, EventInteractor eventInteractor) {
    // A null from the module method raises NullPointerException here, so a null presenter is never
    // handed to whoever injects it.
    return Preconditions.checkNotNullFromProvides(instance.provideCarouselLobbyItemListPresenter(eventInteractor));
  }
}
