/*
 * Returns the LobbyModule's LobbyCountdownPresenter through the Provider interface. The module
 * method takes no arguments, so the factory keeps only the module and get() simply delegates to
 * the static helper.
 */
package com.zalviren.carbon.dagger.controller.home.events.lobby;

import com.zalviren.carbon.view.home.pages.events.lobby.module.countdown.LobbyCountdownPresenter;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class LobbyModule_ProvideLobbyCountdownPresenterFactory implements Provider<LobbyCountdownPresenter> {
  private final LobbyModule module;

  public LobbyModule_ProvideLobbyCountdownPresenterFactory(LobbyModule module) {
    this.module = module;
  }

  @Override
  public LobbyCountdownPresenter get() {
    return provideLobbyCountdownPresenter(module);
  }

  public static LobbyCountdownPresenter provideLobbyCountdownPresenter(LobbyModule instance) {
    // checkNotNullFromProvides throws NullPointerException if the module returns null.
    return Preconditions.checkNotNullFromProvides(instance.provideLobbyCountdownPresenter());
  }
}
