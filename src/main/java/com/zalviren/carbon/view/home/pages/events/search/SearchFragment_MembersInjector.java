/*
 * Sets the presenterSearchFragment field of a SearchFragment from one stored Provider.
 */
package com.zalviren.carbon.view.home.pages.events.search;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SearchFragment_MembersInjector implements MembersInjector<SearchFragment> {
  private final Provider<SearchFragmentPresenter> presenterProvider;

  public SearchFragment_MembersInjector(Provider<SearchFragmentPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  @Override
  public void injectMembers(SearchFragment instance) {
    // Calls get() on each injection, so injecting the same fragment twice overwrites the field.
    injectPresenter(instance, presenterProvider.get());
  }

  /**
   * Plain assignment that can be called without an injector; a null instance throws
   * NullPointerException.
   */
  public static void injectPresenter(SearchFragment instance, SearchFragmentPresenter presenter) {
    instance.presenterSearchFragment = presenter;
  }
}
