package com.zalviren.carbon.view.home.pages.events.session;

import dagger.MembersInjector;

/**
 * Stores the presenter as given. A null argument leaves the field null.
 */
public final class SessionListFragment_MembersInjector implements MembersInjector<SessionListFragment> {
  public static void injectPresenterSessionList(SessionListFragment instance, SessionListPresenter presenter) {
    instance.presenterSessionList = presenter;
  }
}
