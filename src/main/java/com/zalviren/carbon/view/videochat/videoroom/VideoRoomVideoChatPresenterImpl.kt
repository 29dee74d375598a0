/*
 * Sets up and watches a video room meeting. startMeeting can first fetch the room and pass it to
 * the view, then fetches the meeting session configuration and hands it to
 * dispatchMeetingConfigured; if either step fails, it shows a snackbar and closes the activity.
 * subscribeToObserver listens to Firestore for the first message in the group chat that is newer
 * than a given timestamp, then swaps the "chat" observer that startMeeting added for a visible
 * indicator. updateParticipants does not touch the view; it sends the participant list out on the
 * shared event bus.
 */
package com.zalviren.carbon.view.videochat.videoroom

import com.amazonaws.services.chime.sdk.meetings.session.MeetingSessionConfiguration
import com.zalviren.carbon.R
import com.zalviren.carbon.model.entity.AttendeeItem
import com.zalviren.carbon.model.entity.VideoRoom
import com.zalviren.carbon.model.event.UpdateVideoRoomParticipantListEvent
import com.zalviren.carbon.model.response.VideoRoomResponse
import com.zalviren.carbon.provider.helper.FirestoreHelper
import com.zalviren.carbon.provider.manager.firestore.FirestoreInteractor
import com.zalviren.carbon.provider.network.interactor.event.EventInteractor
import com.zalviren.carbon.provider.network.interactor.videochat.VideoChatInteractor
import com.zalviren.carbon.view.videochat.base.BaseVideoChatPresenterImpl
import com.google.firebase.firestore.DocumentChange
import com.google.firebase.firestore.FirebaseFirestoreException
import com.google.firebase.firestore.QuerySnapshot
import com.drarerex.frame.provider.helper.Logger
import com.drarerex.frame.provider.helper.ResourceHelper
import com.drarerex.frame.provider.helper.SnackbarHelper
import com.drarerex.frame.provider.widget.FrameSingleObserver
import com.drarerex.frame.provider.widget.WorkerDisposableSingleObserver
import com.drarerex.frame.view.base.BasePresenterImpl
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Completable

