/*
 * Adapts the ContextModule's CarbonApp binding to a javax.inject.Provider. get delegates to the
 * static provideCarbonApp, which calls the module and throws a NullPointerException if the module
 * returned null. The component obtains this adapter through create.
 */
package com.zalviren.carbon.dagger.core;

import com.zalviren.carbon.core.CarbonApp;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ContextModule_ProvideCarbonAppFactory implements Provider<CarbonApp> {
  private final ContextModule module;

  public ContextModule_ProvideCarbonAppFactory(ContextModule module) {
    this.module = module;
  }

  @Override
  public CarbonApp get() {
    return provideCarbonApp(module);
  }

  public static ContextModule_ProvideCarbonAppFactory create(ContextModule module) {
    return new ContextModule_ProvideCarbonAppFactory(module);
  }

  public static CarbonApp provideCarbonApp(ContextModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.getCarbonApp());
  }
}
