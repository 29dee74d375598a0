/*
 * Dagger members injector for PasswordFragment: injectMembers takes a presenter from the provider
 * on each call and writes it into the fragment's presenterPassword field through the static
 * injectPresenter, which can also be called on its own.
 */
package com.zalviren.carbon.view.welcome.password;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PasswordFragment_MembersInjector implements MembersInjector<PasswordFragment> {
  private final Provider<PasswordFragmentPresenter> presenterProvider;

  public PasswordFragment_MembersInjector(Provider<PasswordFragmentPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  @Override
  public void injectMembers(PasswordFragment instance) {
    injectPresenter(instance, presenterProvider.get());
  }

  public static void injectPresenter(PasswordFragment instance,
      PasswordFragmentPresenter presenter) {
    instance.presenterPassword=presenter;
  }
}
