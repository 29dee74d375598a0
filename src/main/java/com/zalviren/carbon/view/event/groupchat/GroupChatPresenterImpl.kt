/*
 * Runs one event group chat: it resolves the chat id and the current attendee, loads past messages
 * in pages of 50, then follows live Firestore changes and sends new messages. Snapshot changes are
 * tagged add, update or delete and queued in pendingMessages, and a debounced flush on
 * taskExecutor drains them into messageProcessor. That stream is cut into batches, saved, split by
 * type in an UpdateHolder and checked for unknown authors on messageExecutor, then applied to the
 * view on the main thread. createChat must run first, since it sets chatId and attendeeId and only
 * then starts observation, which validateMessage requires. Event bus updates for the linked item,
 * live stream or session can close the chat.
 */
package com.zalviren.carbon.view.event.groupchat

import android.util.Log

import androidx.annotation.StringRes

import com.zalviren.carbon.R
import com.zalviren.carbon.model.entity.Attendee
import com.zalviren.carbon.model.entity.GroupChatMessage
import com.zalviren.carbon.model.entity.Item
import com.zalviren.carbon.model.entity.LiveStream
import com.zalviren.carbon.model.entity.MiniAttendee
import com.zalviren.carbon.model.entity.Session
import com.zalviren.carbon.model.event.OpenMePageWithEditEvent
import com.zalviren.carbon.model.event.UpdateListItemEvent
import com.zalviren.carbon.model.event.UpdateLiveStreamEvent
import com.zalviren.carbon.model.event.UpdateSessionEvent
import com.zalviren.carbon.model.groupchat.GroupChatMessageStateHolder
import com.zalviren.carbon.model.groupchat.GroupChatMessageStateListener
import com.zalviren.carbon.provider.helper.ActivityNavigationHelper
import com.zalviren.carbon.provider.helper.AttendeeHelper
import com.zalviren.carbon.provider.helper.ConnectionHelper
import com.zalviren.carbon.provider.helper.FirestoreHelper
import com.zalviren.carbon.provider.manager.firestore.FirestoreInteractor
import com.zalviren.carbon.provider.manager.realm.RealmInteractorImpl
import com.zalviren.carbon.provider.manager.session.SessionManager
import com.zalviren.carbon.provider.manager.telemetry.CarbonTelemetryListener
import com.zalviren.carbon.provider.network.interactor.attendee.AttendeeInteractor
import com.zalviren.carbon.provider.network.interactor.connection.ConnectionInteractor
import com.zalviren.carbon.provider.network.interactor.event.EventInteractor
import com.google.common.eventbus.Subscribe
import com.google.firebase.firestore.DocumentChange
import com.google.firebase.firestore.ListenerRegistration
import com.drarerex.frame.provider.helper.Logger
import com.drarerex.frame.provider.utils.DateHelper
import com.drarerex.frame.provider.utils.ListUtils
import com.drarerex.frame.provider.widget.FrameCompletableObserver
import com.drarerex.frame.provider.widget.WorkerDisposableCompletableObserver
import com.drarerex.frame.provider.widget.WorkerDisposableSingleObserver
import com.drarerex.frame.view.fragment.toolbar.BaseToolbarFragmentPresenterImpl

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.processors.PublishProcessor
import io.reactivex.rxjava3.schedulers.Schedulers
import io.realm.Realm

import java.util.ArrayList
import java.util.Collections
import java.util.HashSet
import java.util.LinkedHashSet
import java.util.LinkedList
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.ThreadPoolExecutor
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicBoolean

class GroupChatPresenterImpl(private val eventInteractor: EventInteractor, private val attendeeInteractor: AttendeeInteractor, private val connectionInteractor: ConnectionInteractor, private val firestoreInteractor: FirestoreInteractor, private val telemetry: CarbonTelemetryListener) : BaseToolbarFragmentPresenterImpl<GroupChatView>(), GroupChatPresenter {