open class VideoRoomVideoChatPresenterImpl(
    private val firestoreInteractor: FirestoreInteractor,
    private val videoChatInteractor: VideoChatInteractor,
    private val eventInteractor: EventInteractor
) : BaseVideoChatPresenterImpl<VideoRoomVideoChatFragmentView>(), VideoRoomVideoChatPresenter {

    // region Helpers
    private fun loadVideoRoom(
        eventId: Long,
        groupId: Long,
        videoRoomId: Long,
        loadRoom: Boolean
    ): Completable {
        // When loadRoom is false, this returns an already-complete Completable, so the andThen in
        // startMeeting goes straight to the configuration fetch.
        if (!loadRoom) return Completable.complete()
        // The response is observed on the main thread because it calls the view. A null videoRoom
        // is skipped but still completes, so setup goes on. An error from fetchVideoRoom skips the
        // configuration fetch and ends in onError in startMeeting.
        return eventInteractor.fetchVideoRoom(eventId, groupId, videoRoomId)
            .observeOn(AndroidSchedulers.mainThread())
            .flatMapCompletable { response: VideoRoomResponse ->
                val videoRoom: VideoRoom? = response.videoRoom
                if (videoRoom != null) {
                    view.onVideoRoomLoaded(videoRoom)
                }
                Completable.complete()
            }
    }
    // endregion Helpers

    // region Delegate methods
    override fun updateParticipants(participantList: ArrayList<AttendeeItem>) {
        // The list is not passed to the view. It is posted as an
        // UpdateVideoRoomParticipantListEvent on the bus held by BasePresenterImpl, so every
        // subscriber gets the same list instance.
        BasePresenterImpl.eventBus.post(UpdateVideoRoomParticipantListEvent(participantList))
    }
    // endregion Delegate methods

    // region Base class methods
    override fun startMeeting(
        eventId: Long,
        groupId: Long,
        videoRoomId: Long,
        loadRoom: Boolean
    ) {
        // The "chat" key must match the key that subscribeToObserver later removes when a new
        // message arrives.
        addObserver("chat")
        // andThen subscribes to the configuration Single only after the optional room load
        // completes, so the two requests run in sequence and never in parallel.
        addDisposable(
            loadVideoRoom(eventId, groupId, videoRoomId, loadRoom)
                .andThen(
                    videoChatInteractor.getVideoRoomVideoChatConfiguration(
                        eventId, groupId, videoRoomId
                    )
                )
                .subscribeWith(object : WorkerDisposableSingleObserver<MeetingSessionConfiguration>(
                    view, true, false
                ) {
                    override fun onSuccess(result: MeetingSessionConfiguration) {
                        super.onSuccess(result)
                        dispatchMeetingConfigured(result)
                    }

                    override fun onError(error: Throwable) {
                        super.onError(error)
                        // If the error has no message, the generic string is used. The activity is
                        // then finished, so the user is not left on a meeting screen that has no
                        // session.
                        SnackbarHelper.showSnackbarDelayed(error.message ?: ResourceHelper.getString(R.string.error_generic), 500L, true)
                        this@VideoRoomVideoChatPresenterImpl.view.baseActivity2.finishSelf()
                    }
                })
        )
    }

    override fun subscribeToObserver(observerId: Long) {
        // The old listener is cleared first, so repeated calls never stack Firestore listeners. If
        // the early returns below fire, no listener is left active.
        clearListenerRegistration()

        // Both ids are required. If either is null, the method returns silently.
        val eventId: Long = view.eventId?.toLong() ?: return
        val groupId: Long = view.groupChatId?.toLong() ?: return
        addDisposable(
            firestoreInteractor.buildGroupChatId(
                eventId,
                null,
                null,
                null,
                groupId
            )
                .subscribeWith(object : FrameSingleObserver<String>() {
                    override fun onSuccess(chatId: String) {
                        super.onSuccess(chatId)
                        // The query keeps messages that belong to this chat, have deleted_at equal
                        // to -1 and were updated after observerId. It sorts them ascending and
                        // keeps one. For example, with observerId 1000 and messages updated at
                        // 900, 1200 and 1500, only the 1200 message is in the result.
                        setListenerRegistration(
                            firestoreInteractor
                                .getMessagesCollection(eventId)
                                .whereEqualTo("chat_id", chatId)
                                .whereEqualTo("deleted_at", -1)
                                .orderBy("updated_at")
                                .whereGreaterThan("updated_at", observerId)
                                .limit(1L)
                                .addSnapshotListener { snapshot: QuerySnapshot?, e: FirebaseFirestoreException? ->
                                    if (e != null) {
                                        // Errors are only logged. The snapshot is ignored and the
                                        // listener is not registered again.
                                        Logger.errorWithThrowable(tag, "onEvent: ", e)
                                        return@addSnapshotListener
                                    }
                                    FirestoreHelper.forEachDocumentChange(
                                        snapshot,
                                        object : FirestoreHelper.DocumentChangeListener {
                                            override fun onDocumentChange(documentChange: DocumentChange) {
                                                Logger.debug(tag, "observeMessages() called with: documentChange = $documentChange")

                                                // Only respond to added messages
                                                if (DocumentChange.Type.ADDED != documentChange.type) {
                                                    // Modified and removed changes are ignored, so edits
                                                    // to the matching message do not trigger the
                                                    // indicator.
                                                    return
                                                }

                                                // Removing "chat" undoes the addObserver call in
                                                // startMeeting, and the view then shows the chat
                                                // observer as visible.
                                                removeObserver("chat")
                                                view.setObserverVisibility("chat", true)
                                            }
                                        }
                                    )
                                }
                        )
                    }
                })
        )
    }
    // endregion Base class methods
}
