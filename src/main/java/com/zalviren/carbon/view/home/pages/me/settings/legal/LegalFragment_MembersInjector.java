/*
 * Dagger members injector for LegalFragment that sets its openUriProvider and presenterLegal
 * fields. injectMembers reads the OpenUriProvider provider first and the LegalPresenter provider
 * second, each at call time, and routes the values through static setters that assign them
 * directly; either setter can be used alone to set one field.
 */
package com.zalviren.carbon.view.home.pages.me.settings.legal;

import com.drarerex.frame.provider.manager.OpenUriProvider;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class LegalFragment_MembersInjector implements MembersInjector<LegalFragment> {
  private final Provider<OpenUriProvider> openUriProvider;

  private final Provider<LegalPresenter> presenterProvider;

  public LegalFragment_MembersInjector(Provider<OpenUriProvider> openUriProvider,
      Provider<LegalPresenter> presenterProvider) {
    this.openUriProvider = openUriProvider;
    this.presenterProvider = presenterProvider;
  }

  @Override
  public void injectMembers(LegalFragment instance) {
    injectUriProvider(instance, openUriProvider.get());
    injectPresenter(instance, presenterProvider.get());
  }

  public static void injectUriProvider(LegalFragment instance, OpenUriProvider openUriProvider) {
    instance.openUriProvider = openUriProvider;
  }

  public static void injectPresenter(LegalFragment instance, LegalPresenter presenter) {
    instance.presenterLegal = presenter;
  }
}
