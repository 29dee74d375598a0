/*
 * Dagger member injector that sets the splash activity's presenter field from a provider.
 */
package com.zalviren.carbon.view.splash;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SplashScreenActivity_MembersInjector implements MembersInjector<SplashScreenActivity> {
  private final Provider<SplashActivityPresenter> presenterProvider;

  public SplashScreenActivity_MembersInjector(Provider<SplashActivityPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  @Override
  public void injectMembers(SplashScreenActivity instance) {
    // Asks the provider for a value on every injection; whether that value is a new presenter
    // depends on the provider's scope.
    injectPresenter(instance, presenterProvider.get());
  }

  public static void injectPresenter(SplashScreenActivity instance,
      SplashActivityPresenter presenter) {
    // Direct field write, so the field must stay visible from this package.
    instance.presenter = presenter;
  }
}
