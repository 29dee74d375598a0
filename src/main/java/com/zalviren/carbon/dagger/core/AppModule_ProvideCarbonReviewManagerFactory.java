/*
 * Exposes AppModule.provideCarbonReviewManager as a Provider whose get() delegates to the module
 * on each call with a null check.
 */
package com.zalviren.carbon.dagger.core;

import com.zalviren.carbon.provider.manager.review.CarbonReviewManager;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppModule_ProvideCarbonReviewManagerFactory implements Provider {
   private final AppModule module;

   public AppModule_ProvideCarbonReviewManagerFactory(AppModule module) {
      this.module = module;
   }

   public static AppModule_ProvideCarbonReviewManagerFactory create(AppModule module) {
      return new AppModule_ProvideCarbonReviewManagerFactory(module);
   }

   public static CarbonReviewManager proxyProvideCarbonReviewManager(AppModule module) {
      // The module returns getSharedInstance(), so repeated get() calls hand back whatever that
      // method returns rather than a new object.
      return Preconditions.checkNotNullFromProvides(module.provideCarbonReviewManager());
   }

   @Override
   public CarbonReviewManager get() {
      return proxyProvideCarbonReviewManager(this.module);
   }
}
