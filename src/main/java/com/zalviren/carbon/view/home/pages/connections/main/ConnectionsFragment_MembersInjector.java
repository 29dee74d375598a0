package com.zalviren.carbon.view.home.pages.connections.main;

import dagger.MembersInjector;

public final class ConnectionsFragment_MembersInjector implements MembersInjector<ConnectionsFragment> {

  public static void injectPresenter(ConnectionsFragment instance,
      ConnectionsPresenter presenter) {
    // Dagger calls this to set the presenter field before the fragment uses it.
    instance.presenter = presenter;
  }
}
