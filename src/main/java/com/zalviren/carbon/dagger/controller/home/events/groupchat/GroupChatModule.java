/*
 * Binds the group chat presenter by building a GroupChatPresenterImpl from the event, attendee and
 * connection interactors, a FirestoreInteractor and the telemetry listener, all taken from the
 * parent graph.
 */
package com.zalviren.carbon.dagger.controller.home.events.groupchat;

import com.zalviren.carbon.provider.manager.firestore.FirestoreInteractor;
import com.zalviren.carbon.provider.manager.telemetry.CarbonTelemetryListener;
import com.zalviren.carbon.provider.network.interactor.attendee.AttendeeInteractor;
import com.zalviren.carbon.provider.network.interactor.connection.ConnectionInteractor;
import com.zalviren.carbon.provider.network.interactor.event.EventInteractor;
import com.zalviren.carbon.view.event.groupchat.GroupChatPresenter;
import com.zalviren.carbon.view.event.groupchat.GroupChatPresenterImpl;

import dagger.Module;
import dagger.Provides;

@Module
public class GroupChatModule {

    /**
     * Returns a new GroupChatPresenterImpl on each call. The binding key is the GroupChatPresenter
     * interface, so fragments must inject that type.
     */
    @Provides
    GroupChatPresenter provideGroupChatToolbarPresenter(EventInteractor eventInteractor, AttendeeInteractor attendeeInteractor, ConnectionInteractor connectionInteractor, FirestoreInteractor firestoreInteractor, CarbonTelemetryListener telemetry) {
        return new GroupChatPresenterImpl(eventInteractor, attendeeInteractor, connectionInteractor, firestoreInteractor, telemetry);
    }
}
