/*
 * Supplies a MapDetailToolbarPresenter by resolving an EventInteractor on each get() and passing
 * it to MapModule.provideMapDetailToolbarPresenter. With MapModule as shown, that call builds a
 * new MapDetailToolbarPresenterImpl. The static helper makes the call and checks the result, so it
 * can also be used with an interactor already in hand.
 */
package com.zalviren.carbon.dagger.controller.home.events.map;

import com.zalviren.carbon.provider.network.interactor.event.EventInteractor;
import com.zalviren.carbon.view.home.pages.events.map.mapdetail.MapDetailToolbarPresenter;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class MapModule_ProvideMapDetailToolbarPresenterFactory implements Provider<MapDetailToolbarPresenter> {
  private final MapModule module;

  private final Provider<EventInteractor> eventInteractorProvider;

  public MapModule_ProvideMapDetailToolbarPresenterFactory(MapModule module,
      Provider<EventInteractor> eventInteractorProvider) {
    this.module = module;
    this.eventInteractorProvider = eventInteractorProvider;
  }

  @Override
  public MapDetailToolbarPresenter get() {
    return provideMapDetailToolbarPresenter(module, eventInteractorProvider.get());
  }

  public static MapDetailToolbarPresenter provideMapDetailToolbarPresenter(MapModule instance,
      EventInteractor eventInteractor) {
    // NullPointerException is thrown if the module instance returns null.
    return Preconditions.checkNotNullFromProvides(instance.provideMapDetailToolbarPresenter(eventInteractor));
  }
}
