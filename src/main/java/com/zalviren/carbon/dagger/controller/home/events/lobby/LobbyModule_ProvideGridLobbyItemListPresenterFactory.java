/*
 * Builds a GridLobbyItemListPresenter on each get() call by asking the eventInteractorProvider for
 * an EventInteractor and passing it to LobbyModule.provideGridLobbyItemListPresenter. The static
 * helper makes the module call itself, so code that already holds the module and an interactor can
 * bypass the Provider.
 */
package com.zalviren.carbon.dagger.controller.home.events.lobby;

import com.zalviren.carbon.provider.network.interactor.event.EventInteractor;
import com.zalviren.carbon.view.home.pages.events.lobby.module.itemlist.grid.GridLobbyItemListPresenter;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class LobbyModule_ProvideGridLobbyItemListPresenterFactory implements Provider<GridLobbyItemListPresenter> {
  private final LobbyModule module;

  private final Provider<EventInteractor> eventInteractorProvider;

  public LobbyModule_ProvideGridLobbyItemListPresenterFactory(LobbyModule module,
      Provider<EventInteractor> eventInteractorProvider) {
    this.module = module;
    this.eventInteractorProvider = eventInteractorProvider;
  }

  @Override
  public GridLobbyItemListPresenter get() {
    return provideGridLobbyItemListPresenter(module, eventInteractorProvider.get());
  }

  public static GridLobbyItemListPresenter provideGridLobbyItemListPresenter(LobbyModule instance,
      EventInteractor eventInteractor) {
    // A null from the module method raises NullPointerException instead of being injected.
    return Preconditions.checkNotNullFromProvides(instance.provideGridLobbyItemListPresenter(eventInteractor));
  }
}
