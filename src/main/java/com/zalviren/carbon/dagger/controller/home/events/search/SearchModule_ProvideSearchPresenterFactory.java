/*
 * Provider for the main search screen presenter, built by SearchModule from an interactor fetched
 * on each get call.
 */
package com.zalviren.carbon.dagger.controller.home.events.search;

import com.zalviren.carbon.provider.network.interactor.event.EventInteractor;
import com.zalviren.carbon.view.home.pages.events.search.SearchFragmentPresenter;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class SearchModule_ProvideSearchPresenterFactory implements Provider<SearchFragmentPresenter> {
  private final SearchModule module;
  private final Provider<EventInteractor> eventInteractorProvider;

  public SearchModule_ProvideSearchPresenterFactory(
      SearchModule module, Provider<EventInteractor> eventInteractorProvider) {
      this.module = module;
    this.eventInteractorProvider = eventInteractorProvider;
  }

  @Override
  public SearchFragmentPresenter get() {
    // Nothing is cached, so every call produces a separate presenter instance.
    return createSearchPresenter(module, eventInteractorProvider.get());
  }

  /**
   * Static path for component code; the not-null check converts a null module result into an
   * immediate NullPointerException.
   */
  public static SearchFragmentPresenter createSearchPresenter(
      SearchModule module, EventInteractor eventInteractor) {
    return Preconditions.checkNotNullFromProvides(module.provideSearchPresenter(eventInteractor));
  }

}
