/*
 * Exposes LobbyModule.provideLobbyDescriptionPresenter as a Provider. With no dependencies to
 * resolve, get() passes the stored module to the static helper, which makes the call and checks
 * the result.
 */
package com.zalviren.carbon.dagger.controller.home.events.lobby;

import com.zalviren.carbon.view.home.pages.events.lobby.module.description.LobbyDescriptionPresenter;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class LobbyModule_ProvideLobbyDescriptionPresenterFactory implements Provider<LobbyDescriptionPresenter> {
  private final LobbyModule module;

  public LobbyModule_ProvideLobbyDescriptionPresenterFactory(LobbyModule module) {
    this.module = module;
  }

  @Override
  public LobbyDescriptionPresenter get() {
    return provideLobbyDescriptionPresenter(module);
  }

  public static LobbyDescriptionPresenter provideLobbyDescriptionPresenter(LobbyModule instance) {
    // A null presenter from the module ends here in a NullPointerException rather than being
    // handed to whoever injects it.
    return Preconditions.checkNotNullFromProvides(instance.provideLobbyDescriptionPresenter());
  }
}
