package com.zalviren.carbon.view.home.pages.events.lobby.module.description;

import dagger.MembersInjector;

/**
 * Stores the presenter as given, without a null check. The field must be visible within this
 * package.
 */
public final class LobbyDescriptionFragment_MembersInjector implements MembersInjector<LobbyDescriptionFragment> {
  public static void injectDescriptionPresenter(LobbyDescriptionFragment instance, LobbyDescriptionPresenter presenter) {
    instance.descriptionPresenter = presenter;
  }
}