    /**
     * Closes the chat when the item this chat belongs to is removed or its chat is switched off;
     * nothing happens unless itemId is set, positive and equal to the event object's id.
     */
    @Subscribe
    @Synchronized
    internal fun handleUpdateItemEvent(updateListItemEvent: UpdateListItemEvent) {
        Logger.debug(tag, "handleUpdateItemEvent() called with: updateListItemEvent = $updateListItemEvent")
        itemId?.takeIf { it > 0L }?.also { id ->
            updateListItemEvent.`object`?.takeIf { it.id == id }?.also {
                if (updateListItemEvent.isRemoved || !it.isChatActive) showChatClosed()
            }
        }
    }

    /**
     * Same check as the item handler, matched against liveStreamId.
     */
    @Subscribe
    @Synchronized
    internal fun handleUpdateLiveStreamEvent(updateLiveStreamEvent: UpdateLiveStreamEvent) {
        Logger.debug(tag, "handleUpdateLiveStreamEvent() called with: updateLiveStreamEvent = $updateLiveStreamEvent")
        liveStreamId?.takeIf { it > 0L }?.also { id ->
            updateLiveStreamEvent.`object`?.takeIf { it.id == id }?.also {
                if (updateLiveStreamEvent.isRemoved || !it.isChatActive) showChatClosed()
            }
        }
    }

    /**
     * Same check as the item handler, matched against sessionId.
     */
    @Subscribe
    @Synchronized
    internal fun handleUpdateSessionEvent(updateSessionEvent: UpdateSessionEvent) {
        Logger.debug(tag, "handleUpdateSessionEvent() called with: updateSessionEvent = $updateSessionEvent")
        sessionId?.takeIf { it > 0L }?.also { id ->
            updateSessionEvent.`object`?.takeIf { it.id == id }?.also {
                if (updateSessionEvent.isRemoved || !it.isChatActive) showChatClosed()
            }
        }
    }

    /**
     * Calls attendeeInteractor.addContact with the given ids and body and shows the f1 string once
     * it completes; the Firestore chat send is done by validateMessage instead.
     */
    override fun sendMessage(eventId: Long, componentId: Long, body: String) {
        attendeeInteractor.addContact(eventId, componentId, body).run {
            addDisposable(subscribeWith(object : WorkerDisposableCompletableObserver(view, true) {
                override fun onComplete() {
                    super.onComplete()
                    view.showMessage(R.string.f1)
                }
            }))
        }
    }

    // Holds the pending flush task; cleared whenever a new message is queued before the flush started
    private val disposables = CompositeDisposable()

    /**
     * Starts sending a chat message and returns true, or returns false without side effects when
     * observation has not begun or chatId or attendeeId is still null (for example when createChat
     * found no attendee for the current profile).
     */
    @Synchronized
    override fun validateMessage(body: String, eventId: Long, componentId: Long): Boolean {
        val attendeeId = this.attendeeId
        val chatId = this.chatId
        if (observing && attendeeId != null && chatId != null) {
            // joinChat runs before the send, so its one-time step completes before the first
            // message is written.
            val single = joinChat(attendeeId).andThen(
                    firestoreInteractor.sendGroupChatMessage(chatId, body, attendeeId, componentId, eventId, stateHolder))
            addDisposable(single.subscribeWith(object : WorkerDisposableSingleObserver<GroupChatMessage>(view, true, true, false) {
                override fun onSuccess(groupChatMessage: GroupChatMessage) {
                    super.onSuccess(groupChatMessage)
                    Logger.debug(tag, "onSuccess: sendMessage")
                    // Telemetry is recorded for each linked id that is set and positive, so a chat
                    // tied to both a session and an item reports twice.
                    sessionId?.let { id -> if (id > 0L) telemetry.trackSessionChatMessage(id) }
                    liveStreamId?.let { id -> if (id > 0L) telemetry.trackLiveStreamChatMessage(id) }
                    itemId?.let { id -> if (id > 0L) telemetry.trackItemChatMessage(id) }
                    // The context event needs both a positive contextId and a non-null chatTopic.
                    contextId?.let { id ->
                        chatTopic?.let { topic ->
                            if (id > 0L) telemetry.trackContextChatMessage(componentId, id, topic)
                        }
                    }
                }

                override fun onError(e: Throwable) {
                    super.onError(e)
                    Log.e(tag, "sendMessage: onError: ", e)
                    view.showErrorRes(R.string.v1)
                }
            }))
            return true
        }
        return false
    }

