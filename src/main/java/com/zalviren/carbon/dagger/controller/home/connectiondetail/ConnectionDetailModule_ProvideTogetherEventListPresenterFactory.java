/*
 * Produces a TogetherEventListPresenter by resolving an EventInteractor and passing it to
 * ConnectionDetailModule.provideTogetherEventListPresenter. Every get() resolves the interactor
 * and calls the module again, and the result is checked for null before it is returned.
 */
package com.zalviren.carbon.dagger.controller.home.connectiondetail;

import com.zalviren.carbon.provider.network.interactor.event.EventInteractor;
import com.zalviren.carbon.view.home.pages.connections.detail.eventlist.TogetherEventListPresenter;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ConnectionDetailModule_ProvideTogetherEventListPresenterFactory implements Provider<TogetherEventListPresenter> {
  private final ConnectionDetailModule module;

  /**
   * The same EventInteractor binding also feeds the connection detail presenter factory. Whether
   * both receive one instance depends on how that binding is scoped.
   */
  private final Provider<EventInteractor> eventInteractorProvider;

  public ConnectionDetailModule_ProvideTogetherEventListPresenterFactory(ConnectionDetailModule module,
      Provider<EventInteractor> eventInteractorProvider) {
    this.module = module;
    this.eventInteractorProvider = eventInteractorProvider;
  }

  @Override
  public TogetherEventListPresenter get() {
    return proxyProvideTogetherEventListPresenter(module, eventInteractorProvider.get());
  }

  public static TogetherEventListPresenter proxyProvideTogetherEventListPresenter(ConnectionDetailModule instance,
      EventInteractor eventInteractor) {
    return Preconditions.checkNotNullFromProvides(instance.provideTogetherEventListPresenter(eventInteractor));
  }
}
