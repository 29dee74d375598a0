/*
 * Supplies a RealTimeManager from AppModule.provideRealTimeManager, which takes no dependencies.
 */
package com.zalviren.carbon.dagger.core;

import com.zalviren.carbon.provider.manager.realtimedatabase.RealTimeManager;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppModule_ProvideRealTimeManagerFactory implements Provider<RealTimeManager> {
  private final AppModule module;

  public AppModule_ProvideRealTimeManagerFactory(AppModule module) {
    this.module = module;
  }

  @Override
  public RealTimeManager get() {
    // This class keeps no instance, so each call delegates to the module again.
    return provideRealTimeManager(module);
  }

  public static AppModule_ProvideRealTimeManagerFactory create(AppModule module) {
    return new AppModule_ProvideRealTimeManagerFactory(module);
  }

  public static RealTimeManager provideRealTimeManager(AppModule instance) {
    // Throws NullPointerException if the module returns null.
    return Preconditions.checkNotNullFromProvides(instance.provideRealTimeManager());
  }
}
