/*
 * Sets presenterSearchResult on a SearchPastEventListFragment from one stored Provider of
 * SearchResultPresenter.
 */
package com.zalviren.carbon.view.home.pages.events.search.past;

import com.zalviren.carbon.view.home.pages.events.search.result.SearchResultPresenter;

import dagger.MembersInjector;

import javax.inject.Named;
import javax.inject.Provider;

public final class SearchPastEventListFragment_MembersInjector implements MembersInjector<SearchPastEventListFragment> {
  private final Provider<SearchResultPresenter> presenterProvider;

  public SearchPastEventListFragment_MembersInjector(Provider<SearchResultPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  @Override
  public void injectMembers(SearchPastEventListFragment instance) {
    injectPresenterSearchResult(instance, presenterProvider.get());
  }

  /**
   * The search_result_past qualifier tags this field's binding. The upcoming list uses the same
   * presenter type under search_result_upcoming, so the name is what tells the two bindings apart.
   */
  @Named("search_result_past")
  public static void injectPresenterSearchResult(SearchPastEventListFragment instance, SearchResultPresenter presenter) {
    instance.presenterSearchResult = presenter;
  }
}
