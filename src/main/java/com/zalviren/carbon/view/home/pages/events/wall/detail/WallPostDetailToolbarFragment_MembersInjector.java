/*
 * Dagger members injector for WallPostDetailToolbarFragment, setting its presenter to a
 * WallPostDetailPresenter and its telemetry field to a CarbonTelemetryListener. Both providers are
 * stored by the constructor and read only when injectMembers runs, presenter first; each value
 * goes through a static setter that assigns the field directly.
 */
package com.zalviren.carbon.view.home.pages.events.wall.detail;

import com.zalviren.carbon.provider.manager.telemetry.CarbonTelemetryListener;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class WallPostDetailToolbarFragment_MembersInjector implements MembersInjector<WallPostDetailToolbarFragment> {
  private final Provider<WallPostDetailPresenter> presenterProvider;

  private final Provider<CarbonTelemetryListener> telemetryProvider;

  public WallPostDetailToolbarFragment_MembersInjector(
      Provider<WallPostDetailPresenter> presenterProvider,
      Provider<CarbonTelemetryListener> telemetryProvider) {
    this.presenterProvider = presenterProvider;
    this.telemetryProvider = telemetryProvider;
  }

  @Override
  public void injectMembers(WallPostDetailToolbarFragment instance) {
    injectPresenter(instance, presenterProvider.get());
    // Runs after the presenter is set; the two setters do not depend on each other, so the order
    // matters only if a provider throws.
    injectTelemetry(instance, telemetryProvider.get());
  }

  public static void injectPresenter(WallPostDetailToolbarFragment instance,
      WallPostDetailPresenter presenter) {
    instance.presenter = presenter;
  }

  public static void injectTelemetry(WallPostDetailToolbarFragment instance,
      CarbonTelemetryListener telemetry) {
    instance.telemetry = telemetry;
  }
}
