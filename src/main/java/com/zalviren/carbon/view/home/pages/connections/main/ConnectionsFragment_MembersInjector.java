/*
 * Dagger members injector for ConnectionsFragment: injectMembers gets a presenter from the
 * provider on each call and writes it into the fragment's presenter field through the static
 * injectPresenter.
 */
package com.zalviren.carbon.view.home.pages.connections.main;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ConnectionsFragment_MembersInjector implements MembersInjector<ConnectionsFragment> {
  private final Provider<ConnectionsPresenter> presenterProvider;

  public ConnectionsFragment_MembersInjector(Provider<ConnectionsPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  @Override
  public void injectMembers(ConnectionsFragment instance) {
    injectPresenter(instance, presenterProvider.get());
  }


  public static void injectPresenter(ConnectionsFragment instance,
      ConnectionsPresenter presenter) {
    instance.presenter = presenter;
  }
}
