/*
 * Static helper that obtains the VOD player activity presenter from VodPlayerModule, passing an
 * EventInteractor and a CarbonTelemetryListener, and throws NullPointerException if the module
 * returns null.
 */
package com.zalviren.carbon.dagger.controller.home.vodplayer;

import com.zalviren.carbon.provider.manager.telemetry.CarbonTelemetryListener;
import com.zalviren.carbon.provider.network.interactor.event.EventInteractor;
import com.zalviren.carbon.view.vod.VodPlayerActivityPresenter;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class VodPlayerModule_ProvideVodPlayerActivityPresenterFactory {
  public static VodPlayerActivityPresenter provideVodPlayerActivityPresenter(
      VodPlayerModule instance, EventInteractor eventInteractor,
      CarbonTelemetryListener telemetryListener) {
    // Nothing is cached here; each call invokes the module method again.
    return Preconditions.checkNotNullFromProvides(instance.provideVodPlayerActivityPresenter(eventInteractor, telemetryListener));
  }
}
