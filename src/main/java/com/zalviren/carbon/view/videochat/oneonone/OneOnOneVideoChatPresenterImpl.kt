/*
 * Drives the one-on-one video chat by combining a network call for the meeting configuration with
 * Firestore queries for the chat. joinMeeting fetches the configuration; success dispatches it,
 * and failure shows a snackbar and finishes the activity. loadConversation opens the conversation
 * and passes its earliest creation time to the view. subscribeToObserver listens for messages
 * newer than a given time. A newly added message removes the "chat" observer and makes its
 * indicator visible. Both Rx subscriptions are registered through addDisposable.
 */
package com.zalviren.carbon.view.videochat.oneonone

import androidx.compose.runtime.internal.StabilityInferred
import com.amazonaws.services.chime.sdk.meetings.session.MeetingSessionConfiguration
import com.zalviren.carbon.model.chatkit.Message
import com.zalviren.carbon.provider.helper.ConversationOpener
import com.zalviren.carbon.provider.helper.FirestoreHelper
import com.zalviren.carbon.provider.helper.MessagesHelper
import com.zalviren.carbon.provider.manager.firestore.FirestoreInteractor
import com.zalviren.carbon.provider.network.interactor.videochat.VideoChatInteractor
import com.zalviren.carbon.view.videochat.base.BaseVideoChatPresenterImpl
import com.google.firebase.firestore.DocumentChange
import com.google.firebase.firestore.FirebaseFirestoreException
import com.google.firebase.firestore.Query
import com.google.firebase.firestore.QuerySnapshot
import com.drarerex.frame.provider.helper.Logger
import com.drarerex.frame.provider.helper.SnackbarHelper
import com.drarerex.frame.provider.widget.WorkerDisposableSingleObserver

@StabilityInferred(parameters = 0)
open class OneOnOneVideoChatPresenterImpl(
        private val firestoreInteractor: FirestoreInteractor,
        private val videoChatInteractor: VideoChatInteractor,
) : BaseVideoChatPresenterImpl<OneOnOneVideoChatFragmentView>(), OneOnOneVideoChatPresenter {
    override fun loadConversation(conversationId: String) {
        val cv = conversationId
        // The subscription is registered with addDisposable, which ties it to the presenter's
        // disposables.
        addDisposable(MessagesHelper.openConversationById(firestoreInteractor, cv)
                .subscribeWith(object : WorkerDisposableSingleObserver<ConversationOpener>(view, true) {
                    override fun onSuccess(co: ConversationOpener) {
                        super.onSuccess(co)
                        // The qualifier selects the presenter's view rather than any member of the
                        // anonymous observer.
                        this@OneOnOneVideoChatPresenterImpl.view.openConversation(co.minCreatedAt)
                    }
                }))
    }

    override fun joinMeeting(videoChatId: Long) {
        // The "all" observer is registered before the configuration request starts.
        addObserver("all")
        addDisposable(videoChatInteractor.getVideoChatConfiguration(videoChatId)
                .subscribeWith(object : WorkerDisposableSingleObserver<MeetingSessionConfiguration>(view, true, false) {
                    override fun onErrorMessage(str: String) {
                        super.onErrorMessage(str)
                        // The error text is shown after a 500 ms delay, and then the host activity
                        // is finished, so a failed configuration lookup ends the screen.
                        SnackbarHelper.showSnackbarDelayed(str, 500L, true)
                        this@OneOnOneVideoChatPresenterImpl.view.baseActivity2.finishSelf()
                    }

                    override fun onSuccess(meetingSessionConfiguration: MeetingSessionConfiguration) {
                        super.onSuccess(meetingSessionConfiguration)
                        // The received configuration is handed to the base presenter through
                        // dispatchMeetingConfigured.
                        dispatchMeetingConfigured(meetingSessionConfiguration)
                    }
                }))
    }

    override fun subscribeToObserver(initialTime: Long) {
        // The earlier listener is cleared before a new one is set, so repeated calls replace the
        // listener instead of stacking them.
        clearListenerRegistration()
        // listen for chat messages of the conversation updated after initialTime
        setListenerRegistration(
                firestoreInteractor.getMessagesCollectionForChat(view.getConversationId())
                        .orderBy("updated_at", Query.Direction.DESCENDING)
                        .whereGreaterThan("updated_at", initialTime)
                        .addSnapshotListener { snapshot, e -> onChatSnapshot(initialTime, snapshot, e) }
        )
    }

    private fun onChatSnapshot(initialTime: Long, snapshot: QuerySnapshot?, e: FirebaseFirestoreException?) {
        Logger.debug(tag, "onEvent() called with: queryDocumentSnapshots = [$snapshot], e = [$e]")
        // On a listener error, the error is logged and the view is left unchanged.
        if (e != null) {
            Logger.errorWithThrowable(tag, "onEvent: ", e)
            return
        }
        FirestoreHelper.forEachDocumentChange(snapshot) { documentChange ->
            val snapshot = documentChange.document
            // Only additions matter. Modified and removed documents in the same snapshot are
            // skipped.
            if (DocumentChange.Type.ADDED == documentChange.type) {
                Logger.debug(tag, "onEvent: onDocumentChange: added")
                // A document that cannot be converted ends only this change's lambda, and the
                // remaining changes are still processed.
                val message = FirestoreHelper.toObject(Message::class.java, snapshot) ?: return@forEachDocumentChange
                // The query filters on updated_at, so this check also drops older messages that
                // were merely edited. With initialTime 1000, a message created at 900 and updated
                // at 1200 passes the query but is ignored here.
                if (message.createdAtLong > initialTime) {
                    removeObserver("chat")
                    view.setObserverVisibility("chat", true)
                }
            }
        }
    }
}
