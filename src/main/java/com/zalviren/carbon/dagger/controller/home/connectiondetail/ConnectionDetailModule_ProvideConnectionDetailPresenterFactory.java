/*
 * Builds a ConnectionDetailPresenter by resolving a ConnectionInteractor and an EventInteractor
 * and passing both to ConnectionDetailModule.provideConnectionDetailPresenter. Each get() call
 * resolves both providers and invokes the module method again. Because that method calls new,
 * every call produces a new presenter.
 */
package com.zalviren.carbon.dagger.controller.home.connectiondetail;

import com.zalviren.carbon.provider.network.interactor.connection.ConnectionInteractor;
import com.zalviren.carbon.provider.network.interactor.event.EventInteractor;
import com.zalviren.carbon.view.home.pages.connections.detail.ConnectionDetailPresenter;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ConnectionDetailModule_ProvideConnectionDetailPresenterFactory implements Provider<ConnectionDetailPresenter> {
  private final ConnectionDetailModule module;

  private final Provider<ConnectionInteractor> connectionInteractorProvider;

  private final Provider<EventInteractor> eventInteractorProvider;

  public ConnectionDetailModule_ProvideConnectionDetailPresenterFactory(ConnectionDetailModule module,
      Provider<ConnectionInteractor> connectionInteractorProvider,
      Provider<EventInteractor> eventInteractorProvider) {
    this.module = module;
    this.connectionInteractorProvider = connectionInteractorProvider;
    this.eventInteractorProvider = eventInteractorProvider;
  }

  @Override
  public ConnectionDetailPresenter get() {
    // The connection interactor is resolved before the event interactor, matching the module
    // method's parameter order.
    return proxyProvideConnectionDetailPresenter(module, connectionInteractorProvider.get(), eventInteractorProvider.get());
  }

  /**
   * Static, so a caller that already holds resolved interactors can reach the module method
   * directly. A null result throws a NullPointerException instead of being returned.
   */
  public static ConnectionDetailPresenter proxyProvideConnectionDetailPresenter(ConnectionDetailModule instance,
      ConnectionInteractor connectionInteractor, EventInteractor eventInteractor) {
    return Preconditions.checkNotNullFromProvides(instance.provideConnectionDetailPresenter(connectionInteractor,eventInteractor));
  }
}
