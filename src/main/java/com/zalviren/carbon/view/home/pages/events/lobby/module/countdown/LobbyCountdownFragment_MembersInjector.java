/*
 * Injects the lobbyCountdownPresenter field of a LobbyCountdownFragment, calling get() on the
 * stored provider every time injectMembers runs.
 */
package com.zalviren.carbon.view.home.pages.events.lobby.module.countdown;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class LobbyCountdownFragment_MembersInjector implements MembersInjector<LobbyCountdownFragment> {
  private final Provider<LobbyCountdownPresenter> presenterProvider;

  public LobbyCountdownFragment_MembersInjector(Provider<LobbyCountdownPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  @Override
  public void injectMembers(LobbyCountdownFragment instance) {
    injectPresenter(instance, presenterProvider.get());
  }

  /**
   * Static so the field can be set without an injector instance; it does a plain assignment with
   * no checks.
   */
  public static void injectPresenter(LobbyCountdownFragment instance, LobbyCountdownPresenter presenter) {
    instance.lobbyCountdownPresenter = presenter;
  }
}
