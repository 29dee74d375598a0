/*
 * Gives a GridLobbyItemListFragment its presenterLobbyItemList field, drawn from a single Provider
 * each time injectMembers runs.
 */
package com.zalviren.carbon.view.home.pages.events.lobby.module.itemlist.grid;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class GridLobbyItemListFragment_MembersInjector implements MembersInjector<GridLobbyItemListFragment> {
  private final Provider<GridLobbyItemListPresenter> presenterProvider;

  public GridLobbyItemListFragment_MembersInjector(Provider<GridLobbyItemListPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  @Override
  public void injectMembers(GridLobbyItemListFragment instance) {
    injectPresenter(instance, presenterProvider.get());
  }

  /**
   * Plain field assignment with no checks; a null instance throws NullPointerException, and a null
   * presenter is stored as given.
   */
  public static void injectPresenter(GridLobbyItemListFragment instance, GridLobbyItemListPresenter presenter) {
    instance.presenterLobbyItemList = presenter;
  }
}
