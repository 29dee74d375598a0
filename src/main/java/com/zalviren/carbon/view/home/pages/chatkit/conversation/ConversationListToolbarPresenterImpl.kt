/*
 * Loads a page of the current user's conversations, shows it, then listens to Firestore for
 * conversations changed after the newest one shown and passes additions, changes and removals to
 * the view. Changes that are still visible to the current user are loaded in full and opened in
 * the view, and repeated changes to one conversation are delayed and collapsed; hidden or removed
 * ones leave the list. Opening a conversation by participants or by id, and deleting one, run as
 * Rx chains whose subscriptions go to the base class through addDisposable. The delayed detail
 * loads go to a separate set that attachView creates and detachView drops. The snapshot listener
 * is started through observeConversations with addListener true, and is stopped on detach or on a
 * RemoveChangeListenerEvent.
 */
package com.zalviren.carbon.view.home.pages.chatkit.conversation

import com.zalviren.carbon.model.chatkit.Conversation
import com.zalviren.carbon.model.event.OpenConversationForIdEvent
import com.zalviren.carbon.model.event.OpenConversationForParticipantIdEvent
import com.zalviren.carbon.model.event.RemoveChangeListenerEvent
import com.zalviren.carbon.provider.helper.ConversationOpener
import com.zalviren.carbon.provider.helper.FirestoreHelper
import com.zalviren.carbon.provider.helper.MessagesHelper
import com.zalviren.carbon.provider.manager.firestore.FirestoreInteractor
import com.zalviren.carbon.provider.manager.session.SessionManager
import com.zalviren.carbon.provider.manager.telemetry.CarbonTelemetryListener
import com.zalviren.carbon.view.home.pages.chatkit.conversation.base.BaseConversationListToolbarPresenterImpl
import com.google.common.eventbus.Subscribe
import com.google.firebase.firestore.DocumentChange
import com.google.firebase.firestore.ListenerRegistration
import com.google.firebase.firestore.Query
import com.drarerex.frame.provider.helper.Logger
import com.drarerex.frame.provider.utils.ListUtils
import com.drarerex.frame.provider.utils.TextUtilsFrame
import com.drarerex.frame.provider.widget.FrameSingleObserver
import com.drarerex.frame.provider.widget.WorkerDisposableCompletableObserver
import com.drarerex.frame.provider.widget.WorkerDisposableSingleObserver
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.disposables.Disposable
import java.util.Arrays
import java.util.concurrent.TimeUnit

/**
 * Presenter for showing conversations
 */
class ConversationListToolbarPresenterImpl(private val firestoreInteractor: FirestoreInteractor, private val telemetry: CarbonTelemetryListener) : BaseConversationListToolbarPresenterImpl<ConversationListToolbarView>(), ConversationListToolbarPresenter {
    /**
     * Id of the conversation last shown through a modification. A further modification with the
     * same id cancels the earlier pending load instead of starting a new task set.
     */
    private var lastConversationId: String = ""

