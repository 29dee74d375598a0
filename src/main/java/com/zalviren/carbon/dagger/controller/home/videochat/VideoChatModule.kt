/*
 * Provides the presenters for the one-on-one and video room chat screens, along with their grid
 * and participant list views. Every presenter takes the VideoChatInteractor binding. Gson goes
 * only to the two grid presenters, and FirestoreInteractor goes to the one-on-one, participant
 * list and video room presenters. None of the providers is scoped, so Dagger builds a new
 * presenter for each injection, and state held inside one fragment's presenter is not seen by
 * another's.
 */
package com.zalviren.carbon.dagger.controller.home.videochat

import com.zalviren.carbon.provider.manager.firestore.FirestoreInteractor
import com.zalviren.carbon.provider.network.interactor.attendee.AttendeeInteractor
import com.zalviren.carbon.provider.network.interactor.connection.ConnectionInteractor
import com.zalviren.carbon.provider.network.interactor.event.EventInteractor
import com.zalviren.carbon.provider.network.interactor.videochat.VideoChatInteractor
import com.zalviren.carbon.view.videochat.oneonone.OneOnOneVideoChatPresenter
import com.zalviren.carbon.view.videochat.oneonone.OneOnOneVideoChatPresenterImpl
import com.zalviren.carbon.view.videochat.oneonone.grid.OneOnOneVideoChatGridPresenter
import com.zalviren.carbon.view.videochat.oneonone.grid.OneOnOneVideoChatGridPresenterImpl
import com.zalviren.carbon.view.videochat.videoroom.VideoRoomVideoChatPresenter
import com.zalviren.carbon.view.videochat.videoroom.VideoRoomVideoChatPresenterImpl
import com.zalviren.carbon.view.videochat.videoroom.grid.VideoRoomVideoChatGridPresenter
import com.zalviren.carbon.view.videochat.videoroom.grid.VideoRoomVideoChatGridPresenterImpl
import com.zalviren.carbon.view.videochat.videoroom.participants.VideoRoomParticipantListPresenter
import com.zalviren.carbon.view.videochat.videoroom.participants.VideoRoomParticipantListPresenterImpl
import com.google.gson.Gson
import dagger.Module
import dagger.Provides

@Module
class VideoChatModule {

    /**
     * The grid presenters for both chat modes take the same pair of dependencies, Gson and
     * VideoChatInteractor, in the same order.
     */
    @Provides
    fun provideOneOnOneVideoChatGridPresenter(
        gson: Gson,
        videoChatInteractor: VideoChatInteractor
    ): OneOnOneVideoChatGridPresenter {
        return OneOnOneVideoChatGridPresenterImpl(gson, videoChatInteractor)
    }

    @Provides
    fun provideOneOnOneVideoChatPresenter(
        firestoreInteractor: FirestoreInteractor,
        videoChatInteractor: VideoChatInteractor
    ): OneOnOneVideoChatPresenter {
        return OneOnOneVideoChatPresenterImpl(firestoreInteractor, videoChatInteractor)
    }

    /**
     * This provider needs five interactors, more than any other in this module. AttendeeInteractor
     * and ConnectionInteractor are required only here, so this is the one binding in the module
     * that fails to compile if the parent graph lacks them.
     */
    @Provides
    fun provideVideoRoomParticipantListPresenter(
        eventInteractor: EventInteractor,
        attendeeInteractor: AttendeeInteractor,
        connectionInteractor: ConnectionInteractor,
        videoChatInteractor: VideoChatInteractor,
        firestoreInteractor: FirestoreInteractor
    ): VideoRoomParticipantListPresenter {
        return VideoRoomParticipantListPresenterImpl(
            eventInteractor,
            attendeeInteractor,
            connectionInteractor,
            videoChatInteractor,
            firestoreInteractor
        )
    }

    @Provides
    fun provideVideoRoomVideoChatGridPresenter(
        gson: Gson,
        videoChatInteractor: VideoChatInteractor
    ): VideoRoomVideoChatGridPresenter {
        return VideoRoomVideoChatGridPresenterImpl(gson, videoChatInteractor)
    }

    /**
     * Unlike the one-on-one presenter, the video room presenter also takes EventInteractor, which
     * is passed last to match the Impl constructor.
     */
    @Provides
    fun provideVideoRoomVideoChatPresenter(
        firestoreInteractor: FirestoreInteractor,
        videoChatInteractor: VideoChatInteractor,
        eventInteractor: EventInteractor
    ): VideoRoomVideoChatPresenter {
        return VideoRoomVideoChatPresenterImpl(
            firestoreInteractor,
            videoChatInteractor,
            eventInteractor
        )
    }

}
