/*
 * Dagger members injector for MeToolbarFragment that sets only its presenterMe field.
 * injectMembers reads the MeToolbarPresenter provider each time it runs and passes the result to
 * the static injectPresenter, which assigns it unchanged.
 */
package com.zalviren.carbon.view.home.pages.me;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MeToolbarFragment_MembersInjector implements MembersInjector<MeToolbarFragment> {
  private final Provider<MeToolbarPresenter> presenterProvider;

  public MeToolbarFragment_MembersInjector(Provider<MeToolbarPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  @Override
  public void injectMembers(MeToolbarFragment instance) {
    injectPresenter(instance, presenterProvider.get());
  }

  public static void injectPresenter(MeToolbarFragment instance, MeToolbarPresenter presenter) {
    instance.presenterMe = presenter;
  }
}
