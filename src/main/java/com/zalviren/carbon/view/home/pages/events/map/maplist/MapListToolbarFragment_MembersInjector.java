package com.zalviren.carbon.view.home.pages.events.map.maplist;

import dagger.MembersInjector;

/**
 * Stores the presenter as given. No check is made on null.
 */
public final class MapListToolbarFragment_MembersInjector implements MembersInjector<MapListToolbarFragment> {
  public static void injectPresenter(MapListToolbarFragment instance, MapListToolbarPresenter presenter) {
    instance.presenter = presenter;
  }
}
