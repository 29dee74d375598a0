/*
 * Sets the presenterLobby field of a LobbyToolbarFragment from a single Provider, which is asked
 * once per injectMembers call.
 */
package com.zalviren.carbon.view.home.pages.events.lobby;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class LobbyToolbarFragment_MembersInjector implements MembersInjector<LobbyToolbarFragment> {
  private final Provider<LobbyToolbarPresenter> presenterProvider;

  public LobbyToolbarFragment_MembersInjector(Provider<LobbyToolbarPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  @Override
  public void injectMembers(LobbyToolbarFragment instance) {
    injectPresenter(instance, presenterProvider.get());
  }

  /**
   * Assigns with no null check; a null instance throws NullPointerException, and a null presenter
   * is stored as is.
   */
  public static void injectPresenter(LobbyToolbarFragment instance, LobbyToolbarPresenter presenter) {
    instance.presenterLobby = presenter;
  }
}
