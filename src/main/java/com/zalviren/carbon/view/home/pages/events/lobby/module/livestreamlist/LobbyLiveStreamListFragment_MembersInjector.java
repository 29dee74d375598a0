/*
 * Assigns the presenterLiveStreamList field of a LobbyLiveStreamListFragment from one Provider,
 * which is the injector's only state.
 */
package com.zalviren.carbon.view.home.pages.events.lobby.module.livestreamlist;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class LobbyLiveStreamListFragment_MembersInjector implements MembersInjector<LobbyLiveStreamListFragment> {
  private final Provider<LobbyLiveStreamListPresenter> presenterProvider;

  public LobbyLiveStreamListFragment_MembersInjector(Provider<LobbyLiveStreamListPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  @Override
  public void injectMembers(LobbyLiveStreamListFragment instance) {
    injectPresenter(instance, presenterProvider.get());
  }

  /**
   * Static so callers can set the presenter without going through a provider, for example with a
   * hand-built presenter.
   */
  public static void injectPresenter(LobbyLiveStreamListFragment instance, LobbyLiveStreamListPresenter presenter) {
    instance.presenterLiveStreamList = presenter;
  }
}
