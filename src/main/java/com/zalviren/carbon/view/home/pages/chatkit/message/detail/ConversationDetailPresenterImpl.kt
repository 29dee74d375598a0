/*
 * Drives a conversation detail screen. A conversation is read from Firestore and passed to the
 * view along with its one-to-one and muted flags, and the connections of its members are then
 * fetched and shown. loadConversation also attaches one Firestore snapshot listener, and each
 * later snapshot cancels pending work and reloads the details after 750 ms. The Realm instance
 * opened in attachView backs the muted lookup and muteConversation, and detachView closes it and
 * removes the listener, so attachView must run before anything touches realm.
 */
package com.zalviren.carbon.view.home.pages.chatkit.message.detail

import androidx.compose.runtime.internal.StabilityInferred
import com.zalviren.carbon.model.chatkit.Conversation
import com.zalviren.carbon.model.entity.Connection
import com.zalviren.carbon.model.event.UpdateConnectionEvent
import com.zalviren.carbon.model.realm.MutedConversation
import com.zalviren.carbon.provider.helper.ConnectionHelper
import com.zalviren.carbon.provider.helper.FirestoreHelper
import com.zalviren.carbon.provider.manager.firestore.FirestoreInteractor
import com.zalviren.carbon.provider.manager.realm.RealmInteractorImpl
import com.zalviren.carbon.provider.manager.session.SessionManager
import com.zalviren.carbon.provider.manager.telemetry.CarbonTelemetryListener
import com.zalviren.carbon.provider.network.interactor.connection.ConnectionInteractor
import com.google.common.eventbus.Subscribe
import com.google.firebase.firestore.FieldValue
import com.google.firebase.firestore.ListenerRegistration
import com.google.firebase.firestore.util.Executors
import com.drarerex.frame.provider.helper.Logger
import com.drarerex.frame.provider.utils.TextUtilsFrame
import com.drarerex.frame.provider.widget.FrameSingleObserver
import com.drarerex.frame.provider.widget.WorkerDisposableCompletableObserver
import com.drarerex.frame.provider.widget.WorkerDisposableSingleObserver
import com.drarerex.frame.view.fragment.toolbar.BaseToolbarFragmentPresenterImpl
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.schedulers.Schedulers
import io.realm.Realm
import java.util.Arrays
import java.util.concurrent.TimeUnit

