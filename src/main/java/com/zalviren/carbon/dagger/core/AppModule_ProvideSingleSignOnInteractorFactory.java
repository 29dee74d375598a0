/*
 * Supplies a SingleSignOnInteractor from AppModule.provideSingleSignOnInteractor, which takes no
 * dependencies.
 */
package com.zalviren.carbon.dagger.core;

import com.zalviren.carbon.provider.manager.sso.SingleSignOnInteractor;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppModule_ProvideSingleSignOnInteractorFactory implements Provider<SingleSignOnInteractor> {
  private final AppModule module;

  public AppModule_ProvideSingleSignOnInteractorFactory(AppModule module) {
    this.module = module;
  }

  @Override
  public SingleSignOnInteractor get() {
    // No instance is stored, so each call goes to the module.
    return provideSingleSignOnInteractor(module);
  }

  public static AppModule_ProvideSingleSignOnInteractorFactory create(AppModule module) {
    return new AppModule_ProvideSingleSignOnInteractorFactory(module);
  }

  public static SingleSignOnInteractor provideSingleSignOnInteractor(AppModule instance) {
    // Throws NullPointerException if the module returns null.
    return Preconditions.checkNotNullFromProvides(instance.provideSingleSignOnInteractor());
  }
}