    /**
     * Fetches the attendee for the given ids and passes it to the view together with eventId.
     */
    override fun loadAttendees(eventId: Long, componentId: Long) {
        addDisposable(AttendeeHelper.fetchAttendeeSingle(eventInteractor, eventId, componentId)
                .subscribeWith(object : WorkerDisposableSingleObserver<Attendee>(view, true) {
                    override fun onSuccess(attendee: Attendee) {
                        super.onSuccess(attendee)
                        this@GroupChatPresenterImpl.view.showAttendee(eventId, attendee)
                    }
                }))
    }

    /**
     * Like the other show helpers, this goes through showToast, so an error also schedules removal
     * of this screen.
     */
    @Synchronized
    private fun showDefaultError() {
        showToast(R.string.v1)
    }

    @Synchronized
    private fun showTimeoutError() {
        showToast(R.string.v1)
    }

    @Synchronized
    private fun showChatClosed() {
        showToast(R.string.N0)
    }

    @Synchronized
    private fun showToast(@StringRes message: Int) {
        view.showToastRes(message)
        removeSelfDelayed()
    }

    /**
     * If a connection exists for this id it is removed; otherwise notifyProfileAttendeesUpdated is
     * tried, and E3 is shown only when it reports false.
     */
    override fun onAttendeeSelected(eventId: Long) {
        // use closes the Realm instance when the block ends, including on exceptions.
        Realm.getDefaultInstance().use { realm ->
            var success = false
            val connectRequest = ConnectionHelper.findConnectionByUserId(realm, eventId)
            if (connectRequest != null) {
                success = true
                addDisposable(connectionInteractor.removeConnection(eventId).subscribeWith(
                        WorkerDisposableCompletableObserver(view, true)))
            } else {
                val miniAttendee = AttendeeHelper.notifyProfileAttendeesUpdated(realm, eventBus, eventId)
                if (miniAttendee) {
                    success = true
                }
            }
            if (!success) view.showErrorRes(R.string.E3)
        }
    }

    /**
     * Asks for a connection to be created for this id; the result is only handled by the generic
     * observer.
     */
    override fun onMessagesRefresh(eventId: Long) {
        addDisposable(connectionInteractor.createConnection(eventId)
                .subscribeWith(WorkerDisposableSingleObserver(view, true)))
    }

    /**
     * Navigates and posts OpenMePageWithEditEvent on the event bus.
     */
    override fun onCloseChat() {
        addDisposable(ActivityNavigationHelper.navigateAndPostEvent(eventBus, OpenMePageWithEditEvent())
                .subscribeWith(WorkerDisposableCompletableObserver(view, true)))
    }

    /**
     * Registers the flush composite with the presenter's disposables once a view is attached.
     */
    override fun attachView(v: GroupChatView?, compositeDisposable: CompositeDisposable?) {
        super.attachView(v, compositeDisposable)
        addDisposable(disposables)
    }

    /**
     * Cancels any pending flush and unregisters the Firestore listener before the base class
     * detaches the view.
     */
    override fun detachView(isCancel: Boolean) {
        clearDisposables()
        removeListener()
        super.detachView(isCancel)
    }

