/*
 * Dagger members injector for the fragment. It holds one provider for the presenter and one for
 * the telemetry listener, and injectMembers calls get on each and writes the results into the
 * fragment's protected fields.
 */
package com.zalviren.carbon.view.home.pages.connections.detail;

import com.zalviren.carbon.provider.manager.telemetry.CarbonTelemetryListener;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ConnectionDetailToolbarFragment_MembersInjector implements MembersInjector<ConnectionDetailToolbarFragment> {
  private final Provider<ConnectionDetailPresenter> presenterProvider;

  private final Provider<CarbonTelemetryListener> telemetryListenerProvider;

  public ConnectionDetailToolbarFragment_MembersInjector(Provider<ConnectionDetailPresenter> presenterProvider,
      Provider<CarbonTelemetryListener> telemetryListenerProvider) {
    this.presenterProvider = presenterProvider;
    this.telemetryListenerProvider = telemetryListenerProvider;
  }

  @Override
  public void injectMembers(ConnectionDetailToolbarFragment instance) {
    // The presenter is written before the telemetry listener; the static methods below each set
    // one field.
    injectPresenter(instance, presenterProvider.get());
    injectTelemetryListener(instance, telemetryListenerProvider.get());
  }


   public static void injectPresenter(ConnectionDetailToolbarFragment instance,
      ConnectionDetailPresenter presenter) {
    instance.presenter = presenter;
  }

   public static void injectTelemetryListener(ConnectionDetailToolbarFragment instance,
      CarbonTelemetryListener telemetryListener) {
    instance.telemetryListener = telemetryListener;
  }
}
