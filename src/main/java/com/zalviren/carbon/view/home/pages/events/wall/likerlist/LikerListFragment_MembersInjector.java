/*
 * Dagger members injector for LikerListFragment that assigns its presenter and telemetryListener
 * fields. The constructor keeps a LikerListPresenter provider and telemetryListenerProvider3;
 * injectMembers takes one value from each at call time and passes it to the static setter for that
 * field, presenter first, then telemetry.
 */
package com.zalviren.carbon.view.home.pages.events.wall.likerlist;

import com.zalviren.carbon.provider.manager.telemetry.CarbonTelemetryListener;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class LikerListFragment_MembersInjector implements MembersInjector<LikerListFragment> {
  private final Provider<LikerListPresenter> presenterProvider;

  private final Provider<CarbonTelemetryListener> telemetryListenerProvider3;

  public LikerListFragment_MembersInjector(Provider<LikerListPresenter> presenterProvider,
      Provider<CarbonTelemetryListener> telemetryListenerProvider3) {
    this.presenterProvider = presenterProvider;
    this.telemetryListenerProvider3 = telemetryListenerProvider3;
  }

  @Override
  public void injectMembers(LikerListFragment instance) {
    injectPresenter(instance, presenterProvider.get());
    // If the presenter provider throws, this line never runs and telemetryListener stays unset.
    injectTelemetryListener(instance, telemetryListenerProvider3.get());
  }

  public static void injectPresenter(LikerListFragment instance, LikerListPresenter presenter) {
    instance.presenter = presenter;
  }

  public static void injectTelemetryListener(LikerListFragment instance,
      CarbonTelemetryListener telemetryListener) {
    instance.telemetryListener = telemetryListener;
  }
}
