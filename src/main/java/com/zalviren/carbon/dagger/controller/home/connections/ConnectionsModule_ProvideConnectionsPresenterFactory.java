package com.zalviren.carbon.dagger.controller.home.connections;

import com.zalviren.carbon.provider.network.interactor.connection.ConnectionInteractor;
import com.zalviren.carbon.provider.network.interactor.event.EventInteractor;
import com.zalviren.carbon.provider.network.interactor.meeting.MeetingInteractor;
import com.zalviren.carbon.view.home.pages.connections.main.ConnectionsPresenter;

import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Factory for ConnectionsModule's ConnectionsPresenter binding.
 */
public final class ConnectionsModule_ProvideConnectionsPresenterFactory implements Provider {
  /**
   * Passes the three interactors through in declaration order. The call goes through the module
   * instance, so a subclass override takes effect.
   */
  public static ConnectionsPresenter proxyProvideConnectionsPresenter(ConnectionsModule instance,
      ConnectionInteractor connectionInteractor, EventInteractor eventInteractor,
      MeetingInteractor meetingInteractor) {
    return Preconditions.checkNotNullFromProvides(instance.provideConnectionsPresenter(connectionInteractor,eventInteractor,meetingInteractor));
  }
}
