/*
 * Gives a QrToolbarFragment its telemetry listener and nothing else; the single Provider is stored
 * by the constructor or by create().
 */
package com.zalviren.carbon.view.home.pages.events.qr.fragment;

import com.zalviren.carbon.provider.manager.telemetry.CarbonTelemetryListener;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class QrToolbarFragment_MembersInjector implements MembersInjector<QrToolbarFragment> {
  private final Provider<CarbonTelemetryListener> telemetryProvider;

  public QrToolbarFragment_MembersInjector(Provider<CarbonTelemetryListener> telemetryProvider) {
    this.telemetryProvider = telemetryProvider;
  }

  /**
   * Gives the same result as calling the constructor, returned as the MembersInjector interface
   * type.
   */
  public static MembersInjector<QrToolbarFragment> create(Provider<CarbonTelemetryListener> telemetryProvider) {
    return new QrToolbarFragment_MembersInjector(telemetryProvider);
  }

  @Override
  public void injectMembers(QrToolbarFragment instance) {
    injectTelemetry(instance, telemetryProvider.get());
  }

  /**
   * Writes the telemetry field directly; a null listener is stored unchanged.
   */
  public static void injectTelemetry(QrToolbarFragment instance, CarbonTelemetryListener telemetry) {
    instance.telemetry = telemetry;
  }
}
