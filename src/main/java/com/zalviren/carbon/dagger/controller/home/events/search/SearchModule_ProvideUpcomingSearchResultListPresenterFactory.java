/*
 * Provider for the SearchResultPresenter bound under the upcoming-results qualifier; each get
 * builds a new presenter through SearchModule.
 */
package com.zalviren.carbon.dagger.controller.home.events.search;

import com.zalviren.carbon.provider.network.interactor.event.EventInteractor;
import com.zalviren.carbon.view.home.pages.events.search.result.SearchResultPresenter;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class SearchModule_ProvideUpcomingSearchResultListPresenterFactory
        implements Provider<SearchResultPresenter> {
  private final SearchModule module;
  private final Provider<EventInteractor> eventInteractorProvider;

  public SearchModule_ProvideUpcomingSearchResultListPresenterFactory(
      SearchModule module, Provider<EventInteractor> eventInteractorProvider) {
      this.module = module;
    this.eventInteractorProvider = eventInteractorProvider;
  }

  @Override
  public SearchResultPresenter get() {
    // Requests the interactor first, then delegates, so a failure while obtaining the interactor
    // surfaces before any presenter exists.
    return createUpcomingSearchResultPresenter(module, eventInteractorProvider.get());
  }

  /**
   * Routes to the upcoming-specific module method, keeping this factory tied to
   * "search_result_upcoming"; a null result raises a NullPointerException.
   */
  public static SearchResultPresenter createUpcomingSearchResultPresenter(
      SearchModule module, EventInteractor eventInteractor) {
    return Preconditions.checkNotNullFromProvides(module.provideUpcomingSearchResultPresenter(eventInteractor));
  }

}