    /**
     * Holds only the detail loads started by showConversation. It is replaced on attach and
     * whenever a new conversation id is modified, and it is null after detachView, which makes
     * addTaskDisposable and clearDisposables return null and do nothing.
     */
    private var disposables: CompositeDisposable? = null
    private var conversationListener: ListenerRegistration? = null
    /**
     * The updated_at bound passed to the listener by observeConversations: the first item of the
     * loaded page, or 0 for an empty page.
     */
    private var lastMaxUpdatedAt = 0L
    /**
     * Registers a listener for conversations whose member_uids contain the signed-in uid and whose
     * updated_at is above updatedAt, newest first. For example, with updatedAt 1700 only
     * conversations changed after 1700 arrive, and those already matching come in the first
     * snapshot as ADDED.
     */
    @Synchronized
    private fun startConversationListener(updatedAt: Long) {
        Logger.debug(tag, "addConversationListener() called with: updatedAt = [" + updatedAt + "]")
        // The listener is created only while no registration is held, so repeated calls do
        // nothing. stopConversationListener removes the registration and clears the field.
        if (conversationListener == null) {
            val uid = SessionManager.getCurrentUser().uid
            // Without a uid no query is built, so the field stays null and a later call can try
            // again.
            if (uid == null) {
                Logger.error(tag, "addConversationListener: myself.getUid() is null")
                return
            }
            conversationListener = firestoreInteractor!!
                    .conversationsCollection.orderBy("updated_at", Query.Direction.DESCENDING)
                    .whereArrayContains("member_uids", uid)
                    .whereGreaterThan("updated_at", updatedAt)
                    .addSnapshotListener { queryDocumentSnapshots, e ->
                        Logger.debug(tag,
                                "onEvent() called with: queryDocumentSnapshots = [" + queryDocumentSnapshots + "]," +
                                        " e = [" + e + "]")
                        if (e != null) {
                            Logger.errorWithThrowable(tag, "onEvent: ", e)
                            return@addSnapshotListener
                        }
                        FirestoreHelper.forEachDocumentChange(queryDocumentSnapshots, object : FirestoreHelper.DocumentChangeListener {
                            override fun onDocumentChange(documentChange: DocumentChange) {
                                val doc = documentChange.document
                                val conversation: Conversation?
                                when (documentChange.type) {
                                    // ADDED and MODIFIED differ only in isAdded, which decides
                                    // whether showConversation loads the details at once or after
                                    // a delay.
                                    DocumentChange.Type.ADDED -> {
                                        Logger.debug(tag, "onEvent: onDocumentChange: added lastMaxUpdatedAt: " + lastMaxUpdatedAt)
                                        conversation = FirestoreHelper.toObject(Conversation::class.java, doc)
                                        handleVisibleConversation(conversation, true)
                                    }
                                    DocumentChange.Type.MODIFIED -> {
                                        Logger.debug(tag, "onEvent: onDocumentChange: modified")
                                        conversation = FirestoreHelper.toObject(Conversation::class.java, doc)
                                        handleVisibleConversation(conversation, false)
                                    }
                                    DocumentChange.Type.REMOVED -> {
                                        Logger.debug(tag, "onEvent: onDocumentChange: removed")
                                        val id = doc.id
                                        removeConversationFromView(id)
                                    }
                                }
                            }
                        })
                    }
        }
    }

    /**
     * When the set is gone after detach, the disposable is neither added nor disposed.
     */
    @Synchronized
    private fun addTaskDisposable(disposable: Disposable): Boolean? {
        return if (disposables != null) disposables!!.add(disposable) else null
    }

    @Synchronized
    private fun clearDisposables(): Unit? {
        return if (disposables != null) disposables!!.clear() else null
    }

    /**
     * Uses the first result of getConversationsByIds if there is one, otherwise
     * getConversationByMemberIds. It then updates that conversation's timestamp for the current
     * user and opens it with the given reason. Open telemetry is sent only when the resulting
     * conversation is not visible to the current user.
     */
    private fun createConversation(participantIds: Array<String>, conversationOpenReason: String) {
        Logger.debug(tag,
                "createConversation() called with: participantIds = [" + Arrays.toString(participantIds) + "]," +
                        " conversationOpenReason = [" + conversationOpenReason + "]")
        val observer = firestoreInteractor.getConversationsByIds(participantIds)
            .flatMap { conversations -> if (ListUtils.isNotEmpty(conversations)) Single.just(conversations[0]) else firestoreInteractor.getConversationByMemberIds(participantIds) }
            .flatMap { conversation -> firestoreInteractor.updateConversationTimestamp(conversation, SessionManager.getCurrentUser().id) }
            .subscribeWith(object : WorkerDisposableSingleObserver<Conversation>(view, true) {
                override fun onSuccess(conversation: Conversation) {
                    super.onSuccess(conversation)
                    if (!conversation.isVisible(SessionManager.getCurrentUser().id)) {
                        telemetry.trackConversationOpen(conversation)
                    }
                    openConversationWithAction(conversation, conversationOpenReason)
                }
            })
        addDisposable(observer)
    }

    /**
     * The new set is itself registered through addDisposable. The previous set is not cleared
     * here, so loads already in it keep running.
     */
    @Synchronized
    private fun resetDisposables() {
        disposables = CompositeDisposable()
        addDisposable(disposables!!)
    }

    private fun getConversationList(maxUpdatedAt: Long): Single<List<Conversation>> {
        return firestoreInteractor!!.getConversationPage(maxUpdatedAt, itemLimit)
    }

