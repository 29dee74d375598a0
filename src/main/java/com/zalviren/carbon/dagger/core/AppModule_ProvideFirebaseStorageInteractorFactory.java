/*
 * Supplies a FirebaseStorageInteractor from AppModule.provideFirebaseStorageInteractor, which
 * takes no dependencies, so only the module is stored.
 */
package com.zalviren.carbon.dagger.core;

import com.zalviren.carbon.provider.manager.firebase.storage.FirebaseStorageInteractor;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppModule_ProvideFirebaseStorageInteractorFactory implements Provider<FirebaseStorageInteractor> {
  private final AppModule module;

  public AppModule_ProvideFirebaseStorageInteractorFactory(AppModule module) {
    this.module = module;
  }

  @Override
  public FirebaseStorageInteractor get() {
    // No result is kept, so each call returns whatever the module produces on that call.
    return provideFirebaseStorageInteractor(module);
  }

  public static AppModule_ProvideFirebaseStorageInteractorFactory create(AppModule module) {
    return new AppModule_ProvideFirebaseStorageInteractorFactory(module);
  }

  public static FirebaseStorageInteractor provideFirebaseStorageInteractor(AppModule instance) {
    // Throws NullPointerException if the module returns null.
    return Preconditions.checkNotNullFromProvides(instance.provideFirebaseStorageInteractor());
  }
}
