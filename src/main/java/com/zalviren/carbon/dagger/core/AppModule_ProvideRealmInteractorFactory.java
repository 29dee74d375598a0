/*
 * Supplies a RealmInteractor by resolving a Context from its provider and handing it to
 * AppModule.provideRealmInteractor.
 */
package com.zalviren.carbon.dagger.core;

import android.content.Context;

import com.zalviren.carbon.provider.manager.realm.RealmInteractor;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppModule_ProvideRealmInteractorFactory implements Provider<RealmInteractor> {
  private final AppModule module;

  private final Provider<Context> contextProvider;

  public AppModule_ProvideRealmInteractorFactory(AppModule module,
      Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public RealmInteractor get() {
    // The Context is fetched on each call, before the module is invoked, and no result is stored
    // here.
    return provideRealmInteractor(module, contextProvider.get());
  }

  public static AppModule_ProvideRealmInteractorFactory create(AppModule module,
      Provider<Context> contextProvider) {
    return new AppModule_ProvideRealmInteractorFactory(module, contextProvider);
  }

  public static RealmInteractor provideRealmInteractor(AppModule instance, Context context) {
    // Returns the module's value unchanged, or throws NullPointerException when it is null.
    return Preconditions.checkNotNullFromProvides(instance.provideRealmInteractor(context));
  }
}
