/*
 * Fetches meeting join data from VideoChatService and turns it into MeetingSessionConfiguration
 * objects for the Chime SDK. It also builds the SDK session and EGL factory. Every network call
 * first resolves the service from the injected Single, then flatMaps into the service call and
 * narrows its stream with singleOrError, which fails unless exactly one item arrives. Both
 * configuration getters share toSessionConfiguration and turn a null result into an error Single,
 * so subscribers see either a configuration or a failure. isRecentlyJoined is a purely local clock
 * check against a one-minute window.
 */
package com.zalviren.carbon.provider.network.interactor.videochat

import android.content.Context
import androidx.compose.runtime.internal.StabilityInferred
import com.amazonaws.services.chime.sdk.meetings.audiovideo.video.gl.DefaultEglCoreFactory
import com.amazonaws.services.chime.sdk.meetings.audiovideo.video.gl.EglCoreFactory
import com.amazonaws.services.chime.sdk.meetings.session.CreateAttendeeResponse
import com.amazonaws.services.chime.sdk.meetings.session.CreateMeetingResponse
import com.amazonaws.services.chime.sdk.meetings.session.DefaultMeetingSession
import com.amazonaws.services.chime.sdk.meetings.session.MeetingSessionConfiguration
import com.amazonaws.services.chime.sdk.meetings.utils.logger.ConsoleLogger
import com.zalviren.carbon.model.chatkit.Conversation
import com.zalviren.carbon.model.request.SendVideoChatRequest
import com.zalviren.carbon.model.response.JoinMeetingResponse
import com.zalviren.carbon.provider.network.service.VideoChatService
import com.drarerex.frame.provider.helper.Logger
import com.drarerex.frame.provider.utils.DateHelper
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Single

@StabilityInferred(parameters = 0)
class VideoChatInteractorImpl(private val videoChatServiceSingle: Single<VideoChatService>) :
    VideoChatInteractor {

    /**
     * Class simple name, used only as the log tag in toSessionConfiguration.
     */
    private val logTag: String?

    init {
        this.logTag = VideoChatInteractorImpl::class.simpleName
    }

    override fun sendVideoChatRequest(conversation: Conversation): Completable {
        // The request is built when this method is called, so the conversation id and member ids
        // are read then, not at subscription.
        val request = SendVideoChatRequest(
            conversation.getId(),
            conversation.getMemberIds()
        )
        // ignoreElement discards the service's result and keeps only completion or error.
        return videoChatServiceSingle.flatMap(
            { service ->
                service.createVideoChat(request).singleOrError()
            })
            .ignoreElement()
    }

    override fun getVideoRoomVideoChatConfiguration(
        accountId: Long,
        roomId: Long,
        localUserId: Long
    ): Single<MeetingSessionConfiguration> {

        return videoChatServiceSingle
            .flatMap({ service ->
                service.joinVideoRoom(accountId, roomId, localUserId).singleOrError()
            })
            .flatMap({ joinVideoChatResponse ->
                val configuration =
                    toSessionConfiguration(joinVideoChatResponse.get().providerConfiguration)

                // A null configuration means the response had no join data or building it threw;
                // it becomes a RuntimeException so the failure reaches the subscriber.
                if (configuration != null) {
                    return@flatMap Single.just(configuration)
                } else {
                    return@flatMap Single.error<MeetingSessionConfiguration>(RuntimeException("Couldn't create video room session configuration"))
                }
            })
    }


    override fun createMeetingSession(
        meetingConfiguration: MeetingSessionConfiguration,
        chimeLogger: ConsoleLogger,
        applicationContext: Context,
        eglCoreFactory: EglCoreFactory
    ): DefaultMeetingSession {
        return DefaultMeetingSession(meetingConfiguration, chimeLogger, applicationContext, eglCoreFactory)
    }


    override fun isRecentlyJoined(joinedTimestampMillis: Long): Boolean {
        // Example: joined 30,000 ms ago gives 30,000 < 60,000, so true; exactly 60,000 ms ago
        // gives false; a timestamp ahead of now gives a negative difference and so true.
        val difference = DateHelper.nowMillis() - joinedTimestampMillis
        return difference < MINUTE_MILLIS
    }

    /**
     * Same flow as getVideoRoomVideoChatConfiguration, differing only in the service call and the
     * error message.
     */
    override fun getVideoChatConfiguration(videoChatId: Long): Single<MeetingSessionConfiguration> {
        return videoChatServiceSingle
            .flatMap({ service ->
                service.joinVideoChat(videoChatId).singleOrError()
            })
            .flatMap({ joinVideoChatResponse ->
                val configuration =
                    toSessionConfiguration(joinVideoChatResponse.get().providerConfiguration)

                if (configuration != null) {
                    return@flatMap Single.just(configuration)
                } else {
                    return@flatMap Single.error<MeetingSessionConfiguration>(RuntimeException("Couldn't create video chat session configuration"))
                }
            })
    }

    override fun createEglCoreFactory(): DefaultEglCoreFactory {
        // Returns a new factory on every call; nothing here caches or releases it.
        return DefaultEglCoreFactory()
    }

    private fun toSessionConfiguration(response: JoinMeetingResponse?): MeetingSessionConfiguration? {
        if (response != null) {
            // Any exception while reading the nested meeting and attendee responses or building
            // the configuration is logged and turns into a null result instead of propagating.
            try {
                return MeetingSessionConfiguration(
                    CreateMeetingResponse(response.getJoinInfo().getMeetingResponse().Meeting),
                    CreateAttendeeResponse(response.getJoinInfo().getAttendeeResponse().Attendee)
                )
            } catch (e: Exception) {
                Logger.errorWithThrowable(
                    logTag,
                    "Couldn't create MeetingSessionConfiguration from JoinMeetingResponse.", e
                )
            }
        }
        return null
    }

    companion object {
        /**
         * 60 × 1000 ms, one minute, the window isRecentlyJoined compares against.
         */
        private const val MINUTE_MILLIS = 60 * 1000L
    }
}
