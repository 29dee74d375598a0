/*
 * Adapts MapModule.provideMapListToolbarPresenter to the Provider interface. That method takes no
 * arguments, so the factory stores only the module, and each get() goes straight to the static
 * helper, which checks the result for null.
 */
package com.zalviren.carbon.dagger.controller.home.events.map;

import com.zalviren.carbon.view.home.pages.events.map.maplist.MapListToolbarPresenter;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class MapModule_ProvideMapListToolbarPresenterFactory implements Provider<MapListToolbarPresenter> {
  private final MapModule module;

  public MapModule_ProvideMapListToolbarPresenterFactory(MapModule module) {
    this.module = module;
  }

  @Override
  public MapListToolbarPresenter get() {
    return provideMapListToolbarPresenter(module);
  }

  public static MapListToolbarPresenter provideMapListToolbarPresenter(MapModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.provideMapListToolbarPresenter());
  }
}
