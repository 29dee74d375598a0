/*
 * Static helper that builds the video room participant list presenter through VideoChatModule from
 * five interactors: event, attendee, connection, video chat and Firestore. It keeps no state; the
 * caller supplies the module and every dependency, and the result is checked for null.
 */
package com.zalviren.carbon.dagger.controller.home.videochat;

import com.zalviren.carbon.provider.manager.firestore.FirestoreInteractor;
import com.zalviren.carbon.provider.network.interactor.attendee.AttendeeInteractor;
import com.zalviren.carbon.provider.network.interactor.connection.ConnectionInteractor;
import com.zalviren.carbon.provider.network.interactor.event.EventInteractor;
import com.zalviren.carbon.provider.network.interactor.videochat.VideoChatInteractor;
import com.zalviren.carbon.view.videochat.videoroom.participants.VideoRoomParticipantListPresenter;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class VideoChatModule_ProvideVideoRoomParticipantListPresenterFactory {
  public static VideoRoomParticipantListPresenter provideVideoRoomParticipantListPresenter(
      VideoChatModule instance, EventInteractor eventInteractor,
      AttendeeInteractor attendeeInteractor, ConnectionInteractor connectionInteractor,
      VideoChatInteractor videoChatInteractor, FirestoreInteractor firestoreInteractor) {
    // The five interactors are forwarded in declaration order; a null result from the module
    // raises NullPointerException here.
    return Preconditions.checkNotNullFromProvides(instance.provideVideoRoomParticipantListPresenter(eventInteractor, attendeeInteractor, connectionInteractor, videoChatInteractor, firestoreInteractor));
  }
}
