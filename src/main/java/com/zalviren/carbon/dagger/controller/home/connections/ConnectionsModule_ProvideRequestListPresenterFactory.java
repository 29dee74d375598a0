/*
 * Supplies a RequestListPresenter by resolving a ConnectionInteractor and an EventInteractor and
 * handing them to ConnectionsModule.provideRequestListPresenter. Each get() resolves both
 * providers again and calls the module method, which creates a new presenter each time.
 */
package com.zalviren.carbon.dagger.controller.home.connections;

import com.zalviren.carbon.provider.network.interactor.connection.ConnectionInteractor;
import com.zalviren.carbon.provider.network.interactor.event.EventInteractor;
import com.zalviren.carbon.view.home.pages.connections.requests.RequestListPresenter;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ConnectionsModule_ProvideRequestListPresenterFactory implements Provider<RequestListPresenter> {
  private final ConnectionsModule module;

  private final Provider<ConnectionInteractor> connectionInteractorProvider;

  private final Provider<EventInteractor> eventInteractorProvider;

  /**
   * Stores the module and the two providers without calling them, so creating the factory does not
   * obtain any interactor.
   */
  public ConnectionsModule_ProvideRequestListPresenterFactory(ConnectionsModule module,
      Provider<ConnectionInteractor> connectionInteractorProvider,
      Provider<EventInteractor> eventInteractorProvider) {
    this.module = module;
    this.connectionInteractorProvider = connectionInteractorProvider;
    this.eventInteractorProvider = eventInteractorProvider;
  }

  @Override
  public RequestListPresenter get() {
    return proxyProvideRequestListPresenter(module, connectionInteractorProvider.get(), eventInteractorProvider.get());
  }

  public static RequestListPresenter proxyProvideRequestListPresenter(ConnectionsModule instance,
      ConnectionInteractor connectionInteractor, EventInteractor eventInteractor) {
    // A null from the module becomes a NullPointerException here.
    return Preconditions.checkNotNullFromProvides(instance.provideRequestListPresenter(connectionInteractor,eventInteractor));
  }
}