    /**
     * Re-reads the conversation after it is opened. Only if its unread count fell below the one
     * passed in is the fresh copy sent through the modified path, so the list row updates after
     * the usual delay.
     */
    @Synchronized
    private fun refreshConversation(conversation: Conversation) {
        addDisposable(firestoreInteractor!!.getConversation(conversation.id)
                .subscribeWith(object : FrameSingleObserver<Conversation>() {
                    override fun onSuccess(updatedConversation: Conversation) {
                        super.onSuccess(updatedConversation)
                        if (updatedConversation.unreadCount < conversation.unreadCount) {
                            handleVisibleConversation(updatedConversation, false)
                        }
                    }
                }))
    }

    /**
     * Added conversations load their details at once; modified ones first wait 750 ms on the main
     * thread. Example: conversation a is modified at 0 ms and again at 300 ms; the second change
     * clears the first timer, so the load starts at about 1050 ms. Conversations with empty ids
     * are ignored.
     */
    @Synchronized
    private fun showConversation(conversation: Conversation, isAdded: Boolean) {
        val id = conversation.id
        if (TextUtilsFrame.isNotEmptyString(id)) {
            if (isAdded) {
                resetDisposables()
            } else {
                if (id != lastConversationId) {
                    lastConversationId = id!!
                    resetDisposables()
                } else {
                    // same conversation modified again: drop its pending save
                    clearDisposables()
                }
            }
            val observer = (if (isAdded) Completable.complete() else Completable.timer(750, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread())).andThen(firestoreInteractor!!.loadConversationDetails(conversation))
                    .subscribeWith(object : FrameSingleObserver<Conversation>() {
                        override fun onSuccess(conversation: Conversation) {
                            super.onSuccess(conversation)
                            view.openConversation(conversation)
                        }
                    })
            addTaskDisposable(observer)
        }
    }

    /**
     * A null conversion is ignored. A conversation no longer visible to the current user is
     * removed from the list rather than shown.
     */
    private fun handleVisibleConversation(conversation: Conversation?, isAdded: Boolean) {
        if (conversation != null) {
            if (conversation.isVisible(SessionManager.getCurrentUser().id)) {
                showConversation(conversation, isAdded)
            } else {
                removeConversationFromView(conversation.id)
            }
        }
    }

    /**
     * Handles both REMOVED changes and conversations that became invisible; the removal is posted
     * through view.runOnUi.
     */
    @Synchronized
    private fun removeConversationFromView(id: String) {
        view.runOnUi {
            view.removeConversationFromView(id)
        }
    }

    /**
     * Clearing the field lets startConversationListener register again later. With no listener
     * held, only the field is cleared.
     */
    private fun stopConversationListener() {
        Logger.debug(tag, "removeListener() called")
        conversationListener?.remove()
        conversationListener = null
    }

    /**
     * The listener is stopped before the base detach, and the task set is dropped after it, so
     * later modifications add nothing until the next attach.
     */
    override fun detachView(retainInstance: Boolean) {
        stopConversationListener()
        super.detachView(retainInstance)
        disposables = null
    }

    /**
     * Builds a ConversationOpener, passes it to the view with the reason, then refreshes the
     * conversation so that a lowered unread count reaches the list.
     */
    override fun openConversationWithAction(conversation: Conversation, conversationOpenReason: String) {
        val oberver = MessagesHelper.createConversationOpener(firestoreInteractor, conversation)
                .subscribeWith(object : WorkerDisposableSingleObserver<ConversationOpener>(view, true) {
                        override fun onSuccess(conversationOpener: ConversationOpener) {
                            super.onSuccess(conversationOpener)
                            this@ConversationListToolbarPresenterImpl.view.openConversationWithOpener(conversation, conversationOpenReason, conversationOpener)
                            refreshConversation(conversation)
                        }
                    })
        addDisposable(oberver)
    }

    override fun addMembers(participantIds: Array<String>) {
        createConversation(participantIds, "SHOW")
    }

    /**
     * showConversation needs the task set, so it is created here after the base attach.
     */
    override fun attachView(view: ConversationListToolbarView, compositeDisposable: CompositeDisposable) {
        super.attachView(view, compositeDisposable)
        resetDisposables()
    }

