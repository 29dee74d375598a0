package com.zalviren.carbon.view.home.pages.events.lobby.module.happeningnow;

import dagger.MembersInjector;

/**
 * Stores the presenter as given. A null argument leaves the field null.
 */
public final class LobbyHappeningNowFragment_MembersInjector implements MembersInjector<LobbyHappeningNowFragment> {
  public static void injectPresenter(LobbyHappeningNowFragment instance, LobbyHappeningNowPresenter presenter) {
    instance.lobbyHappeningNowPresenter = presenter;
  }
}
