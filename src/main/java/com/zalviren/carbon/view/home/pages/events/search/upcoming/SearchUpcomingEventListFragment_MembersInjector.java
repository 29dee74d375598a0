/*
 * Sets presenterSearchResult on a SearchUpcomingEventListFragment from one stored Provider of
 * SearchResultPresenter.
 */
package com.zalviren.carbon.view.home.pages.events.search.upcoming;

import com.zalviren.carbon.view.home.pages.events.search.result.SearchResultPresenter;

import dagger.MembersInjector;

import javax.inject.Named;
import javax.inject.Provider;

public final class SearchUpcomingEventListFragment_MembersInjector implements MembersInjector<SearchUpcomingEventListFragment> {
  private final Provider<SearchResultPresenter> presenterProvider;

  public SearchUpcomingEventListFragment_MembersInjector(Provider<SearchResultPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  @Override
  public void injectMembers(SearchUpcomingEventListFragment instance) {
    injectPresenterSearchResult(instance, presenterProvider.get());
  }

  /**
   * Qualified as search_result_upcoming to keep it apart from the past-events list, which injects
   * the same SearchResultPresenter type under search_result_past. The constructor's Provider
   * carries no qualifier itself.
   */
  @Named("search_result_upcoming")
  public static void injectPresenterSearchResult(SearchUpcomingEventListFragment instance, SearchResultPresenter presenter) {
    instance.presenterSearchResult = presenter;
  }
}
