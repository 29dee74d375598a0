/*
 * Supplies a LinkedInAuthInteractor from AppModule.provideLinkedInAuthInteractor, which needs no
 * dependencies, so only the module is stored.
 */
package com.zalviren.carbon.dagger.core;

import com.zalviren.carbon.provider.manager.linkedin.LinkedInAuthInteractor;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppModule_ProvideLinkedInAuthInteractorFactory implements Provider<LinkedInAuthInteractor> {
  private final AppModule module;

  public AppModule_ProvideLinkedInAuthInteractorFactory(AppModule module) {
    this.module = module;
  }

  @Override
  public LinkedInAuthInteractor get() {
    // No instance is kept, so every call asks the module afresh.
    return provideLinkedInAuthInteractor(module);
  }

  public static AppModule_ProvideLinkedInAuthInteractorFactory create(AppModule module) {
    return new AppModule_ProvideLinkedInAuthInteractorFactory(module);
  }

  public static LinkedInAuthInteractor provideLinkedInAuthInteractor(AppModule instance) {
    // Throws NullPointerException if the module returns null.
    return Preconditions.checkNotNullFromProvides(instance.provideLinkedInAuthInteractor());
  }
}
