/*
 * Provider of access-code dialog presenters backed by SearchModule; every get call requests an
 * interactor and builds a new presenter.
 */
package com.zalviren.carbon.dagger.controller.home.events.search;

import com.zalviren.carbon.provider.network.interactor.event.EventInteractor;
import com.zalviren.carbon.view.home.pages.events.search.accesscode.dialog.AccessCodeDialogFragmentPresenter;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class SearchModule_ProvideAccessCodeDialogPresenterFactory implements Provider<AccessCodeDialogFragmentPresenter> {
  private final SearchModule module;
  private final Provider<EventInteractor> eventInteractorProvider;

  /**
   * Construction does no work beyond storing references, so it is cheap to create before any
   * dialog needs a presenter.
   */
  public SearchModule_ProvideAccessCodeDialogPresenterFactory(
      SearchModule module, Provider<EventInteractor> eventInteractorProvider) {
      this.module = module;
    this.eventInteractorProvider = eventInteractorProvider;
  }

  @Override
  public AccessCodeDialogFragmentPresenter get() {
    return createAccessCodeDialogPresenter(module, eventInteractorProvider.get());
  }

  /**
   * Callable without a factory instance; throws a NullPointerException if the module method
   * returns null rather than letting null be injected.
   */
  public static AccessCodeDialogFragmentPresenter createAccessCodeDialogPresenter(
      SearchModule module, EventInteractor eventInteractor) {
    return Preconditions.checkNotNullFromProvides(module.provideAccessCodeDialogPresenter(eventInteractor));
  }
}
