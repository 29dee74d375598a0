package com.zalviren.carbon.view.home.pages.events.qr.fragment;

import com.zalviren.carbon.provider.manager.telemetry.CarbonTelemetryListener;

import dagger.MembersInjector;

/**
 * Only telemetry is set here. No other field of the fragment is written by this class.
 */
public final class QrToolbarFragment_MembersInjector implements MembersInjector<QrToolbarFragment> {
  public static void injectTelemetry(QrToolbarFragment instance, CarbonTelemetryListener telemetry) {
    instance.telemetry = telemetry;
  }
}
