package com.zalviren.carbon.view.home.pages.events.lobby.module.livestreamlist;

import dagger.MembersInjector;

/**
 * Stores the presenter as given. No check is made on null.
 */
public final class LobbyLiveStreamListFragment_MembersInjector implements MembersInjector<LobbyLiveStreamListFragment> {
  public static void injectPresenter(LobbyLiveStreamListFragment instance, LobbyLiveStreamListPresenter presenter) {
    instance.presenterLiveStreamList = presenter;
  }
}
