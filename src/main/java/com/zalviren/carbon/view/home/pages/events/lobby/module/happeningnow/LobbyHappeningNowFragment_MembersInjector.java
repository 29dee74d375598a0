/*
 * Assigns the lobbyHappeningNowPresenter field of a LobbyHappeningNowFragment from a single stored
 * Provider when injectMembers is called.
 */
package com.zalviren.carbon.view.home.pages.events.lobby.module.happeningnow;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class LobbyHappeningNowFragment_MembersInjector implements MembersInjector<LobbyHappeningNowFragment> {
  private final Provider<LobbyHappeningNowPresenter> presenterProvider;

  public LobbyHappeningNowFragment_MembersInjector(Provider<LobbyHappeningNowPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  @Override
  public void injectMembers(LobbyHappeningNowFragment instance) {
    injectPresenter(instance, presenterProvider.get());
  }

  /**
   * Writes the field directly with no null check; a null instance fails with NullPointerException,
   * while a null presenter is stored unchanged.
   */
  public static void injectPresenter(LobbyHappeningNowFragment instance, LobbyHappeningNowPresenter presenter) {
    instance.lobbyHappeningNowPresenter = presenter;
  }
}
