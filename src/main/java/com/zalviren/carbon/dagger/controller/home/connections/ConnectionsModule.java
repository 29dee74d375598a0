/*
 * Supplies the two presenters used by the connections list and connection request screens. Neither
 * method carries a scope, so both presenters are built with new on every request. This module
 * binds no interactors, so their interactors come from elsewhere in the graph.
 * ConnectionsSubComponent installs this module, and its two factory classes invoke these methods.
 */
package com.zalviren.carbon.dagger.controller.home.connections;

import com.zalviren.carbon.provider.network.interactor.connection.ConnectionInteractor;
import com.zalviren.carbon.provider.network.interactor.event.EventInteractor;
import com.zalviren.carbon.provider.network.interactor.meeting.MeetingInteractor;
import com.zalviren.carbon.view.home.pages.connections.main.ConnectionsPresenter;
import com.zalviren.carbon.view.home.pages.connections.main.ConnectionsPresenterImpl;
import com.zalviren.carbon.view.home.pages.connections.requests.RequestListPresenter;
import com.zalviren.carbon.view.home.pages.connections.requests.RequestListPresenterImpl;

import dagger.Provides;

@dagger.Module
public class ConnectionsModule {
    @Provides
    ConnectionsPresenter provideConnectionsPresenter(ConnectionInteractor connectionInteractor,
                                                     EventInteractor eventInteractor,
                                                     MeetingInteractor meetingInteractor) {
        return new ConnectionsPresenterImpl(connectionInteractor, eventInteractor, meetingInteractor);
    }

    /**
     * Takes one fewer interactor than the connections presenter: it has no MeetingInteractor.
     */
    @Provides
    RequestListPresenter provideRequestListPresenter(ConnectionInteractor connectionInteractor,
                                                     EventInteractor eventInteractor) {
        return new RequestListPresenterImpl(connectionInteractor, eventInteractor);
    }
}
