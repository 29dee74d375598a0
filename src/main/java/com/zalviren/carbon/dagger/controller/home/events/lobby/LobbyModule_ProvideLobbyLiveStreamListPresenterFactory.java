/*
 * Supplies a LobbyLiveStreamListPresenter by fetching an EventInteractor from its provider on
 * every get() and giving it to the LobbyModule method of the same name. The static helper holds
 * the actual module call and null check, letting callers with a ready interactor skip the
 * Provider.
 */
package com.zalviren.carbon.dagger.controller.home.events.lobby;

import com.zalviren.carbon.provider.network.interactor.event.EventInteractor;
import com.zalviren.carbon.view.home.pages.events.lobby.module.livestreamlist.LobbyLiveStreamListPresenter;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class LobbyModule_ProvideLobbyLiveStreamListPresenterFactory implements Provider<LobbyLiveStreamListPresenter> {
  private final LobbyModule module;

  private final Provider<EventInteractor> eventInteractorProvider;

  public LobbyModule_ProvideLobbyLiveStreamListPresenterFactory(LobbyModule module,
      Provider<EventInteractor> eventInteractorProvider) {
    this.module = module;
    this.eventInteractorProvider = eventInteractorProvider;
  }

  @Override
  public LobbyLiveStreamListPresenter get() {
    return provideLobbyLiveStreamListPresenter(module, eventInteractorProvider.get());
  }

  public static LobbyLiveStreamListPresenter provideLobbyLiveStreamListPresenter(
      LobbyModule instance, EventInteractor eventInteractor) {
    // A null result throws NullPointerException instead of being returned.
    return Preconditions.checkNotNullFromProvides(instance.provideLobbyLiveStreamListPresenter(eventInteractor));
  }
}
