/*
 * Supplies the descriptionPresenter field of a LobbyDescriptionFragment from one Provider; the
 * injector keeps no state beyond that provider.
 */
package com.zalviren.carbon.view.home.pages.events.lobby.module.description;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class LobbyDescriptionFragment_MembersInjector implements MembersInjector<LobbyDescriptionFragment> {
  private final Provider<LobbyDescriptionPresenter> presenterProvider;

  public LobbyDescriptionFragment_MembersInjector(Provider<LobbyDescriptionPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  /**
   * Each call asks the provider again, so injecting the same fragment twice replaces the field
   * with whatever the second get() returns.
   */
  @Override
  public void injectMembers(LobbyDescriptionFragment instance) {
    injectDescriptionPresenter(instance, presenterProvider.get());
  }

  public static void injectDescriptionPresenter(LobbyDescriptionFragment instance, LobbyDescriptionPresenter presenter) {
    instance.descriptionPresenter = presenter;
  }
}