    /**
     * Toggles the Firestore client's network access; the snapshot registration itself stays in
     * place.
     */
    override fun setListenerEnabled(enabled: Boolean) {
        firestoreInteractor!!.setNetworkEnabled(enabled)
    }

    /**
     * Paging passes addListener false, so it never starts or moves the listener.
     */
    override fun loadMoreConversations(maxUpdatedAt: Long) {
        observeConversations(maxUpdatedAt, false)
    }

    /**
     * Clears the conversation's messages. On success it records end telemetry and removes the row;
     * on failure the view reloads its list.
     */
    override fun deleteConversation(conversation: Conversation) {
        val observer = firestoreInteractor!!.clearMessages(conversation.id)
                .subscribeWith(object : WorkerDisposableCompletableObserver(view, true) {
                    override fun onComplete() {
                        super.onComplete()
                        telemetry.trackConversationEnd(conversation)
                        this@ConversationListToolbarPresenterImpl.view.removeConversationFromView(conversation.id)
                    }

                    override fun onError(e: Throwable) {
                        super.onError(e)
                        this@ConversationListToolbarPresenterImpl.view.refreshList()
                    }
                })
        addDisposable(observer)
    }

    /**
     * Called through the event bus. It fetches the conversation by id and opens it directly,
     * without the opener step that openConversationWithAction uses.
     */
    @Subscribe
    @Synchronized
    protected fun handleOpenConversationForIdEvent(openConversationForIdEvent: OpenConversationForIdEvent) {
        Logger.debug(tag, "handle() called with: openConversationForIdEvent = [$openConversationForIdEvent]")
        val observer = firestoreInteractor!!.getConversation(openConversationForIdEvent.conversationId)
                .subscribeWith(object : WorkerDisposableSingleObserver<Conversation>(view, true) {
                    override fun onSuccess(conversation: Conversation) {
                        super.onSuccess(conversation)
                        this@ConversationListToolbarPresenterImpl.view.openConversation(conversation)
                    }
                })
        addDisposable(observer)
    }

    @Subscribe
    @Synchronized
    protected fun handleOpenConversationForParticipantId(openConversationForParticipantIdEvent: OpenConversationForParticipantIdEvent) {
        Logger.debug(tag, "handleOpenConversationForParticipantId() called with: openConversationForParticipantIdEvent = [$openConversationForParticipantIdEvent]")
        // Finds or creates the conversation for the single participant and opens it with the
        // event's reason.
        createConversation(arrayOf(openConversationForParticipantIdEvent.participantId), openConversationForParticipantIdEvent.reason)
    }

    /**
     * Stops only the snapshot listener; the view and the disposables stay attached. A later
     * observeConversations call with addListener true registers a new listener.
     */
    @Subscribe
    @Synchronized
    fun handleRemoveChangeListenerEvent(removeChangeListenerEvent: RemoveChangeListenerEvent?) {
        stopConversationListener()
    }

    /**
     * With addListener, the first item's updatedAt becomes the listener's lower bound, so changes
     * newer than the page arrive live. If a listener is already held, startConversationListener
     * keeps it with its old bound, even though lastMaxUpdatedAt is still overwritten.
     */
    override fun observeConversations(maxUpdatedAt: Long, addListener: Boolean) {
        Logger.debug(tag, "fetchConversationList() called with: maxUpdatedAt = [$maxUpdatedAt], addListener = [$addListener]")
        val observer = getConversationList(maxUpdatedAt).subscribeWith(object : WorkerDisposableSingleObserver<List<Conversation>>(view, true) {
                    override fun onSuccess(conversationList: List<Conversation>) {
                        super.onSuccess(conversationList)
                        this@ConversationListToolbarPresenterImpl.view.showConversationList(conversationList)
                        if (addListener) {
                            val updatedAt: Long
                            updatedAt = if (ListUtils.isNotEmpty(conversationList)) {
                                conversationList[0].updatedAt
                            } else {
                                0
                            }
                            lastMaxUpdatedAt = updatedAt
                            startConversationListener(updatedAt)
                        }
                    }
                })
        addDisposable(observer)
    }
}
