/*
 * Dagger members injector for LocationFragment with one dependency: injectMembers reads a
 * LocationPresenter from the stored provider on each call, and the static injectPresenter assigns
 * it to presenterLocation.
 */
package com.zalviren.carbon.view.home.pages.shake.location;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class LocationFragment_MembersInjector implements MembersInjector<LocationFragment> {
  private final Provider<LocationPresenter> presenterProvider;

  public LocationFragment_MembersInjector(Provider<LocationPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  @Override
  public void injectMembers(LocationFragment instance) {
    injectPresenter(instance, presenterProvider.get());
  }

  public static void injectPresenter(LocationFragment instance,
      LocationPresenter presenter) {
    instance.presenterLocation = presenter;
  }
}
