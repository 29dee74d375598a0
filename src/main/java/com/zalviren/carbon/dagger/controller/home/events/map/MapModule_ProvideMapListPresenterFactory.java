/*
 * Provides a MapListPresenter. get() takes an EventInteractor from its provider and passes it with
 * the stored MapModule to the static helper, which calls provideMapListPresenter and rejects a
 * null result. With MapModule as shown, each call produces a new MapListPresenterImpl.
 */
package com.zalviren.carbon.dagger.controller.home.events.map;

import com.zalviren.carbon.provider.network.interactor.event.EventInteractor;
import com.zalviren.carbon.view.home.pages.events.map.maplist.MapListPresenter;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class MapModule_ProvideMapListPresenterFactory implements Provider<MapListPresenter> {
  private final MapModule module;

  private final Provider<EventInteractor> eventInteractorProvider;

  public MapModule_ProvideMapListPresenterFactory(MapModule module,
      Provider<EventInteractor> eventInteractorProvider) {
    this.module = module;
    this.eventInteractorProvider = eventInteractorProvider;
  }

  @Override
  public MapListPresenter get() {
    return provideMapListPresenter(module, eventInteractorProvider.get());
  }

  public static MapListPresenter provideMapListPresenter(MapModule instance,
      EventInteractor eventInteractor) {
    return Preconditions.checkNotNullFromProvides(instance.provideMapListPresenter(eventInteractor));
  }
}
