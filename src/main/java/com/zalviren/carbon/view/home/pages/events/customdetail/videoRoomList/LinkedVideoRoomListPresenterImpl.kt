/*
 * Reacts to ban notifications and starts the video chat screen for a chosen room. A ban event from
 * the event bus only asks the view to record the time; the fragment passes that time back through
 * checkBanState on its next resume, and the banned dialog appears when the interactor's
 * isRecentlyJoined accepts it.
 */
package com.zalviren.carbon.view.home.pages.events.customdetail.videoRoomList

import com.zalviren.carbon.R
import com.zalviren.carbon.model.entity.VideoRoom
import com.zalviren.carbon.model.event.VideoRoomBanNotificationEvent
import com.zalviren.carbon.provider.network.interactor.videochat.VideoChatInteractor
import com.zalviren.carbon.view.videochat.VideoChatNestActivity
import com.google.common.eventbus.Subscribe
import com.drarerex.frame.provider.helper.Logger
import com.drarerex.frame.view.fragment.list.BaseListFragmentPresenterImpl

class LinkedVideoRoomListPresenterImpl(private val videoChatInteractor: VideoChatInteractor) : BaseListFragmentPresenterImpl<VideoRoom, LinkedVideoRoomListView>(), LinkedVideoRoomListPresenter {

    // region Event Bus
    @Subscribe
    protected fun handleBanNotificationEvent(videoRoomBanNotificationEvent: VideoRoomBanNotificationEvent) {
        Logger.debug(tag, "handleBanNotificationEvent() called with: videoRoomBanNotificationEvent = [$videoRoomBanNotificationEvent]")
        // Only the time is stored here; the dialog waits until the next resume.
        view.recordPauseTime()
    }
    // endregion

    // region LinkedVideoRoomListPresenter

    override fun checkBanState(pauseTimestamp: Long) {
        if (videoChatInteractor.isRecentlyJoined(pauseTimestamp)) {
            view.showDialog(R.string.video_room_banned_title, R.string.video_room_banned_message)
        }
    }

    override fun openRoom(videoRoom: VideoRoom) {
        // Always asks for the room to be fetched again and uses the event id held by the fragment.
        VideoChatNestActivity.Builder()
                .withVideoRoomEventId(view.getEventId())
                .withVideoRoom(videoRoom)
                .withVideoChatType("videoRoom")
                .withShouldFetchVideoRoomAgain(true)
                .start2(view.baseActivity2)
    }
    // endregion
}