    /**
     * Stores the linked ids first, because the event handlers and the send telemetry read them
     * later.
     */
    @Synchronized
    override fun createChat(eventId: Long, componentId: Long, sessionId: Long?, liveStreamId: Long?, itemId: Long?, contextId: Long?, chatTopic: String?) {
        this.componentId = componentId
        this.sessionId = sessionId
        this.liveStreamId = liveStreamId
        this.itemId = itemId
        this.contextId = contextId
        this.chatTopic = chatTopic
        // The Realm lookup runs inside flatMap, after the chat id is built, and the Realm is
        // closed before the id is passed on.
        val single = firestoreInteractor.buildGroupChatId(eventId, sessionId, liveStreamId, itemId, contextId)
                .flatMap { newChatId ->
                    Realm.getDefaultInstance().use { realm ->
                        val attendee = RealmInteractorImpl.copyObjectFromRealm(realm,
                                realm.where(Attendee::class.java)
                                        .equalTo("profile.id", SessionManager.getCurrentProfile().id)
                                        .equalTo("eventId", eventId)
                                        .findFirst())
                        // Stays null when the current profile has no Attendee row for this event,
                        // which later makes validateMessage refuse to send.
                        attendeeId = attendee?.id
                    }
                    Single.just(newChatId)
                }
        addDisposable(single.subscribeWith(object : WorkerDisposableSingleObserver<String>(view, true) {
            override fun onSuccess(s: String) {
                super.onSuccess(s)
                // chatId must be set before loading, because validateMessage and loadMessages read
                // the field.
                chatId = s
                loadInitialMessages(eventId, componentId, s)
            }

            override fun onError(e: Throwable) {
                super.onError(e)
                showTimeoutError()
            }
        }))
    }

    /**
     * Waits START_OBSERVATION_DELAY (700 ms) on the main thread and then registers the live
     * listener.
     */
    @Synchronized
    private fun startMessageObservation(eventId: Long, componentId: Long, chatId: String, creationTimestamp: Long) {
        Logger.debug(tag, "startMessageObservation() called with: eventId = $eventId, componentId = $componentId, chatId = $chatId, lastMessageCreationTimestamp = $creationTimestamp")
        addDisposable(
                Completable.timer(START_OBSERVATION_DELAY, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread())
                        .andThen(Completable.create { emitter ->
                            observeMessages(eventId, componentId, chatId, creationTimestamp)
                            emitter.onComplete()
                        })
                        .subscribeWith(FrameCompletableObserver()))
    }

