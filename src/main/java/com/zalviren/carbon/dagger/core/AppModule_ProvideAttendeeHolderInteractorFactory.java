/*
 * Exposes AppModule.provideAttendeeHolderInteractor as a Provider that asks the module again on
 * each get(), so every call returns a new AttendeeHolderInteractorImpl.
 */
package com.zalviren.carbon.dagger.core;

import com.zalviren.carbon.provider.network.interactor.attendeeholder.AttendeeHolderInteractor;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppModule_ProvideAttendeeHolderInteractorFactory implements Provider {
   private final AppModule module;

   public AppModule_ProvideAttendeeHolderInteractorFactory(AppModule module) {
      this.module = module;
   }

   public static AppModule_ProvideAttendeeHolderInteractorFactory create(AppModule module) {
      return new AppModule_ProvideAttendeeHolderInteractorFactory(module);
   }

   public static AttendeeHolderInteractor proxyProvideAttendeeHolderInteractor(AppModule module) {
      // checkNotNullFromProvides throws a NullPointerException if the module method returns null,
      // so callers can rely on a non-null value.
      return Preconditions.checkNotNullFromProvides(module.provideAttendeeHolderInteractor());
   }

   @Override
   public AttendeeHolderInteractor get() {
      return proxyProvideAttendeeHolderInteractor(this.module);
   }
}
