/*
 * Wraps the module's location list presenter method as a Provider that holds only the module,
 * since the presenter needs no dependencies. get() forwards to the static method, which rejects a
 * null return from the module with an exception.
 */
package com.zalviren.carbon.dagger.controller.home.events.agendadetail;

import com.zalviren.carbon.view.home.pages.events.customdetail.locationlist.LocationListPresenter;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AgendaDetailModule_ProvideLocationListPresenterFactory implements Provider<LocationListPresenter> {
  private final AgendaDetailModule module;

  public AgendaDetailModule_ProvideLocationListPresenterFactory(AgendaDetailModule module) {
    this.module = module;
  }

  @Override
  public LocationListPresenter get() {
    return provideLocationListPresenter(module);
  }

  public static LocationListPresenter provideLocationListPresenter(AgendaDetailModule module)
  {
    return Preconditions.checkNotNullFromProvides(module.provideLocationListPresenter());
  }
}
