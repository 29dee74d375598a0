/*
 * Declares the video chat operations: sending a chat request for a conversation, and fetching
 * Chime MeetingSessionConfiguration objects for a chat or for a video room. It also builds the
 * Chime session and EGL core factory. Network-backed calls return Rx Single or Completable values,
 * while creating the session or factory and checking isRecentlyJoined return their results
 * directly.
 */
package com.zalviren.carbon.provider.network.interactor.videochat

import android.content.Context
import com.amazonaws.services.chime.sdk.meetings.audiovideo.video.gl.DefaultEglCoreFactory
import com.amazonaws.services.chime.sdk.meetings.audiovideo.video.gl.EglCoreFactory
import com.amazonaws.services.chime.sdk.meetings.session.DefaultMeetingSession
import com.amazonaws.services.chime.sdk.meetings.session.MeetingSessionConfiguration
import com.amazonaws.services.chime.sdk.meetings.utils.logger.ConsoleLogger
import com.zalviren.carbon.model.chatkit.Conversation
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Single

interface VideoChatInteractor {

    fun sendVideoChatRequest(conversation: Conversation): Completable
    fun getVideoRoomVideoChatConfiguration(
        accountId: Long,
        roomId: Long,
        localUserId: Long
    ): Single<MeetingSessionConfiguration>

    fun createMeetingSession(
        meetingSessionConfiguration: MeetingSessionConfiguration,
        chimeLogger: ConsoleLogger,
        context: Context,
        chimeEglCoreFactory: EglCoreFactory
    ): DefaultMeetingSession

    /**
     * Takes a timestamp on the same clock as DateHelper.nowMillis; VideoChatInteractorImpl answers
     * true when it is less than one minute before now.
     */
    fun isRecentlyJoined(joinedTimestampMillis: Long): Boolean
    fun getVideoChatConfiguration(videoChatId: Long): Single<MeetingSessionConfiguration>
    fun createEglCoreFactory(): DefaultEglCoreFactory
}
