/*
 * Exposes AppModule.provideFrameActivityManager as a Provider: get() and the static proxy both
 * call the module on each request and throw through Preconditions.checkNotNullFromProvides if it
 * returns null, so each get() yields a new FrameActivityManager.
 */
package com.zalviren.carbon.dagger.core;

import com.drarerex.frame.provider.manager.FrameActivityManager;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppModule_ProvideActivityManagerFactory implements Provider {
   private final AppModule module;

   public AppModule_ProvideActivityManagerFactory(AppModule module) {
      this.module = module;
   }

   public static AppModule_ProvideActivityManagerFactory create(AppModule module) {
      return new AppModule_ProvideActivityManagerFactory(module);
   }

   /**
    * Lets callers obtain the value from a module without creating a factory.
    */
   public static FrameActivityManager proxyProvideActivityManager(AppModule module) {
      return Preconditions.checkNotNullFromProvides(module.provideFrameActivityManager());
   }

   @Override
   public FrameActivityManager get() {
      return proxyProvideActivityManager(this.module);
   }
}
