package com.zalviren.carbon.view.home.pages.events.lobby.module.countdown;

import dagger.MembersInjector;

/**
 * Stores the presenter as given. A null argument leaves the field null.
 */
public final class LobbyCountdownFragment_MembersInjector implements MembersInjector<LobbyCountdownFragment> {
  public static void injectPresenter(LobbyCountdownFragment instance, LobbyCountdownPresenter presenter) {
    instance.lobbyCountdownPresenter = presenter;
  }
}
