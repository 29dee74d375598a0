/*
 * Sets the imagePresenter field of a LobbyImageFragment using one Provider held for the injector's
 * lifetime.
 */
package com.zalviren.carbon.view.home.pages.events.lobby.module.image;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class LobbyImageFragment_MembersInjector implements MembersInjector<LobbyImageFragment> {
  private final Provider<LobbyImagePresenter> presenterProvider;

  public LobbyImageFragment_MembersInjector(Provider<LobbyImagePresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  @Override
  public void injectMembers(LobbyImageFragment instance) {
    injectImagePresenter(instance, presenterProvider.get());
  }

  /**
   * Usable on its own to set the presenter by hand, bypassing the provider entirely.
   */
  public static void injectImagePresenter(LobbyImageFragment instance, LobbyImagePresenter presenter) {
    instance.imagePresenter = presenter;
  }
}
