/*
 * Exposes AppModule.provideCarbonTelemetryListener as a Provider; each get() calls the module
 * again and rejects a null result.
 */
package com.zalviren.carbon.dagger.core;

import com.zalviren.carbon.provider.manager.telemetry.CarbonTelemetryListener;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppModule_ProvideCarbonTelemetryListenerFactory implements Provider {
   private final AppModule module;

   public AppModule_ProvideCarbonTelemetryListenerFactory(AppModule module) {
      this.module = module;
   }

   public static AppModule_ProvideCarbonTelemetryListenerFactory create(AppModule module) {
      return new AppModule_ProvideCarbonTelemetryListenerFactory(module);
   }

   public static CarbonTelemetryListener proxyProvideCarbonTelemetryListener(AppModule module) {
      // Because the module constructs a SegmentManager every time, two get() calls give two
      // distinct telemetry listeners.
      return Preconditions.checkNotNullFromProvides(module.provideCarbonTelemetryListener());
   }

   @Override
   public CarbonTelemetryListener get() {
      return proxyProvideCarbonTelemetryListener(this.module);
   }
}
