package com.zalviren.carbon.view.home.pages.connections.detail;

import com.zalviren.carbon.provider.manager.telemetry.CarbonTelemetryListener;

import dagger.MembersInjector;

/**
 * Dagger assigns these fields directly, which is why the injected fields in the fragment are not
 * private.
 */
public final class ConnectionDetailToolbarFragment_MembersInjector implements MembersInjector<ConnectionDetailToolbarFragment> {

   public static void injectPresenter(ConnectionDetailToolbarFragment instance,
      ConnectionDetailPresenter presenter) {
    instance.presenter = presenter;
  }

   public static void injectTelemetryListener(ConnectionDetailToolbarFragment instance,
      CarbonTelemetryListener telemetryListener) {
    instance.telemetryListener = telemetryListener;
  }
}
