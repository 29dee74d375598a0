/*
 * Lets a Dagger component fill a QAListFragment's qaPresenter field. injectMembers fetches one
 * presenter from the provider and assigns it through the static injectPresenter, which callers can
 * also use directly.
 */
package com.zalviren.carbon.view.event.qanda;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class QAListFragment_MembersInjector implements MembersInjector<QAListFragment> {
  private final Provider<QAListFragmentPresenter> presenterProvider;

  public QAListFragment_MembersInjector(Provider<QAListFragmentPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  @Override
  public void injectMembers(QAListFragment instance) {
    injectPresenter(instance, presenterProvider.get());
  }

  public static void injectPresenter(QAListFragment instance, QAListFragmentPresenter presenter) {
    instance.qaPresenter = presenter;
  }
}
