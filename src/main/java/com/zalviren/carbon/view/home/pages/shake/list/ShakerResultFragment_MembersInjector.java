/*
 * Dagger members injector for ShakerResultFragment that fills openUriProvider and
 * presenterShakerResult. The two providers saved by the constructor are read only inside
 * injectMembers, URI provider first, and each result is written by a static setter doing a plain
 * assignment, so the fragment holds exactly the instances the providers returned.
 */
package com.zalviren.carbon.view.home.pages.shake.list;

import com.drarerex.frame.provider.manager.OpenUriProvider;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ShakerResultFragment_MembersInjector implements MembersInjector<ShakerResultFragment> {
  private final Provider<OpenUriProvider> openUriProvider;

  private final Provider<ShakerResultPresenter> presenterProvider;

  public ShakerResultFragment_MembersInjector(Provider<OpenUriProvider> openUriProvider,
      Provider<ShakerResultPresenter> presenterProvider) {
    this.openUriProvider = openUriProvider;
    this.presenterProvider = presenterProvider;
  }

  @Override
  public void injectMembers(ShakerResultFragment instance) {
    injectUriProvider(instance, openUriProvider.get());
    injectPresenter(instance, presenterProvider.get());
  }

  public static void injectUriProvider(ShakerResultFragment instance,
      OpenUriProvider openUriProvider) {
    instance.openUriProvider = openUriProvider;
  }

  public static void injectPresenter(ShakerResultFragment instance,
      ShakerResultPresenter presenter) {
    instance.presenterShakerResult = presenter;
  }
}
