/*
 * Assigns the presenterSessionList field of a SessionListFragment from one Provider, which is
 * asked again on each injectMembers call.
 */
package com.zalviren.carbon.view.home.pages.events.session;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SessionListFragment_MembersInjector implements MembersInjector<SessionListFragment> {
  private final Provider<SessionListPresenter> presenterProvider;

  public SessionListFragment_MembersInjector(Provider<SessionListPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  @Override
  public void injectMembers(SessionListFragment instance) {
    injectPresenterSessionList(instance, presenterProvider.get());
  }

  /**
   * Static so the field can be set without an injector; it is a plain assignment, and a null
   * presenter is stored as given.
   */
  public static void injectPresenterSessionList(SessionListFragment instance, SessionListPresenter presenter) {
    instance.presenterSessionList = presenter;
  }
}
