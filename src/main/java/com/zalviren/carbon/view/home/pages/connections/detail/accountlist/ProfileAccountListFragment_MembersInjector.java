/*
 * Fills the fragment's presenter field: injectMembers takes a fresh value from the provider on
 * each call, while the static injectPresenter writes a presenter handed in by the caller and does
 * not touch the provider.
 */
package com.zalviren.carbon.view.home.pages.connections.detail.accountlist;

import javax.inject.Provider;

import dagger.MembersInjector;

@SuppressWarnings({
    "unused",
    "SpellCheckingInspection"
})
public final class ProfileAccountListFragment_MembersInjector implements
    MembersInjector<ProfileAccountListFragment> {
  private final Provider<ProfileAccountListPresenter> presenter8Provider;

  public ProfileAccountListFragment_MembersInjector(
      Provider<ProfileAccountListPresenter> presenter8Provider) {
    this.presenter8Provider = presenter8Provider;
  }

  @Override
  public void injectMembers(ProfileAccountListFragment instance) {
    instance.presenterProfileAccountList = presenter8Provider.get();
  }

  public static void injectPresenter(ProfileAccountListFragment instance,
      ProfileAccountListPresenter presenter) {
    instance.presenterProfileAccountList = presenter;
  }
}
