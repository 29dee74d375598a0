/*
 * Dagger member injector that sets the forgot-password fragment's presenter from a provider.
 */
package com.zalviren.carbon.view.welcome.forgot;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ForgotPasswordFragment_MembersInjector implements MembersInjector<ForgotPasswordFragment> {
  private final Provider<ForgotPasswordFragmentPresenter> presenterProvider;

  public ForgotPasswordFragment_MembersInjector(Provider<ForgotPasswordFragmentPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  @Override
  public void injectMembers(ForgotPasswordFragment instance) {
    // Gets one presenter from the provider on each injection and passes it to the static helper.
    injectPresenter(instance, presenterProvider.get());
  }

  public static void injectPresenter(ForgotPasswordFragment instance,
      ForgotPasswordFragmentPresenter presenter) {
    // Writes the field directly, so presenter must keep its name and package visibility.
    instance.presenter=presenter;
  }
}