    /**
     * The messageListener null check makes repeated calls register only one pipeline and one
     * snapshot listener; observing is set either way.
     */
    @Synchronized
    private fun observeMessages(eventId: Long, componentId: Long, chatId: String, lastCreatedAt: Long) {
        Logger.debug(tag, "observeMessages() called with: eventId = $eventId, componentId = $componentId, chatId = $chatId, lastMessageCreationTimestamp = $lastCreatedAt")
        if (messageListener == null) {
            // The pipeline subscribes to messageProcessor before the snapshot listener exists, so
            // a PublishProcessor drops nothing emitted by the first flush.
            addDisposable(messageProcessor
                    .toObservable()
                    .publish { upstream -> upstream.buffer(upstream.window(BUFFER_THRESHOLD_TIMING, TimeUnit.MILLISECONDS, BUFFER_THRESHOLD_SIZE)) }
                    .filter { list -> !list!!.isEmpty() }
                    .flatMap { groupChatMessages -> firestoreInteractor.saveGroupChatMessages(componentId, groupChatMessages).toObservable() }
                    .concatWith(Completable.timer(THRESHOLD_DELAY_IN_MILLIS, TimeUnit.MILLISECONDS, Schedulers.from(messageExecutor)))
                    .flatMap { messageList ->
                        val updateHolder = UpdateHolder()
                        // Each message lands in one list by its updateType; only the id is kept
                        // for deletions, and other types are skipped.
                        for (message in messageList) {
                            when (message.updateType) {
                                "add" -> updateHolder.addList.add(message)
                                "update" -> updateHolder.updateList.add(message)
                                "delete" -> updateHolder.deleteIds.add(message.id)
                            }
                        }
                        Observable.just(updateHolder)
                    }
                    .flatMap { updateHolder ->
                        val updateList: MutableList<GroupChatMessage> = ArrayList()
                        updateList.addAll(updateHolder.addList)
                        updateList.addAll(updateHolder.updateList)
                        // Author lookup covers added and updated messages only, since deleted ones
                        // are not rendered.
                        ensureAttendees(eventId, updateList).andThen(Observable.just(updateHolder))
                    }
                    .subscribeOn(Schedulers.from(messageExecutor))
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe({ updateHolder ->
                        val addList = updateHolder.addList
                        Logger.debug(tag, "observeMessages: addList size: " + addList.size)
                        val updateList = updateHolder.updateList
                        Logger.debug(tag, "observeMessages: updateList size: " + updateList.size)
                        val deleteIds: List<String> = updateHolder.deleteIds
                        Logger.debug(tag, "observeMessages: deleteList size: " + deleteIds.size)
                        // The fourth argument reads and clears updatePending, so an add batch
                        // reports whether any local message was turned into an update since the
                        // last report.
                        if (ListUtils.isNotEmpty(addList)) {
                            view.addItems(ArrayList(addList), true, false, updatePending.getAndSet(false))
                        }
                        if (ListUtils.isNotEmpty(updateList)) {
                            view.setMessages(ArrayList(updateList))
                        }
                        if (ListUtils.isNotEmpty(deleteIds)) {
                            // isAtBottom is read before the deleted ids are passed to the view, so
                            // it reflects the list as it was before the change.
                            val atBottom = view.isAtBottom
                            view.showTypingUsers(ArrayList(deleteIds))
                            if (atBottom) {
                                view.showEmptyState()
                            }
                        }
                    }) { error ->
                        Log.e(tag, "observeMessages: messagePublisher: ", error)
                        showDefaultError()
                    })
            // Firestore requires the first orderBy to be on the field with the range filter, so
            // ordering on updated_at matches the greater-than filter; only changes newer than the
            // initial page's first timestamp arrive.
            messageListener = firestoreInteractor.getMessagesCollection(eventId)
                    .whereEqualTo("chat_id", chatId)
                    .orderBy("updated_at")
                    .whereGreaterThan("updated_at", lastCreatedAt)
                    .addSnapshotListener { querySnapshot, e ->
                        if (e != null) {
                            Logger.errorWithThrowable(tag, "onEvent: ", e)
                            return@addSnapshotListener
                        }
                        // Documents that cannot be converted are skipped by ?.also.
                        FirestoreHelper.forEachDocumentChange(querySnapshot) { change ->
                            val doc = change.document
                            FirestoreHelper.toObject(GroupChatMessage::class.java, doc)?.also {
                                when (change.type) {
                                    DocumentChange.Type.ADDED -> {
                                        // A deletedAt of -1 marks a live message; any other value
                                        // turns even a newly seen document into a delete.
                                        if (it.deletedAt == -1L) {
                                            Logger.debug(tag, "onDocumentChange: sendMessage new message received")
                                            it.updateType = "add"
                                        } else {
                                            it.updateType = "delete"
                                        }
                                    }
                                    DocumentChange.Type.MODIFIED -> {
                                        if (it.deletedAt == -1L) {
                                            it.updateType = "update"
                                        } else {
                                            it.updateType = "delete"
                                        }
                                    }
                                    DocumentChange.Type.REMOVED -> it.updateType = "delete"
                                }
                                enqueueMessage(it)
                            }
                        }
                    }
        }
        observing = true
    }

    /**
     * Clearing the field after remove lets observeMessages register a new listener later.
     */
    private fun removeListener() {
        Logger.debug(tag, "removeListener() called")
        messageListener?.run {
            remove()
        }
        messageListener = null
    }

