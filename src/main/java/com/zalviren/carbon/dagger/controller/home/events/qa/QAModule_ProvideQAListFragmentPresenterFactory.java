/*
 * Provider of Q&A list presenters; each get call fetches an interactor and asks QAModule for a
 * fresh presenter.
 */
package com.zalviren.carbon.dagger.controller.home.events.qa;

import com.zalviren.carbon.provider.network.interactor.event.EventInteractor;
import com.zalviren.carbon.view.event.qanda.QAListFragmentPresenter;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class QAModule_ProvideQAListFragmentPresenterFactory implements Provider<QAListFragmentPresenter> {
  private final QAModule module;
  private final Provider<EventInteractor> eventInteractorProvider;

  public QAModule_ProvideQAListFragmentPresenterFactory(
      QAModule module, Provider<EventInteractor> eventInteractorProvider) {
      this.module = module;
    this.eventInteractorProvider = eventInteractorProvider;
  }

  @Override
  public QAListFragmentPresenter get() {
    // The interactor provider is consulted here, at request time, not when the factory is built.
    return createQAListPresenter(module, eventInteractorProvider.get());
  }

  /**
   * Static helper shared with component code; a null from provideQAListPresenter surfaces as a
   * NullPointerException.
   */
  public static QAListFragmentPresenter createQAListPresenter(QAModule module, EventInteractor eventInteractor) {
    return Preconditions.checkNotNullFromProvides(module.provideQAListPresenter(eventInteractor));
  }
}
