package com.zalviren.carbon.view.home.pages.events.map.maplist;

import dagger.MembersInjector;

/**
 * Stores the presenter as given. A null argument leaves the field null.
 */
public final class MapListFragment_MembersInjector implements MembersInjector<MapListFragment> {
  public static void injectMapListPresenter(MapListFragment instance, MapListPresenter presenter) {
    instance.mapListPresenter = presenter;
  }
}
