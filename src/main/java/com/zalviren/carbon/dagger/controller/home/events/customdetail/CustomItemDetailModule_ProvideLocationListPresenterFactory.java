/*
 * Implements Provider for LocationListPresenter by calling the module's no-argument provide method
 * through a static proxy; the factory holds no other dependencies.
 */
package com.zalviren.carbon.dagger.controller.home.events.customdetail;

import com.zalviren.carbon.view.home.pages.events.customdetail.locationlist.LocationListPresenter;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class CustomItemDetailModule_ProvideLocationListPresenterFactory implements Provider<LocationListPresenter> {
  private final CustomItemDetailModule instance;

  public CustomItemDetailModule_ProvideLocationListPresenterFactory(CustomItemDetailModule instance) {
    this.instance = instance;
  }

  @Override
  public LocationListPresenter get() {
    return proxyProvideLocationListPresenter(instance);
  }

  public static LocationListPresenter proxyProvideLocationListPresenter(CustomItemDetailModule instance) {
    // The null check makes a null presenter surface as NullPointerException at creation rather
    // than at first use.
    return Preconditions.checkNotNullFromProvides(instance.provideLocationListPresenter());
  }
}
