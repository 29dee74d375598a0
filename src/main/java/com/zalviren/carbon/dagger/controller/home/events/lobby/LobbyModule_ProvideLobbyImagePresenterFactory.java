/*
 * Wraps LobbyModule.provideLobbyImagePresenter as a Provider with no dependencies. get() forwards
 * the stored module to the static helper, which calls it and guards against a null return.
 */
package com.zalviren.carbon.dagger.controller.home.events.lobby;

import com.zalviren.carbon.view.home.pages.events.lobby.module.image.LobbyImagePresenter;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class LobbyModule_ProvideLobbyImagePresenterFactory implements Provider<LobbyImagePresenter> {
  private final LobbyModule module;

  public LobbyModule_ProvideLobbyImagePresenterFactory(LobbyModule module) {
    this.module = module;
  }

  @Override
  public LobbyImagePresenter get() {
    return provideLobbyImagePresenter(module);
  }

  public static LobbyImagePresenter provideLobbyImagePresenter(LobbyModule instance) {
    // Fails fast with NullPointerException on a null presenter.
    return Preconditions.checkNotNullFromProvides(instance.provideLobbyImagePresenter());
  }
}
