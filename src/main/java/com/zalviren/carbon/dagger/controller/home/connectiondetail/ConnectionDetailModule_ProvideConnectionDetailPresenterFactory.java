package com.zalviren.carbon.dagger.controller.home.connectiondetail;

import com.zalviren.carbon.provider.network.interactor.connection.ConnectionInteractor;
import com.zalviren.carbon.provider.network.interactor.event.EventInteractor;
import com.zalviren.carbon.view.home.pages.connections.detail.ConnectionDetailPresenter;

import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Factory for the ConnectionDetailPresenter binding of ConnectionDetailModule.
 */
public final class ConnectionDetailModule_ProvideConnectionDetailPresenterFactory implements Provider {
  /**
   * Passes the interactors in the order the module method declares them. The module instance
   * decides the implementation.
   */
  public static ConnectionDetailPresenter proxyProvideConnectionDetailPresenter(ConnectionDetailModule instance,
      ConnectionInteractor connectionInteractor, EventInteractor eventInteractor) {
    return Preconditions.checkNotNullFromProvides(instance.provideConnectionDetailPresenter(connectionInteractor,eventInteractor));
  }
}
