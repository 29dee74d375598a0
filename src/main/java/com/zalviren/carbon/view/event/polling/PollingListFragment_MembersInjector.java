/*
 * Lets a Dagger component fill a PollingListFragment's presenter field. injectMembers takes one
 * presenter from the provider and passes it to the static injectPresenter, which can also be
 * called directly with a presenter already in hand.
 */
package com.zalviren.carbon.view.event.polling;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PollingListFragment_MembersInjector
    implements MembersInjector<PollingListFragment> {
  private final Provider<PollingListFragmentPresenter> presenterProvider;

  public PollingListFragment_MembersInjector(
      Provider<PollingListFragmentPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  @Override
  public void injectMembers(PollingListFragment instance) {
    // Asks the provider for a presenter on every call, so each injection can receive a separate
    // instance, depending on how the provider is scoped.
    injectPresenter(instance, presenterProvider.get());
  }

  public static void injectPresenter(PollingListFragment instance,
      PollingListFragmentPresenter presenter) {
    instance.presenterPolling = presenter;
  }
}
