package com.zalviren.carbon.view.home.pages.events.lobby;

import dagger.MembersInjector;

/**
 * Writes the presenter straight into the fragment field, which therefore cannot be private.
 */
public final class LobbyToolbarFragment_MembersInjector implements MembersInjector<LobbyToolbarFragment> {
  public static void injectPresenter(LobbyToolbarFragment instance, LobbyToolbarPresenter presenter) {
    instance.presenterLobby = presenter;
  }
}
