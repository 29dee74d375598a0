/*
 * Builds a ConnectionsPresenter from three interactors by calling
 * ConnectionsModule.provideConnectionsPresenter. The factory keeps one Provider per dependency and
 * resolves all three inside get(), so the interactors are not obtained until a presenter is
 * actually requested. The static proxy performs the module call and the not-null check, and it can
 * be used directly when the interactors are already in hand.
 */
package com.zalviren.carbon.dagger.controller.home.connections;

import com.zalviren.carbon.provider.network.interactor.connection.ConnectionInteractor;
import com.zalviren.carbon.provider.network.interactor.event.EventInteractor;
import com.zalviren.carbon.provider.network.interactor.meeting.MeetingInteractor;
import com.zalviren.carbon.view.home.pages.connections.main.ConnectionsPresenter;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ConnectionsModule_ProvideConnectionsPresenterFactory implements Provider<ConnectionsPresenter> {
  private final ConnectionsModule module;

  private final Provider<ConnectionInteractor> connectionInteractorProvider;

  private final Provider<EventInteractor> eventInteractorProvider;

  private final Provider<MeetingInteractor> meetingInteractorProvider;

  public ConnectionsModule_ProvideConnectionsPresenterFactory(ConnectionsModule module,
      Provider<ConnectionInteractor> connectionInteractorProvider,
      Provider<EventInteractor> eventInteractorProvider,
      Provider<MeetingInteractor> meetingInteractorProvider) {
    this.module = module;
    this.connectionInteractorProvider = connectionInteractorProvider;
    this.eventInteractorProvider = eventInteractorProvider;
    this.meetingInteractorProvider = meetingInteractorProvider;
  }

  @Override
  public ConnectionsPresenter get() {
    // Providers are resolved left to right: connection, then event, then meeting. If one throws,
    // the later ones are not resolved and no presenter is created.
    return proxyProvideConnectionsPresenter(module, connectionInteractorProvider.get(), eventInteractorProvider.get(), meetingInteractorProvider.get());
  }

  public static ConnectionsPresenter proxyProvideConnectionsPresenter(ConnectionsModule instance,
      ConnectionInteractor connectionInteractor, EventInteractor eventInteractor,
      MeetingInteractor meetingInteractor) {
    return Preconditions.checkNotNullFromProvides(instance.provideConnectionsPresenter(connectionInteractor,eventInteractor,meetingInteractor));
  }
}
