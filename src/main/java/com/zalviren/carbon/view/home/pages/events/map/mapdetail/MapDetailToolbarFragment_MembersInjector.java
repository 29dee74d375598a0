/*
 * Gives a MapDetailToolbarFragment its presenter and telemetry listener. The two providers are
 * stored once, and each injectMembers call requests a value from both and routes them through the
 * static setters.
 */
package com.zalviren.carbon.view.home.pages.events.map.mapdetail;

import com.zalviren.carbon.provider.manager.telemetry.CarbonTelemetryListener;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MapDetailToolbarFragment_MembersInjector implements MembersInjector<MapDetailToolbarFragment> {
  private final Provider<MapDetailToolbarPresenter> mapDetailToolbarPresenterProvider;

  private final Provider<CarbonTelemetryListener> telemetryProvider;

  public MapDetailToolbarFragment_MembersInjector(Provider<MapDetailToolbarPresenter> mapDetailToolbarPresenterProvider,
    Provider<CarbonTelemetryListener> telemetryProvider) {
    this.mapDetailToolbarPresenterProvider = mapDetailToolbarPresenterProvider;
    this.telemetryProvider = telemetryProvider;
  }

  /**
   * Static factory that does the same as the constructor but returns the new injector typed as the
   * MembersInjector interface.
   */
  public static MembersInjector<MapDetailToolbarFragment> create(Provider<MapDetailToolbarPresenter> mapDetailToolbarPresenterProvider,
    Provider<CarbonTelemetryListener> telemetryProvider) {
    return new MapDetailToolbarFragment_MembersInjector(mapDetailToolbarPresenterProvider, telemetryProvider);
  }

  /**
   * Sets the presenter first, then telemetry. If the telemetry provider throws, the presenter
   * field is already set and the telemetry field keeps its old value.
   */
  @Override
  public void injectMembers(MapDetailToolbarFragment instance) {
    injectMapDetailToolbarPresenter(instance, mapDetailToolbarPresenterProvider.get());
    injectTelemetry(instance, telemetryProvider.get());
  }

  public static void injectMapDetailToolbarPresenter(MapDetailToolbarFragment instance, MapDetailToolbarPresenter presenter) {
    instance.mapDetailToolbarPresenter = presenter;
  }

  public static void injectTelemetry(MapDetailToolbarFragment instance, CarbonTelemetryListener telemetry) {
    instance.telemetry = telemetry;
  }
}
