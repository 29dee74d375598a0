/*
 * Serves the LobbyToolbarPresenter binding. get() resolves an EventInteractor and passes it, with
 * the module, to the static provideLobbyPresenter helper.
 */
package com.zalviren.carbon.dagger.controller.home.events.lobby;

import com.zalviren.carbon.provider.network.interactor.event.EventInteractor;
import com.zalviren.carbon.view.home.pages.events.lobby.LobbyToolbarPresenter;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class LobbyModule_ProvideLobbyPresenterFactory implements Provider<LobbyToolbarPresenter> {
  private final LobbyModule module;

  private final Provider<EventInteractor> eventInteractorProvider;

  public LobbyModule_ProvideLobbyPresenterFactory(LobbyModule module,
      Provider<EventInteractor> eventInteractorProvider) {
    this.module = module;
    this.eventInteractorProvider = eventInteractorProvider;
  }

  @Override
  public LobbyToolbarPresenter get() {
    return provideLobbyPresenter(module, eventInteractorProvider.get());
  }

  public static LobbyToolbarPresenter provideLobbyPresenter(LobbyModule instance,
      EventInteractor eventInteractor) {
    // The helper's name differs from the module method it calls, provideLobbyToolbarPresenter.
    // That method's result is what callers receive, after a null check that throws
    // NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.provideLobbyToolbarPresenter(eventInteractor));
  }
}
