/*
 * Supplies a WebexAuthInteractor from AppModule.provideWebexAuthInteractor, which takes no
 * dependencies, so only the module is stored.
 */
package com.zalviren.carbon.dagger.core;

import com.zalviren.carbon.provider.manager.webex.WebexAuthInteractor;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppModule_ProvideWebexAuthInteractorFactory implements Provider<WebexAuthInteractor> {
  private final AppModule module;

  public AppModule_ProvideWebexAuthInteractorFactory(AppModule module) {
    this.module = module;
  }

  @Override
  public WebexAuthInteractor get() {
    // No instance is kept, so each call asks the module again.
    return provideWebexAuthInteractor(module);
  }

  public static AppModule_ProvideWebexAuthInteractorFactory create(AppModule module) {
    return new AppModule_ProvideWebexAuthInteractorFactory(module);
  }

  public static WebexAuthInteractor provideWebexAuthInteractor(AppModule instance) {
    // Throws NullPointerException if the module returns null.
    return Preconditions.checkNotNullFromProvides(instance.provideWebexAuthInteractor());
  }
}
