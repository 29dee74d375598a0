/*
 * Supplies the presenter for the video room list screen, built from the event and video chat
 * interactors that the parent graph must bind. The method is unscoped, so each injection gets a
 * new presenter.
 */
package com.zalviren.carbon.dagger.controller.home.events.videoroomlist

import com.zalviren.carbon.provider.network.interactor.event.EventInteractor
import com.zalviren.carbon.provider.network.interactor.videochat.VideoChatInteractor
import com.zalviren.carbon.view.home.pages.events.videoroomlist.VideoRoomListPresenter
import com.zalviren.carbon.view.home.pages.events.videoroomlist.VideoRoomListPresenterImpl
import dagger.Module
import dagger.Provides

@Module
class VideoRoomModule {

    @Provides
    fun provideVideoRoomListPresenter(
        eventInteractor: EventInteractor,
        videoChatInteractor: VideoChatInteractor
    ): VideoRoomListPresenter {
        return VideoRoomListPresenterImpl(eventInteractor, videoChatInteractor)
    }

}
