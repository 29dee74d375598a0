/*
 * Exposes HomeControllerModule.realTimeManager as a provider with no inputs of its own. Each get()
 * asks the module again, and a null result is rejected with a NullPointerException.
 */
package com.zalviren.carbon.dagger.controller.home;

import com.zalviren.carbon.provider.manager.realtimedatabase.RealTimeManager;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class HomeControllerModule_ProvideRealTimeManagerFactory implements Provider<RealTimeManager> {
  private final HomeControllerModule module;

  public HomeControllerModule_ProvideRealTimeManagerFactory(HomeControllerModule module) {
    this.module = module;
  }

  @Override
  public RealTimeManager get() {
    // No other providers are consulted; any reuse of one manager across calls must come from the
    // module or from a scoping wrapper around this factory.
    return provideRealTimeManager(module);
  }

  public static HomeControllerModule_ProvideRealTimeManagerFactory create(
      HomeControllerModule module) {
    return new HomeControllerModule_ProvideRealTimeManagerFactory(module);
  }

  public static RealTimeManager provideRealTimeManager(HomeControllerModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.realTimeManager());
  }
}
