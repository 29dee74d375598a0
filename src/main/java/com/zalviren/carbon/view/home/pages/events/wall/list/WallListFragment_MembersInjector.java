/*
 * Dagger members injector for WallListFragment that fills its presenter and telemetry fields. The
 * providers are kept from construction and read on each injectMembers call. Each fetched value is
 * written through a static setter that does nothing beyond a plain field assignment, so a null
 * value is stored as given.
 */
package com.zalviren.carbon.view.home.pages.events.wall.list;

import com.zalviren.carbon.provider.manager.telemetry.CarbonTelemetryListener;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class WallListFragment_MembersInjector implements MembersInjector<WallListFragment> {
  private final Provider<WallListPresenter> presenterProvider;

  private final Provider<CarbonTelemetryListener> telemetryProvider;

  public WallListFragment_MembersInjector(
      Provider<WallListPresenter> presenterProvider,
      Provider<CarbonTelemetryListener> telemetryProvider) {
    this.presenterProvider = presenterProvider;
    this.telemetryProvider = telemetryProvider;
  }

  @Override
  public void injectMembers(WallListFragment instance) {
    injectPresenter(instance, presenterProvider.get());
    injectTelemetry(instance, telemetryProvider.get());
  }

  public static void injectPresenter(WallListFragment instance, WallListPresenter presenter) {
    instance.presenter = presenter;
  }

  public static void injectTelemetry(WallListFragment instance,
      CarbonTelemetryListener telemetry) {
    instance.telemetry = telemetry;
  }
}
