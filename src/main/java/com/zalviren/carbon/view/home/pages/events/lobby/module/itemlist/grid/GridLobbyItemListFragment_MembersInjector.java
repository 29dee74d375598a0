package com.zalviren.carbon.view.home.pages.events.lobby.module.itemlist.grid;

import dagger.MembersInjector;

/**
 * Stores the presenter as given. A null argument leaves the field null.
 */
public final class GridLobbyItemListFragment_MembersInjector implements MembersInjector<GridLobbyItemListFragment> {
  public static void injectPresenter(GridLobbyItemListFragment instance, GridLobbyItemListPresenter presenter) {
    instance.presenterLobbyItemList = presenter;
  }
}