    /**
     * While no flush is running, each new message cancels the pending timer and starts a new one,
     * debouncing the flush; during a drain the message is just queued and picked up by the running
     * loop.
     */
    @Synchronized
    private fun enqueueMessage(messageItem: GroupChatMessage) {
        if (!flushEnabled.get()) clearDisposables()
        // push adds at the head and pollPendingMessage takes from the tail, so messages leave in
        // arrival order.
        pendingMessages!!.push(messageItem)
        // Under 50 queued messages the flush waits 500 ms; at 50 or more it runs at once, so a
        // burst of 60 messages cannot be held back by the debounce.
        if (!flushEnabled.get()) addTaskDisposable(executeTask(pendingMessages!!.size < 50))
    }

    private fun addTaskDisposable(disposable: Disposable) {
        disposables.add(disposable)
    }

    private fun clearDisposables() {
        disposables.clear()
    }

    @Synchronized
    private fun executeTask(isDelayed: Boolean): Disposable {
        Logger.debug(tag, "executeTask() called with: isDelayed = $isDelayed")
        if (!isDelayed) flushEnabled.set(true)
        val completable = if (isDelayed) Completable.timer(THRESHOLD_DELAY_IN_MILLIS, TimeUnit.MILLISECONDS, Schedulers.from(taskExecutor)) else Completable.complete()
        return completable
                .subscribeOn(Schedulers.from(taskExecutor))
                .observeOn(Schedulers.from(taskExecutor))
                .andThen(Completable.fromCallable { flushPendingMessages() })
                .subscribeWith(object : FrameCompletableObserver() {
                    // Resetting the flag on completion or error keeps the next enqueueMessage able
                    // to schedule a new flush.
                    override fun onComplete() {
                        super.onComplete()
                        flushEnabled.set(false)
                    }

                    override fun onError(e: Throwable) {
                        super.onError(e)
                        flushEnabled.set(false)
                    }
                })
    }

    private fun flushPendingMessages() {
        // This stays true for the whole drain and is reset once the queue is empty, so
        // enqueueMessage does not cancel a flush that is already in progress.
        flushEnabled.set(true)
        var messageItem: GroupChatMessage? = pollPendingMessage()
        while (messageItem != null) {
            val id = messageItem.id
            // A message already shown locally by the state holder arrives as an update instead of a new item
            if ("add" == messageItem.updateType && messageIds.remove(id)) {
                // Read and cleared by the next add batch in observeMessages.
                updatePending.set(true)
                messageItem.updateType = "update"
            }
            messageProcessor.onNext(messageItem)
            messageItem = pollPendingMessage()
        }
    }

    /**
     * An empty queue ends the drain under the same lock as enqueueMessage, so a message queued
     * right after it starts a new flush instead of waiting in the queue.
     */
    private fun pollPendingMessage(): GroupChatMessage? = synchronized(this) {
        pendingMessages.pollLast().also { if (it == null) flushEnabled.set(false) }
    }

    /**
     * Loads the page of 50 messages after lastCreatedAt while hasMore is true; exactly 50 results
     * keep paging on, and 37 end it.
     */
    @Synchronized
    override fun loadMessages(eventId: Long, componentId: Long, lastCreatedAt: Long) {
        if (hasMore) {
            val single = loadMessages(eventId, componentId, chatId, 50, lastCreatedAt)
            addDisposable(single.subscribeWith(object : WorkerDisposableSingleObserver<List<GroupChatMessage>>(view, true, false) {
                override fun onSuccess(messageList: List<GroupChatMessage>) {
                    super.onSuccess(messageList)
                    this@GroupChatPresenterImpl.view.addItems(ArrayList(messageList), false, false)
                    hasMore = messageList.size == 50
                }

                override fun onError(e: Throwable) {
                    super.onError(e)
                    view.showErrorRes(R.string.L5)
                }
            }))
        }
    }

