/*
 * Supplies a FirebaseAuthInteractor by resolving a Context from its provider and passing it to
 * AppModule.provideFirebaseAuthInteractor.
 */
package com.zalviren.carbon.dagger.core;

import android.content.Context;

import com.zalviren.carbon.provider.manager.firebase.FirebaseAuthInteractor;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppModule_ProvideFirebaseAuthInteractorFactory implements Provider<FirebaseAuthInteractor> {
  private final AppModule module;

  private final Provider<Context> contextProvider;

  public AppModule_ProvideFirebaseAuthInteractorFactory(AppModule module,
      Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public FirebaseAuthInteractor get() {
    // The Context provider is queried again on every call, and the module is called again, because
    // this class keeps no earlier result.
    return provideFirebaseAuthInteractor(module, contextProvider.get());
  }

  public static AppModule_ProvideFirebaseAuthInteractorFactory create(AppModule module,
      Provider<Context> contextProvider) {
    return new AppModule_ProvideFirebaseAuthInteractorFactory(module, contextProvider);
  }

  public static FirebaseAuthInteractor provideFirebaseAuthInteractor(AppModule instance,
      Context context) {
    // A null from the module becomes a NullPointerException here instead of reaching the caller.
    return Preconditions.checkNotNullFromProvides(instance.provideFirebaseAuthInteractor(context));
  }
}
