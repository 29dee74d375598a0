/*
 * Populates the two injected fields of TogetherEventListFragment: injectMembers reads the
 * presenter and then the telemetry listener from their providers and assigns them to presenter9
 * and telemetryListener. The static injectPresenter and injectTelemetryListener each set one field
 * from a value the caller supplies and leave the other untouched.
 */
package com.zalviren.carbon.view.home.pages.connections.detail.eventlist;

import com.zalviren.carbon.provider.manager.telemetry.CarbonTelemetryListener;

import javax.inject.Provider;

import dagger.MembersInjector;

@SuppressWarnings({
    "unused",
    "SpellCheckingInspection"
})
public final class TogetherEventListFragment_MembersInjector implements
    MembersInjector<TogetherEventListFragment> {
  private final Provider<TogetherEventListPresenter> presenter9Provider;

  private final Provider<CarbonTelemetryListener> telemetryListenerProvider;

  public TogetherEventListFragment_MembersInjector(
      Provider<TogetherEventListPresenter> presenter9Provider,
      Provider<CarbonTelemetryListener> telemetryListenerProvider) {
    this.presenter9Provider = presenter9Provider;
    this.telemetryListenerProvider = telemetryListenerProvider;
  }

  @Override
  public void injectMembers(TogetherEventListFragment instance) {
    // Both fields must be set before onEventSelected runs, because it uses the telemetry listener
    // first and then the presenter.
    instance.presenter9 = presenter9Provider.get();
    instance.telemetryListener = telemetryListenerProvider.get();
  }

  public static void injectPresenter(TogetherEventListFragment instance,
      TogetherEventListPresenter presenter) {
    instance.presenter9 = presenter;
  }

  public static void injectTelemetryListener(TogetherEventListFragment instance,
      CarbonTelemetryListener telemetryListener) {
    instance.telemetryListener = telemetryListener;
  }
}