    @Synchronized
    private fun loadInitialMessages(eventId: Long, componentId: Long, chatId: String) {
        val single = loadMessages(eventId, componentId, chatId, 50, null)
        addDisposable(single.subscribeWith(object : WorkerDisposableSingleObserver<List<GroupChatMessage>>(view, false) {
            override fun onSuccess(messageList: List<GroupChatMessage>) {
                super.onSuccess(messageList)
                Logger.debug(tag, "getInitialMessages: onSuccess() called with: result = $messageList")
                // With an empty page the listener gets every change with updated_at above 0.
                var timestamp: Long = 0
                if (messageList.isEmpty()) {
                    this@GroupChatPresenterImpl.view.showEmptyState()
                } else {
                    timestamp = messageList.first().createdAt
                    this@GroupChatPresenterImpl.view.addItems(ArrayList(messageList), true, true)
                    this@GroupChatPresenterImpl.view.showContent()
                }
                hasMore = messageList.size == 50
                startMessageObservation(eventId, componentId, chatId, timestamp)
            }

            override fun onError(e: Throwable) {
                super.onError(e)
                showTimeoutError()
            }
        }))
    }

    /**
     * Each page is emitted only after its unknown authors have been looked up, so the view gets
     * messages whose attendees were fetched where possible.
     */
    @Synchronized
    private fun loadMessages(eventId: Long, componentId: Long, chatId: String?, limit: Int, lastCreatedAt: Long?): Single<List<GroupChatMessage>> {
        return firestoreInteractor.getGroupChatMessages(eventId, componentId, chatId, limit, lastCreatedAt)
                .flatMap { messageList -> ensureAttendees(eventId, messageList).andThen(Single.just(messageList)) }
    }

    /**
     * Finishes at once for an empty list; otherwise opens a Realm, finds authors stored neither as
     * Attendee nor as MiniAttendee and fetches them from Firestore.
     */
    @Synchronized
    private fun ensureAttendees(eventId: Long, messageList: List<GroupChatMessage>): Completable {
        return if (ListUtils.isEmpty(messageList)) Completable.complete() else {
            // An array lets the lambdas write the start time that the last step reads to log the
            // elapsed time.
            val timestamp = longArrayOf(0)
            Completable.fromCallable {
                timestamp[0] = DateHelper.nowMillis()
                Logger.debug(tag, "fetchUnknownAttendeeListFromMessageList: startTimestamp: " + timestamp[0])
            }
                    .andThen(RealmInteractorImpl.openRealmAsync())
                    .flatMap { realm: Realm -> realm.use {
                        val attendeeIds = HashSet<Long>()
                        val unknownIds = HashSet<Long>()
                        // attendeeIds ensures each author is checked once; messages by 7, 7 and 9
                        // with only 7 stored give unknownIds {9}.
                        for (message in messageList) {
                            val attendeeId = message.attendeeId
                            if (!attendeeIds.contains(attendeeId)) {
                                attendeeIds.add(attendeeId)
                                if (realm.where(Attendee::class.java).equalTo("id", attendeeId).count() <= 0
                                        && realm.where(MiniAttendee::class.java).equalTo("attendeeId", attendeeId).count() <= 0) {
                                    unknownIds.add(attendeeId)
                                }
                            }
                        }
                        Single.just(unknownIds)
                    } }
                    .flatMapCompletable { unknownIdList -> if (ListUtils.isEmpty(unknownIdList)) Completable.complete() else firestoreInteractor.getAttendeesByIds(eventId, unknownIdList).onErrorResumeNext { throwable ->
                        Logger.errorWithThrowable(tag, "fetchUnknownAttendeeListFromMessageList: ", throwable)
                        Single.just(ArrayList())
                    }.ignoreElement() }
                    .andThen(Completable.fromCallable { Logger.debug(tag, "fetchUnknownAttendeeListFromMessageList: diff: " + (DateHelper.nowMillis() - timestamp[0])) })
        }
    }

    /**
     * Until joined is true, the first send first calls deleteConversation with the attendee id;
     * joined is set only after that succeeds, so a failure repeats the step on the next send.
     */
    @Synchronized
    private fun joinChat(attendeeId: Long): Completable {
        return Single.fromCallable { joined }.flatMapCompletable { isJoined -> if (!isJoined) firestoreInteractor.deleteConversation(attendeeId).andThen(Completable.fromAction { joined = true }) else Completable.complete() }
    }

