package com.zalviren.carbon.view.home.pages.events.lobby.module.image;

import dagger.MembersInjector;

/**
 * Stores the presenter as given, with no null check, into a field visible within this package.
 */
public final class LobbyImageFragment_MembersInjector implements MembersInjector<LobbyImageFragment> {
  public static void injectImagePresenter(LobbyImageFragment instance, LobbyImagePresenter presenter) {
    instance.imagePresenter = presenter;
  }
}
