/*
 * Produces a RegionDetailToolbarPresenter. Each get() draws an EventInteractor from the provider
 * and gives it to MapModule.provideRegionDetailToolbarPresenter, which, as shown, wraps it in a
 * new RegionDetailToolbarPresenterImpl. The static helper contains the module call and the null
 * check.
 */
package com.zalviren.carbon.dagger.controller.home.events.map;

import com.zalviren.carbon.provider.network.interactor.event.EventInteractor;
import com.zalviren.carbon.view.home.pages.events.map.regiondetail.RegionDetailToolbarPresenter;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class MapModule_ProvideRegionDetailToolbarPresenterFactory implements Provider<RegionDetailToolbarPresenter> {
  private final MapModule module;

  private final Provider<EventInteractor> eventInteractorProvider;

  public MapModule_ProvideRegionDetailToolbarPresenterFactory(MapModule module,
      Provider<EventInteractor> eventInteractorProvider) {
    this.module = module;
    this.eventInteractorProvider = eventInteractorProvider;
  }

  @Override
  public RegionDetailToolbarPresenter get() {
    return provideRegionDetailToolbarPresenter(module, eventInteractorProvider.get());
  }

  public static RegionDetailToolbarPresenter provideRegionDetailToolbarPresenter(MapModule instance,
      EventInteractor eventInteractor) {
    // A null module result throws NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.provideRegionDetailToolbarPresenter(eventInteractor));
  }
}
