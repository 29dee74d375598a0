/*
 * Exposes AppModule.provideCryptoInteractor as a Provider; each get() asks the module for a new
 * CryptoInteractorImpl and throws if it is null.
 */
package com.zalviren.carbon.dagger.core;

import com.zalviren.carbon.provider.manager.firestore.crypto.CryptoInteractor;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppModule_ProvideCryptoInteractorFactory implements Provider {
   private final AppModule module;

   public AppModule_ProvideCryptoInteractorFactory(AppModule module) {
      this.module = module;
   }

   public static AppModule_ProvideCryptoInteractorFactory create(AppModule module) {
      return new AppModule_ProvideCryptoInteractorFactory(module);
   }

   public static CryptoInteractor proxyProvideCryptoInteractor(AppModule module) {
      return Preconditions.checkNotNullFromProvides(module.provideCryptoInteractor());
   }

   @Override
   public CryptoInteractor get() {
      return proxyProvideCryptoInteractor(this.module);
   }
}