@StabilityInferred(parameters = 0)
class ConversationDetailPresenterImpl(
    private val firestoreInteractor: FirestoreInteractor,
    private val connectionInteractor: ConnectionInteractor,
    private val telemetry: CarbonTelemetryListener
) : BaseToolbarFragmentPresenterImpl<ConversationDetailView>(),
    ConversationDetailPresenter {

    /**
     * Non-null while the snapshot listener is attached; subscribeToConversation uses it to
     * register at most one listener, and removeListener resets it.
     */
    private var listenerRegistration: ListenerRegistration? = null
    /**
     * Assigned only in attachView; reading it earlier throws UninitializedPropertyAccessException.
     */
    private lateinit var realm: Realm

    /**
     * Synchronized so that two concurrent calls cannot both see a null registration and attach two
     * listeners; DIRECT_EXECUTOR runs the callback on whichever thread Firestore delivers it.
     */
    @Synchronized
    private fun subscribeToConversation(conversationId: String) {
        if (listenerRegistration == null) {
            listenerRegistration = firestoreInteractor
                .getConversationDocument(conversationId)
                .addSnapshotListener(Executors.DIRECT_EXECUTOR) { documentSnapshot, e ->
                    Logger.debug(
                        tag,
                        "onEvent() called with: documentSnapshot = [$documentSnapshot], e = [$e]",
                    )
                    // An error is logged and that event is dropped, but the listener stays
                    // registered for later snapshots.
                    if (e != null) {
                        Logger.errorWithThrowable(tag, "onEvent: ", e)
                        return@addSnapshotListener
                    }

                    // Snapshots of a missing document are ignored, as are documents that
                    // FirestoreHelper fails to convert.
                    if (documentSnapshot != null && documentSnapshot.exists()) {
                        // Convert to conversation class
                        val conversation = FirestoreHelper.toObject(
                            Conversation::class.java,
                            documentSnapshot
                        )
                        conversation?.let { onConversationLoaded(it) }
                    }
                }
        }
    }

    private fun refreshView() {
        view.getCurrentFragment().refreshUi()
    }

    /**
     * Shows the conversation and optionally subscribes on the subscribing thread, sets the
     * one-to-one and muted flags on the main thread, then switches to io to fetch the member
     * connections that the Single emits.
     */
    private fun conversationDetailTask(
        conversation: Conversation,
        subscribe: Boolean
    ): Single<ArrayList<Connection>> {
        return Single
            .create<Conversation> { emitter ->
                view.showConversation(conversation)
                // Reloads pass false, so a snapshot-triggered refresh never tries to attach
                // another listener.
                if (subscribe) subscribeToConversation(conversation.id)
                emitter.onSuccess(conversation)
            }
            .observeOn(AndroidSchedulers.mainThread())
            .flatMap { stepConversation ->
                view.setOneToOne(stepConversation.isOneToOne)
                // The muted lookup below is subscribed after observeOn(mainThread), so the Realm
                // query runs on the main thread.
                Single.just(stepConversation)
            }
            .flatMap { stepConversation ->
                queryMutedStatus(stepConversation)
                    .flatMapCompletable { muted ->
                        view.setMuted(muted)
                        Completable.complete()
                    }
                    .observeOn(Schedulers.io())
                    .andThen(fetchParticipantList(conversation))
            }
    }

    /**
     * Shares the instance lock with subscribeToConversation and handleUpdateConnectionEvent;
     * conversations with an empty id are ignored.
     */
    @Synchronized
    private fun onConversationLoaded(conversation: Conversation) {
        if (TextUtilsFrame.isNotEmptyString(conversation.id)) {
            // Cancelling the previous pending reload collapses bursts of snapshots. For example,
            // snapshots at 0 ms and 500 ms leave only one reload, from the second, at about 1250
            // ms.
            clearPendingDisposables()

            // Save the conversation again after a 750 ms delay, then reload the details
            addPendingDisposable(
                Completable.timer(750, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread())
                    .andThen(firestoreInteractor.loadConversationDetails(conversation))
                    .flatMap { stepConversation -> conversationDetailTask(stepConversation, false) }
                    .subscribeWith(object : FrameSingleObserver<ArrayList<Connection>>() {
                        override fun onSuccess(connections: ArrayList<Connection>) {
                            super.onSuccess(connections)
                            view.showConnections(connections)
                        }
                    })
            )
        }
    }

    /**
     * Emits true when a MutedConversation row with this id exists in Realm; it emits synchronously
     * on the subscribing thread.
     */
    private fun queryMutedStatus(conversation: Conversation): Single<Boolean> {
        return Single.create { emitter ->
            emitter.onSuccess(
                realm.where(MutedConversation::class.java)
                    .equalTo("id", conversation.id).findFirst() != null
            )
        }
    }

    /**
     * Collects member ids in member order, keeping duplicates, and passes them to
     * ConnectionHelper; a conversation with no members yields an empty id list.
     */
    private fun fetchParticipantList(conversation: Conversation): Single<ArrayList<Connection>> {
        Logger.debug(tag, "fetchParticipantList() called with: conversation = [$conversation]")

        return Single
            .create<ArrayList<String>> { emitter ->
                val participantIds = ArrayList<String>()

                conversation.members.forEach {
                    participantIds.add(it.id)
                }

                emitter.onSuccess(participantIds)
            }
            .flatMap { participantIds ->
                ConnectionHelper.fetchConnectionsFromFirestore(
                    firestoreInteractor,
                    participantIds
                )
            }
    }

    /**
     * Resetting to null lets a later loadConversation attach a fresh listener; with no listener
     * attached it only logs.
     */
    private fun removeListener() {
        Logger.debug(tag, "removeListener() called")
        listenerRegistration?.remove()
        listenerRegistration = null
    }

    /**
     * The listener is removed and realm closed before the base class detaches, so nothing here may
     * touch realm afterwards.
     */
    override fun detachView(isFinishing: Boolean) {
        removeListener()
        RealmInteractorImpl.closeRealmInstance2(realm)
        super.detachView(isFinishing)
    }

    override fun attachView(
        view: ConversationDetailView,
        compositeDisposable: CompositeDisposable
    ) {
        // Realm is opened before the base attach, so it is ready by the time the view can call
        // back.
        realm = Realm.getDefaultInstance()
        super.attachView(view, compositeDisposable)
    }

    /**
     * Sends the id, current memberIds and the new participantIds to createConversation, then
     * redisplays the returned conversation without subscribing and shows its connections on the
     * main thread.
     */
    override fun updateConversationParticipants(
        conversation: Conversation,
        participantIds: Array<String>
    ) {
        Logger.debug(
            tag,
            "addParticipantsToConversation() called with: conversationId = [${conversation.id}], participantIds = [${Arrays.toString(
                participantIds
            )}]",
        )

        addDisposable(
            firestoreInteractor
                .createConversation(
                    conversation.id,
                    conversation.memberIds,
                    participantIds
                )
                .flatMap { stepConversation ->
                    conversationDetailTask(stepConversation, false)
                        .flatMap { connections ->
                            telemetry.trackConversationTags(stepConversation, participantIds)
                            // The connections pass through unchanged, and telemetry fires only
                            // after they were fetched.
                            Single.just(connections)
                        }
                }
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(object : WorkerDisposableSingleObserver<ArrayList<Connection>>(view, true) {
                    override fun onSuccess(connections: ArrayList<Connection>) {
                        super.onSuccess(connections)
                        this@ConversationDetailPresenterImpl.view.showConnections(connections)
                    }
                })
        )
    }

    /**
     * The only entry that subscribes, so the first successful load attaches the snapshot listener.
     */
    override fun loadConversation(conversationId: String) {
        addDisposable(
            firestoreInteractor
                .getConversation(conversationId)
                .flatMap { stepConversation -> conversationDetailTask(stepConversation, true) }
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(object : WorkerDisposableSingleObserver<ArrayList<Connection>>(view, true) {
                    override fun onSuccess(connections: ArrayList<Connection>) {
                        super.onSuccess(connections)
                        this@ConversationDetailPresenterImpl.view.showConnections(connections)
                    }
                })
        )
    }

    /**
     * Only one-to-one conversations are handled: the first member id that differs from the current
     * user is removed as a connection, and the UI is refreshed on completion.
     */
    override fun blockUser(conversation: Conversation) {
        if (conversation.isOneToOne) {
            // Find the other member of the one-to-one conversation
            val currentUserId = SessionManager.getCurrentUser().id
            for (memberId in conversation.memberIds) {
                if (memberId != currentUserId) {
                    addDisposable(
                        connectionInteractor.removeConnection(memberId!!)
                            .subscribeWith(object :
                                WorkerDisposableCompletableObserver(view, true) {
                                override fun onComplete() {
                                    super.onComplete()
                                    refreshView()
                                }
                            })
                    )
                    // Stops after the first other member, so at most one removal is issued; if
                    // every member is the current user, nothing happens.
                    return
                }
            }
        }
    }

    /**
     * Receives Guava EventBus events. It refreshes only when the view's conversation is
     * one-to-one, the event is a removal, and the removed connection is one of its members.
     */
    @Subscribe
    @Synchronized
    protected fun handleUpdateConnectionEvent(updateConnectionEvent: UpdateConnectionEvent) {
        Logger.debug(
            tag,
            "handleUpdateConnectionEvent() called with: updateConnectionEvent = [$updateConnectionEvent]"
        )

        // Make sure connection is contained in the 1-1 conversation active
        val conversation = view.getConversation()
        conversation?.let {
            if (it.isOneToOne && updateConnectionEvent.isRemoved) {
                val connection = updateConnectionEvent.`object`
                if (connection != null && it.memberIds.contains(connection.id)) {
                    refreshView()
                }
            }
        }
    }

    /**
     * The view is updated first, and the Firestore update of muted_user_ids is not awaited;
     * arrayUnion and arrayRemove make repeated calls with the same flag leave the array unchanged.
     */
    override fun muteConversation(
        conversationId: String,
        muted: Boolean
    ) {
        view.setMuted(muted)
        val userId = SessionManager.getCurrentUser().id
        firestoreInteractor.getConversationDocument(conversationId).update(mapOf("muted_user_ids" to
                if (muted) FieldValue.arrayUnion(userId) else FieldValue.arrayRemove(userId)))
        // Deleting existing rows before creating one keeps at most one MutedConversation per id.
        // For example, muting twice still leaves one row, and unmuting leaves none.
        realm.executeTransaction { store ->
            store.where(MutedConversation::class.java).equalTo("id", conversationId).findAll().deleteAllFromRealm()
            if (muted) store.createObject(MutedConversation::class.java, conversationId)
        }
    }
}
