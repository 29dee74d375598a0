/*
 * Gives a LocationListFragment its presenter through one static setter, because the
 * MembersInjector entry point always throws UnsupportedOperationException.
 */
package com.zalviren.carbon.view.home.pages.events.customdetail.locationlist;

import dagger.MembersInjector;

public final class LocationListFragment_MembersInjector
    implements MembersInjector<LocationListFragment> {
  @Override
  public void injectMembers(LocationListFragment instance) {
    throw new UnsupportedOperationException();
  }

  public static void injectPresenter(LocationListFragment instance,
      LocationListPresenter presenter) {
    instance.presenterLocationList = presenter;
  }
}
