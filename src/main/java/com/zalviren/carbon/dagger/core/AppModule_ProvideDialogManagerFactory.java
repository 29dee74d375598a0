/*
 * Adapts AppModule.provideDialogManager to a Provider. It keeps providers for the activity manager
 * and the review manager and resolves both on every get(). The resolved values go to the static
 * proxy, which builds a CarbonDialogManager through the module and rejects a null result.
 */
package com.zalviren.carbon.dagger.core;

import com.zalviren.carbon.provider.manager.review.CarbonReviewManager;
import com.drarerex.frame.provider.manager.DialogManager;
import com.drarerex.frame.provider.manager.FrameActivityManager;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppModule_ProvideDialogManagerFactory implements Provider {
   private final AppModule module;
   private final Provider<FrameActivityManager> frameActivityManagerProvider;
   private final Provider<CarbonReviewManager> carbonReviewManagerProvider;

   public AppModule_ProvideDialogManagerFactory(AppModule module, Provider<FrameActivityManager> frameActivityManagerProvider, Provider<CarbonReviewManager> carbonReviewManagerProvider) {
      this.module = module;
      this.frameActivityManagerProvider = frameActivityManagerProvider;
      this.carbonReviewManagerProvider = carbonReviewManagerProvider;
   }

   public static AppModule_ProvideDialogManagerFactory create(AppModule module, Provider<FrameActivityManager> frameActivityManagerProvider, Provider<CarbonReviewManager> carbonReviewManagerProvider) {
      return new AppModule_ProvideDialogManagerFactory(module, frameActivityManagerProvider, carbonReviewManagerProvider);
   }

   /**
    * Takes resolved values instead of providers, so callers that already hold both managers can
    * build a dialog manager directly.
    */
   public static DialogManager proxyProvideDialogManager(AppModule module, FrameActivityManager activityManager, CarbonReviewManager reviewManager) {
      return Preconditions.checkNotNullFromProvides(module.provideDialogManager(activityManager, reviewManager));
   }

   @Override
   public DialogManager get() {
      // Activity manager is resolved before the review manager, matching the module method's
      // parameter order.
      return proxyProvideDialogManager(this.module, this.frameActivityManagerProvider.get(), this.carbonReviewManagerProvider.get());
   }
}
