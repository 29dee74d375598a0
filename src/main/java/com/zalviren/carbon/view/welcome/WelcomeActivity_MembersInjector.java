/*
 * Dagger member injector that sets the welcome activity's presenter field from a provider.
 */
package com.zalviren.carbon.view.welcome;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class WelcomeActivity_MembersInjector implements MembersInjector<WelcomeActivity> {
  private final Provider<WelcomePresenter> presenterProvider;

  public WelcomeActivity_MembersInjector(Provider<WelcomePresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  @Override
  public void injectMembers(WelcomeActivity instance) {
    // Calls the provider once per injection and assigns the result.
    injectPresenter(instance, presenterProvider.get());
  }

  public static void injectPresenter(WelcomeActivity instance,
      WelcomePresenter presenter) {
    // Direct field write, so the presenter field must stay non-private.
    instance.presenter=presenter;
  }
}
