/*
 * Dagger-style provider that turns a polling module and an interactor provider into list
 * presenters on demand.
 */
package com.zalviren.carbon.dagger.controller.home.events.polling;

import com.zalviren.carbon.provider.network.interactor.event.EventInteractor;
import com.zalviren.carbon.view.event.polling.PollingListFragmentPresenter;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class PollingModule_ProvidePollingToolbarPresenterFactory implements Provider<PollingListFragmentPresenter> {
  private final PollingModule module;
  private final Provider<EventInteractor> eventInteractorProvider;

  public PollingModule_ProvidePollingToolbarPresenterFactory(
      PollingModule module, Provider<EventInteractor> eventInteractorProvider) {
      this.module = module;
    this.eventInteractorProvider = eventInteractorProvider;
  }

  @Override
  public PollingListFragmentPresenter get() {
    // Pulls a fresh interactor from its provider on each call and delegates to the static helper,
    // so nothing is cached here.
    return providePollingListPresenter(module, eventInteractorProvider.get());
  }

  /**
   * Static entry point that component code can call directly; throws a NullPointerException if the
   * module method returns null.
   */
  public static PollingListFragmentPresenter providePollingListPresenter(PollingModule module, EventInteractor eventInteractor) {
    return Preconditions.checkNotNullFromProvides(module.providePollingListPresenter(eventInteractor));
  }
}
