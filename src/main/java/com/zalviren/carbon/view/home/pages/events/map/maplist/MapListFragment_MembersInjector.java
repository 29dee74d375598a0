/*
 * Injects the mapListPresenter field of a MapListFragment from a single stored Provider; the
 * injector is built either directly or through create().
 */
package com.zalviren.carbon.view.home.pages.events.map.maplist;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MapListFragment_MembersInjector implements MembersInjector<MapListFragment> {
  private final Provider<MapListPresenter> mapListPresenterProvider;

  public MapListFragment_MembersInjector(Provider<MapListPresenter> mapListPresenterProvider) {
    this.mapListPresenterProvider = mapListPresenterProvider;
  }

  /**
   * Equivalent to the constructor, but the result is typed as MembersInjector of MapListFragment.
   */
  public static MembersInjector<MapListFragment> create(Provider<MapListPresenter> mapListPresenterProvider) {
    return new MapListFragment_MembersInjector(mapListPresenterProvider);
  }

  @Override
  public void injectMembers(MapListFragment instance) {
    injectMapListPresenter(instance, mapListPresenterProvider.get());
  }

  /**
   * Assigns the given presenter with no null check; repeated calls simply overwrite it.
   */
  public static void injectMapListPresenter(MapListFragment instance, MapListPresenter presenter) {
    instance.mapListPresenter = presenter;
  }
}
