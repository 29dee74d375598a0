package com.zalviren.carbon.view.home.pages.events.map.mapdetail;

import com.zalviren.carbon.provider.manager.telemetry.CarbonTelemetryListener;

import dagger.MembersInjector;

/**
 * The presenter and telemetry setters are independent. Each overwrites its own field with no null
 * check.
 */
public final class MapDetailToolbarFragment_MembersInjector implements MembersInjector<MapDetailToolbarFragment> {
  public static void injectMapDetailToolbarPresenter(MapDetailToolbarFragment instance, MapDetailToolbarPresenter presenter) {
    instance.mapDetailToolbarPresenter = presenter;
  }

  public static void injectTelemetry(MapDetailToolbarFragment instance, CarbonTelemetryListener telemetry) {
    instance.telemetry = telemetry;
  }
}
