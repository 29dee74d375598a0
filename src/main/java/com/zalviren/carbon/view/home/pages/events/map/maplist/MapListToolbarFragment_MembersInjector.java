/*
 * Sets the mapsPresenter field of a MapListToolbarFragment from one Provider; create() and the
 * constructor build the same injector.
 */
package com.zalviren.carbon.view.home.pages.events.map.maplist;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MapListToolbarFragment_MembersInjector implements MembersInjector<MapListToolbarFragment> {
  private final Provider<MapListToolbarPresenter> presenterProvider;

  public MapListToolbarFragment_MembersInjector(Provider<MapListToolbarPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<MapListToolbarFragment> create(Provider<MapListToolbarPresenter> presenterProvider) {
    return new MapListToolbarFragment_MembersInjector(presenterProvider);
  }

  /**
   * Asks the provider on every call, so each injection may replace the field with a different
   * presenter if the provider yields new ones.
   */
  @Override
  public void injectMembers(MapListToolbarFragment instance) {
    injectPresenter(instance, presenterProvider.get());
  }

  public static void injectPresenter(MapListToolbarFragment instance, MapListToolbarPresenter presenter) {
    instance.mapsPresenter = presenter;
  }
}
