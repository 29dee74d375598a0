/*
 * Provider for the SearchResultPresenter bound under the past-results qualifier, delegating
 * creation to SearchModule once per get call.
 */
package com.zalviren.carbon.dagger.controller.home.events.search;

import com.zalviren.carbon.provider.network.interactor.event.EventInteractor;
import com.zalviren.carbon.view.home.pages.events.search.result.SearchResultPresenter;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class SearchModule_ProvidePastSearchResultListPresenterFactory implements Provider<SearchResultPresenter> {
  private final SearchModule module;
  private final Provider<EventInteractor> eventInteractorProvider;

  public SearchModule_ProvidePastSearchResultListPresenterFactory(
      SearchModule module, Provider<EventInteractor> eventInteractorProvider) {
      this.module = module;
    this.eventInteractorProvider = eventInteractorProvider;
  }

  @Override
  public SearchResultPresenter get() {
    // A fresh interactor lookup precedes every presenter creation, so repeated calls never share a
    // presenter.
    return createPastSearchResultPresenter(module, eventInteractorProvider.get());
  }

  /**
   * Calls the past-specific module method, which is what ties this factory to the
   * "search_result_past" binding rather than the upcoming one.
   */
  public static SearchResultPresenter createPastSearchResultPresenter(
      SearchModule module, EventInteractor eventInteractor) {
    return Preconditions.checkNotNullFromProvides(module.providePastSearchResultPresenter(eventInteractor));
  }

}