    /**
     * One processed batch, split into added messages, updated messages and deleted ids.
     */
    private class UpdateHolder {
        val addList: MutableList<GroupChatMessage> = ArrayList()
        val updateList: MutableList<GroupChatMessage> = ArrayList()
        val deleteIds: MutableList<String> = ArrayList()
    }

    /**
     * Passed to every sendGroupChatMessage call, so a sent message appears before Firestore
     * reports it.
     */
    private val stateHolder = GroupChatMessageStateHolder(object : GroupChatMessageStateListener {
        @Synchronized
        override fun onMessageCreated(messageItem: GroupChatMessage?) {
            if (messageItem != null) {
                // The id is recorded so that the later snapshot add for this message is turned
                // into an update in flushPendingMessages.
                messageIds.add(messageItem.id)
                view.addItems((arrayListOf(messageItem)), true, false)
            }
        }

        @Synchronized
        override fun onMessageError(messageItem: GroupChatMessage?) {
            if (messageItem != null) {
                val messageId = messageItem.id
                // Forgetting the id stops a later add for it from being turned into an update; the
                // id is passed to the view and the body shown as an error.
                messageIds.remove((messageId))
                view.showTypingUsers((arrayListOf(messageId)))
                view.showError(messageItem.body)
            }
        }
    })
    /**
     * Set by createChat from the Realm lookup; null means sending is refused.
     */
    private var attendeeId: Long? = null
    private var liveStreamId: Long? = null
    private var contextId: Long? = null
    private var sessionId: Long? = null
    private var componentId: Long? = null
    private var itemId: Long? = null

    private var chatId: String? = null
    private var chatTopic: String? = null

    /**
     * Set once observeMessages has run, and required by validateMessage.
     */
    private var observing = false
    /**
     * True while the last page returned exactly 50 messages.
     */
    private var hasMore = false
    /**
     * Set after joinChat's one-time step succeeds.
     */
    private var joined = false
    private var messageListener: ListenerRegistration? = null

    /**
     * Receives drained messages from the flush thread and feeds the batching pipeline.
     */
    private val messageProcessor: PublishProcessor<GroupChatMessage> = PublishProcessor.create()
    /**
     * Filled by enqueueMessage and drained by pollPendingMessage, both under this presenter's
     * lock.
     */
    private val pendingMessages = LinkedList<GroupChatMessage>()
    /**
     * Synchronized because the state holder callbacks and the flush thread both change it.
     */
    private val messageIds: MutableSet<String?> = Collections.synchronizedSet(LinkedHashSet())
    /**
     * Both executors are single-threaded, so flushes and batch processing each run one at a time
     * and in order. Their thread ends after 60 s idle, so a closed chat leaves none behind.
     */
    private val taskExecutor = ThreadPoolExecutor(1, 1, 60L, TimeUnit.SECONDS, LinkedBlockingQueue()).apply { allowCoreThreadTimeOut(true) }
    private val messageExecutor = ThreadPoolExecutor(1, 1, 60L, TimeUnit.SECONDS, LinkedBlockingQueue()).apply { allowCoreThreadTimeOut(true) }
    /**
     * True while a flush is running or an immediate one has been scheduled; enqueueMessage reads
     * it to decide whether to cancel and reschedule.
     */
    private val flushEnabled = AtomicBoolean()
    /**
     * Set when a local message was turned into an update, and cleared by the next add batch.
     */
    private val updatePending = AtomicBoolean()

    companion object {
        // Longest time a batch stays open, in milliseconds.
        private const val BUFFER_THRESHOLD_TIMING = 700L
        // Most messages per batch.
        private const val BUFFER_THRESHOLD_SIZE: Long = 100
        // Debounce delay in milliseconds before a short queue is flushed.
        private const val THRESHOLD_DELAY_IN_MILLIS = 500L
        // Delay in milliseconds between the initial page and registering the live listener.
        private const val START_OBSERVATION_DELAY = 700L
    }
}
