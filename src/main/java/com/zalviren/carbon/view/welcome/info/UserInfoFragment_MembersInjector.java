/*
 * Dagger member injector that gives the user info fragment its URI-opening helper and its
 * presenter, each from its own provider. injectMembers sets the helper first and the presenter
 * second.
 */
package com.zalviren.carbon.view.welcome.info;

import com.drarerex.frame.provider.manager.OpenUriProvider;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class UserInfoFragment_MembersInjector implements MembersInjector<UserInfoFragment> {
  private final Provider<OpenUriProvider> openUriProvider;

  private final Provider<UserInfoFragmentPresenter> presenterProvider;

  public UserInfoFragment_MembersInjector(Provider<OpenUriProvider> openUriProvider,
      Provider<UserInfoFragmentPresenter> presenterProvider) {
    this.openUriProvider = openUriProvider;
    this.presenterProvider = presenterProvider;
  }

  @Override
  public void injectMembers(UserInfoFragment instance) {
    // Both providers are queried once per injection, the URI helper before the presenter.
    injectOpenUriProvider(instance, openUriProvider.get());
    injectPresenter(instance, presenterProvider.get());
  }

  /**
   * Static helpers let generated code set one field at a time; both write the fields directly, so
   * openUriProvider and presenterUserInfo must stay reachable from this package.
   */
  public static void injectOpenUriProvider(UserInfoFragment instance,
      OpenUriProvider openUriProvider) {
    instance.openUriProvider=openUriProvider;
  }

  public static void injectPresenter(UserInfoFragment instance,
      UserInfoFragmentPresenter presenter) {
    instance.presenterUserInfo=presenter;
  }
}
