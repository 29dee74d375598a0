/*
 * Injects the presenterAccessCode field of an AccessCodeDialogFragment from a single Provider kept
 * for the injector's lifetime.
 */
package com.zalviren.carbon.view.home.pages.events.search.accesscode.dialog;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AccessCodeDialogFragment_MembersInjector implements MembersInjector<AccessCodeDialogFragment> {
  private final Provider<AccessCodeDialogFragmentPresenter> presenterProvider;

  public AccessCodeDialogFragment_MembersInjector(Provider<AccessCodeDialogFragmentPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  @Override
  public void injectMembers(AccessCodeDialogFragment instance) {
    injectPresenter(instance, presenterProvider.get());
  }

  /**
   * Static so the presenter can be set by hand. It assigns without checking for null, and repeated
   * calls overwrite the field.
   */
  public static void injectPresenter(AccessCodeDialogFragment instance, AccessCodeDialogFragmentPresenter presenter) {
    instance.presenterAccessCode = presenter;
  }
}
