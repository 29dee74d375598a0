/*
 * Drives a stream player screen. It first looks up a stream item and its parent interaction item
 * in Realm, using a caller code, an id and a recording flag. When the parent has an event id, it
 * also fetches SSE tokens and packs everything into a StreamHolder for the view. After the holder
 * is shown, it listens for new chat, Q&A and poll messages and flags each kind to the view. The
 * holder, the listener handles and the uptime ticker are kept in fields. updateStreamState must
 * run first, because refreshStream, loadStream, onStreamStarted, requestToolPage and the event-bus
 * handlers all read the stored holder. detachView tears down every listener and the ticker.
 */
package com.zalviren.carbon.view.amazon

import android.util.Log
import com.zalviren.carbon.R
import com.zalviren.carbon.model.amazon.StreamHolder
import com.zalviren.carbon.model.base.AttendeeInteractionItem
import com.zalviren.carbon.model.base.StreamItem
import com.zalviren.carbon.model.entity.Item
import com.zalviren.carbon.model.entity.LiveStream
import com.zalviren.carbon.model.entity.Poll
import com.zalviren.carbon.model.entity.Question
import com.zalviren.carbon.model.entity.StreamLiveData
import com.zalviren.carbon.model.entity.StreamReplayData
import com.zalviren.carbon.model.entity.VCSUserInfo
import com.zalviren.carbon.model.entity.jsonapi.StreamSseTokenJsonApi
import com.zalviren.carbon.model.entity.realtime.RealTime
import com.zalviren.carbon.model.event.UpdateCaptionLanguageEvent
import com.zalviren.carbon.model.event.UpdateCaptionStateEvent
import com.zalviren.carbon.model.event.UpdateComponentEvent
import com.zalviren.carbon.model.event.UpdateLiveStreamEvent
import com.zalviren.carbon.model.event.UpdateSessionEvent
import com.zalviren.carbon.model.event.UpdateTtsLanguageEvent
import com.zalviren.carbon.model.event.UpdateTtsStateEvent
import com.zalviren.carbon.model.response.WatcherResponse
import com.zalviren.carbon.provider.helper.ChatHelper
import com.zalviren.carbon.provider.helper.ComponentHelper
import com.zalviren.carbon.provider.helper.FirestoreHelper
import com.zalviren.carbon.provider.helper.PollingHelper
import com.zalviren.carbon.provider.helper.QAHelper
import com.zalviren.carbon.provider.manager.firestore.FirestoreInteractor
import com.zalviren.carbon.provider.manager.realm.RealmInteractorImpl
import com.zalviren.carbon.provider.manager.realtimedatabase.RealTimeManager
import com.zalviren.carbon.provider.manager.session.SessionManager
import com.zalviren.carbon.provider.manager.telemetry.CarbonTelemetryListener
import com.zalviren.carbon.provider.network.interactor.event.EventInteractor
import com.zalviren.carbon.provider.network.interactor.viewercount.ViewerCountInteractor
import com.google.common.eventbus.Subscribe
import com.google.firebase.database.DatabaseReference
import com.google.firebase.firestore.DocumentChange
import com.google.firebase.firestore.ListenerRegistration
import com.drarerex.frame.provider.helper.Logger
import com.drarerex.frame.provider.utils.TextUtilsFrame
import com.drarerex.frame.provider.widget.FrameCompletableObserver
import com.drarerex.frame.provider.widget.FrameSingleObserver
import com.drarerex.frame.provider.widget.OnAsyncGetter
import com.drarerex.frame.provider.widget.OnAsyncSetter
import com.drarerex.frame.view.activity.BaseActivityPresenterImpl
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.observers.DisposableObserver
import io.reactivex.rxjava3.schedulers.Schedulers
import io.realm.Realm
import java.util.ArrayList
import java.util.concurrent.TimeUnit

class AmazonPlayerActivityPresenterImpl : BaseActivityPresenterImpl<AmazonPlayerActivityView>,
    AmazonPlayerActivityPresenter {

    /**
     * Stays -1 until updateStreamState accepts a positive value. buildStreamHolder switches on it
     * to choose the Realm model: 1 is LiveStream, 2 is StreamLiveData or StreamReplayData, and 3
     * is Item. Any other value finds nothing.
     */
    private var streamCaller = -1

    /**
     * Stays -1 until validated. It is reused later as the id for token refreshes in
     * createStreamHolderSingle and for the watcher request in onStreamStarted.
     */
    private var streamId: Long = -1

    /**
     * Only read when streamCaller is 2, where it picks the replay model over the live model.
     */
    private var isRecording = false

    private val telemetryListener: CarbonTelemetryListener
    private val firestoreInteractor: FirestoreInteractor
    private val eventInteractor: EventInteractor
    private val viewerCountInteractor: ViewerCountInteractor

    /**
     * Holder currently shown. It is null until handleStreamHolder or refreshStream stores one, and
     * buildStreamHolder carries its token list into the next holder.
     */
    private var streamHolder: StreamHolder? = null

    /**
     * Firestore registration for the chat query, kept so removeChatListener can detach it.
     */
    private var listenerRegistration: ListenerRegistration? = null
    /**
     * Realtime Database references for Q&A and polls. They are stored so the matching remove
     * method can pass the same reference back to RealTimeManager.
     */
    private var qaReference: DatabaseReference? = null
    private var pollingReference: DatabaseReference? = null

    /**
     * Created lazily on the first addUptimeDisposable. It is cleared rather than disposed, so it
     * can keep taking new tickers.
     */
    private var uptimeDisposables: CompositeDisposable? = null

    constructor(
        firestoreInteractor: FirestoreInteractor,
        eventInteractor: EventInteractor,
        telemetryListener: CarbonTelemetryListener,
        viewerCountInteractor: ViewerCountInteractor
    ) : super() {
        this.firestoreInteractor = firestoreInteractor
        this.eventInteractor = eventInteractor
        this.telemetryListener = telemetryListener
        this.viewerCountInteractor = viewerCountInteractor
    }

    /**
     * Stops all three message listeners and the per-minute telemetry ticker before the base class
     * detaches, so no listener or ticker started here keeps running past detachment.
     */
    override fun detachView(callDestroy: Boolean) {
        removeListenerRegistration("all")
        stopUptimeCounter()
        super.detachView(callDestroy)
    }

    @Synchronized
    override fun removeListenerRegistration(playerObserveType: String) {
        Logger.debug(tag, "removeListenerRegistration() called with: playerObserveType = $playerObserveType")
        // Unknown observe types match no branch and remove nothing. "all" runs the three single
        // removals in turn.
        when (playerObserveType) {
            "chat" -> {
                removeChatListener()
            }
            "qa" -> {
                removeQaListener()
            }
            "polling" -> {
                removePollingListener()
            }
            "all" -> {
                removeChatListener()
                removeQaListener()
                removePollingListener()
            }
        }
    }

    /**
     * Stopping before adding keeps at most one ticker alive. Calling this twice clears the first
     * interval and starts a fresh one, so its first tick comes a full minute after the latest
     * call.
     */
    @Synchronized
    override fun release() {
        Logger.debug(tag, "startUptimeCounter() called")
        stopUptimeCounter()
        addUptimeDisposable(createUptimeObserver())
    }

    @Synchronized
    private fun addUptimeDisposable(disposable: Disposable) {
        Logger.debug(tag, "addUptimeCounterDisposable() called with: disposable = [$disposable]")
        if (uptimeDisposables == null) {
            // The composite is also registered through the base addDisposable, so the base class's
            // own disposal reaches the ticker as well.
            uptimeDisposables = CompositeDisposable().also { addDisposable(it) }
        }
        uptimeDisposables?.add(disposable)
    }

    @Synchronized
    private fun stopUptimeCounter() {
        Logger.debug(tag, "stopUptimeCounter() called")
        // clear() disposes the tickers it holds but leaves the composite usable, unlike dispose(),
        // which would make every later add dispose its argument at once.
        uptimeDisposables?.clear()
    }

    /**
     * Reports to telemetry once a minute that the current stream item is being watched.
     */
    @Synchronized
    private fun createUptimeObserver(): DisposableObserver<Long> {
        // The first tick comes after one minute, then one each minute on the computation
        // scheduler, with values 0, 1, 2 and so on. streamHolder is read at each tick, so
        // telemetry always reports whichever item is current at that moment.
        return Observable.interval(1L, 1L, TimeUnit.MINUTES, Schedulers.computation())
            .subscribeWith(object : DisposableObserver<Long>() {
                override fun onNext(tick: Long) {
                    Logger.debug(
                        tag,
                        "onNext() called with: tick = $tick and stream item is getting watched"
                    )
                    telemetryListener.trackStreamItem(streamHolder?.streamItem)
                }

                override fun onComplete() {
                    Logger.debug(tag, "onComplete() called")
                }

                override fun onError(e: Throwable) {
                    Log.e(tag, "onError: ", e)
                }
            })
    }

    @Synchronized
    override fun updateStreamState(
        streamCaller: Int?,
        streamId: Long?,
        isRecording: Boolean?
    ) {
        // All three arguments must be present, and the two numbers must be positive. For example,
        // streamCaller 0 or a null streamId shows error E3 and leaves the stored fields unchanged.
        if (streamCaller == null || streamCaller <= 0 ||
            streamId == null || streamId <= 0 ||
            isRecording == null
        ) {
            Logger.warning(tag, "initFlow: streamCaller: $streamCaller or streamId: $streamId or isRecording: $isRecording is not valid")
            view.showErrorRes(R.string.E3)
            return
        }
        // These must be stored before buildStreamHolder runs, because it reads the fields rather
        // than the parameters.
        this.streamCaller = streamCaller
        this.streamId = streamId
        this.isRecording = isRecording

        val streamHolder = buildStreamHolder()

        val streamItem = streamHolder.streamItem
        if (streamItem != null) {
            Logger.debug(tag, "initFlow: safeStreamItem: $streamItem")
            // The viewer-count user is created as a separate request, independent of whether the
            // holder is later shown. The event id passed along may be null.
            if (view.willUseVCS(streamItem)) {
                val attendeeInteractionItem = streamHolder.attendeeInteractionItem
                createViewerCountUser(streamItem, attendeeInteractionItem?.eventId)
            }
            val streamParentType = streamItem.streamParentType
            if (streamParentType != null) {
                val attendeeInteractionItem = streamHolder.attendeeInteractionItem
                if (attendeeInteractionItem != null) {
                    val eventId = attendeeInteractionItem.eventId
                    if (eventId != null) {
                        // When a parent with an event id exists, the holder is shown only after
                        // the SSE token request finishes. The method returns here instead of
                        // showing the Realm-only holder; without an event id there is no token
                        // to request, and the Realm-only holder is shown below.
                        val streamHolderTask = createStreamHolderTask(
                            attendeeInteractionItem,
                            streamItem,
                            eventId,
                            streamParentType,
                            streamId
                        )
                        // FrameSingleObserver handles errors here. Token failures never reach it,
                        // because createStreamSseTokenSingle turns them into an empty token
                        // response; the holder then arrives with an empty token list.
                        addDisposable(
                            streamHolderTask.subscribeWith(object :
                                FrameSingleObserver<StreamHolder>() {
                                override fun onStart() {
                                    super.onStart()
                                    view.showLoading()
                                }

                                override fun onSuccess(streamHolder: StreamHolder) {
                                    super.onSuccess(streamHolder)
                                    handleStreamHolder(streamHolder)
                                }
                            })
                        )
                        return
                    }
                }
            }
        }

        // This is reached when there is no item, no parent type, no parent or no event id.
        // handleStreamHolder shows the stream only if both item and parent are present, otherwise
        // error E3.
        handleStreamHolder(streamHolder)
    }

    @Synchronized
    private fun buildStreamHolder(): StreamHolder {
        // use closes the Realm instance when the block returns, whether it completes normally or
        // throws.
        return Realm.getDefaultInstance().use { realm ->
            var streamItem: StreamItem? = null
            var attendeeInteractionItem: AttendeeInteractionItem? = null
            // The when has no else branch, so a caller code other than 1, 2 or 3 leaves both item
            // and parent null. handleStreamHolder then shows E3.
            when (streamCaller) {
                2 -> {
                    streamItem = if (isRecording) {
                        RealmInteractorImpl.findModelById(
                            realm,
                            StreamReplayData::class.java,
                            streamId
                        )
                    } else {
                        RealmInteractorImpl.findModelById(
                            realm,
                            StreamLiveData::class.java,
                            streamId
                        )
                    }
                    // Each branch takes the parent from the matching relation: parentSession for
                    // 2, parentLiveStream for 1 and parentItem for 3. A missing item gives a null
                    // parent.
                    attendeeInteractionItem = streamItem?.parentSession
                }
                1 -> {
                    streamItem = RealmInteractorImpl.findModelById(
                        realm,
                        LiveStream::class.java,
                        streamId
                    )
                    attendeeInteractionItem = streamItem?.parentLiveStream
                }
                3 -> {
                    streamItem = RealmInteractorImpl.findModelById(
                        realm,
                        Item::class.java,
                        streamId
                    )
                    attendeeInteractionItem = streamItem?.parentItem
                }
            }

            // Tokens from the previous holder are kept, or an empty list is used on the first
            // build, because Realm holds no tokens.
            StreamHolder(
                attendeeInteractionItem,
                streamItem,
                streamHolder?.sseTokenArrayList ?: ArrayList()
            )
        }
    }

    /**
     * Re-fetches tokens for the current item and parent without reading Realm again. It then
     * stores the result and calls updateStream instead of showStream. Message observation is not
     * restarted here.
     */
    override fun refreshStream() {
        val streamHolderSingle = createStreamHolderSingle()
        addDisposable(streamHolderSingle.subscribeWith(object :
            FrameSingleObserver<StreamHolder>() {
            override fun onStart() {
                super.onStart()
                view.showLoading()
            }

            override fun onSuccess(indexStreamHolder: StreamHolder) {
                super.onSuccess(indexStreamHolder)
                this@AmazonPlayerActivityPresenterImpl.streamHolder = indexStreamHolder
                this@AmazonPlayerActivityPresenterImpl.view.updateStream(indexStreamHolder)
            }
        }))
    }

    @Synchronized
    private fun createStreamHolderSingle(): Single<StreamHolder> {
        // With no stored holder, the token request gets eventId -1 and parent type "-1". If that
        // request fails, the holder comes back with null item, null parent and no tokens.
        return createStreamHolderTask(
            streamHolder?.attendeeInteractionItem,
            streamHolder?.streamItem,
            streamHolder?.attendeeInteractionItem?.eventId ?: -1L,
            streamHolder?.streamItem?.streamParentType ?: "-1",
            streamId
        )
    }

    /**
     * Both item and parent must be present. If not, nothing is stored and error E3 is shown. When
     * both are present, the holder is stored before the view calls, so anything the view triggers
     * already sees it.
     */
    @Synchronized
    private fun handleStreamHolder(streamHolder: StreamHolder?) {
        if (streamHolder != null &&
            streamHolder.streamItem != null &&
            streamHolder.attendeeInteractionItem != null
        ) {

            updateStreamHolder(streamHolder)

            view.showStream(streamHolder)
            view.showInteraction(
                streamHolder.attendeeInteractionItem,
                streamHolder.streamItem
            )

            // Restarts all three kinds of message observation for the new holder; earlier
            // listeners are removed first.
            startMessageObservation(streamHolder, "all", true)
        } else {
            view.showErrorRes(R.string.E3)
        }
    }

    @Synchronized
    private fun createStreamHolderTask(
        attendeeInteractionItem: AttendeeInteractionItem?,
        streamItem: StreamItem?,
        eventId: Long,
        streamParentType: String,
        streamId: Long
    ): Single<StreamHolder> {
        // The primary token goes in before the secondary one, and null tokens are skipped. Both
        // present gives a list of 2, only the secondary gives a list of 1, and neither gives an
        // empty list.
        return createStreamSseTokenSingle(
            eventId,
            streamParentType,
            streamId
        ).flatMap { streamToken ->
            val sseTokenArrayList = ArrayList<String>()
            streamToken.token?.let {
                sseTokenArrayList.add(it)
            }
            streamToken.tokenSecondary?.let {
                sseTokenArrayList.add(it)
            }

            Single.just(
                StreamHolder(
                    attendeeInteractionItem,
                    streamItem,
                    sseTokenArrayList
                )
            )
        }
    }

    @Synchronized
    private fun createStreamSseTokenSingle(
        eventId: Long,
        streamParentType: String,
        streamId: Long
    ): Single<StreamSseTokenJsonApi> {
        // A failed token request falls back to an empty token response.
        return eventInteractor.fetchStreamToken(eventId, streamParentType, streamId)
            .onErrorResumeNext { Single.just(StreamSseTokenJsonApi()) }
    }

    @Synchronized
    private fun updateStreamHolderItem(
        attendeeInteractionItem: AttendeeInteractionItem,
        streamHolder: StreamHolder
    ) {
        // Builds a new holder with the updated parent while keeping the same item and tokens.
        // Message listeners are not re-armed, so they keep using the references built from the old
        // holder.
        val updatedStreamHolder = StreamHolder(
            attendeeInteractionItem,
            streamHolder.streamItem,
            streamHolder.sseTokenArrayList
        )
        val safeAttendeeInteractionItem = updatedStreamHolder.attendeeInteractionItem
        val safeStreamItem = updatedStreamHolder.streamItem
        // A holder with a null item is dropped without touching the view.
        if (safeAttendeeInteractionItem != null && safeStreamItem != null) {
            updateStreamHolder(updatedStreamHolder)
            view.showInteraction(
                safeAttendeeInteractionItem,
                safeStreamItem
            )
        }
    }

    @Synchronized
    private fun updateStreamHolder(streamHolder: StreamHolder?) {
        this.streamHolder = streamHolder
    }

    @Synchronized
    private fun startMessageObservation(
        streamHolder: StreamHolder?,
        playerObserveType: String,
        firstTry: Boolean = false
    ) {
        // Removing the listeners of the requested type first means repeated calls never stack
        // duplicate listeners.
        removeListenerRegistration(playerObserveType)

        if (streamHolder != null) {
            val stepStreamItem = streamHolder.streamItem
            if (stepStreamItem != null) {
                val stepAttendeeInteractionItem = streamHolder.attendeeInteractionItem
                if (stepAttendeeInteractionItem != null) {
                    // The event id comes from the component found by interactorComponentId, not
                    // from the parent's own eventId. If the component is missing or has no
                    // eventId, only the warning below is logged.
                    val component =
                        ComponentHelper.findComponent(stepAttendeeInteractionItem.interactorComponentId)
                    val eventIdNum = component?.eventId
                    val interactorComponentId = stepAttendeeInteractionItem.interactorComponentId
                    if (eventIdNum != null) {
                        val eventId = eventIdNum.toLong()

                        addDisposable(
                            Completable.fromCallable {
                                observeByType(
                                    playerObserveType,
                                    eventId,
                                    interactorComponentId,
                                    stepStreamItem,
                                    streamHolder
                                )
                            }.subscribeWith(FrameCompletableObserver())
                        )
                        return
                    }
                }
            }
        }
        Logger.warning(tag, "startMessageObservation: couldn't start observing")
    }

    private fun observeByType(
        playerObserveType: String,
        eventId: Long,
        interactorComponentId: Long,
        stepStreamItem: StreamItem,
        streamHolder: StreamHolder
    ) {
        // A single server-time snapshot is shared by every observed type, so all listeners started
        // together use the same lower time bound.
        val lastMessageCreationTimestamp = ChatHelper.getServerTimeSeconds()
        // The type strings match those of removeListenerRegistration. "all" starts chat, then Q&A,
        // then polling, and an unknown type starts nothing.
        when (playerObserveType) {
            "chat" -> {
                observeChatMessages(
                    eventId,
                    interactorComponentId,
                    stepStreamItem.parentSession?.id,
                    stepStreamItem.parentLiveStream?.id,
                    stepStreamItem.parentItem?.id,
                    lastMessageCreationTimestamp
                )
            }
            "qa" -> {
                observeQaMessages(
                    streamHolder,
                    eventId,
                    interactorComponentId,
                    lastMessageCreationTimestamp
                )
            }
            "polling" -> {
                observePollingMessages(
                    streamHolder,
                    eventId,
                    interactorComponentId,
                    lastMessageCreationTimestamp
                )
            }
            "all" -> {
                observeChatMessages(
                    eventId,
                    interactorComponentId,
                    stepStreamItem.parentSession?.id,
                    stepStreamItem.parentLiveStream?.id,
                    stepStreamItem.parentItem?.id,
                    lastMessageCreationTimestamp
                )
                observeQaMessages(
                    streamHolder,
                    eventId,
                    interactorComponentId,
                    lastMessageCreationTimestamp
                )
                observePollingMessages(
                    streamHolder,
                    eventId,
                    interactorComponentId,
                    lastMessageCreationTimestamp
                )
            }
        }
    }

    @Synchronized
    private fun observePollingMessages(
        streamHolder: StreamHolder,
        eventId: Long,
        interactorComponentId: Long,
        lastMessageCreationTimestamp: Long
    ) {
        // Drops any earlier poll listener before the reference field is overwritten, so the old
        // one can still be found and detached.
        removePollingListener()
        // The poll path uses the event, the component and the parent session or live stream ids;
        // parentItem ids are not passed.
        pollingReference = PollingHelper.pollingReference(
            eventInteractor.getFirebaseReference(),
            eventId,
            interactorComponentId,
            streamHolder.streamItem?.parentSession?.id,
            streamHolder.streamItem?.parentLiveStream?.id
        )
        val currentUser = SessionManager.getCurrentUser()
        val safePollingReference = pollingReference
        if (safePollingReference != null) {
            // The local user board is set with the snapshot time before the subscription starts.
            RealTimeManager.setUserBoardToLocal(
                safePollingReference,
                lastMessageCreationTimestamp,
                currentUser.id
            )
            // The same getter object is passed for both handler arguments, so its type check
            // decides whether to notify the view.
            addDisposable(
                RealTimeManager
                    .subscribe(
                        safePollingReference,
                        Poll::class.java,
                        pollingAsyncGetter,
                        pollingAsyncGetter,
                        currentUser.id,
                        false
                    )
                    .subscribeWith(FrameCompletableObserver())
            )
        }
    }

    @Synchronized
    private fun observeQaMessages(
        streamHolder: StreamHolder,
        eventId: Long,
        interactorComponentId: Long,
        lastMessageCreationTimestamp: Long
    ) {
        // Removes the old Q&A reference before the field is replaced, for the same reason as the
        // poll listener.
        removeQaListener()
        // Built from the same ids as the poll reference, under QAHelper's path rules.
        qaReference = QAHelper.qaReferenceFor(
            eventInteractor.getFirebaseReference(),
            eventId,
            interactorComponentId,
            streamHolder.streamItem?.parentSession?.id,
            streamHolder.streamItem?.parentLiveStream?.id
        )
        val currentUser = SessionManager.getCurrentUser()
        val safeQaReference = qaReference
        if (safeQaReference != null) {
            // As with polls, the board time is set before subscribing.
            RealTimeManager.setUserBoardToLocal(
                safeQaReference,
                lastMessageCreationTimestamp,
                currentUser.id
            )
            addDisposable(
                RealTimeManager.subscribe(
                    safeQaReference,
                    Question::class.java,
                    qaAsyncGetter,
                    qaAsyncGetter,
                    currentUser.id,
                    false
                ).subscribeWith(FrameCompletableObserver())
            )
        }
    }

    @Synchronized
    private fun observeChatMessages(
        eventId: Long,
        interactorComponentId: Long,
        parentSessionId: Long?,
        parentLiveStreamId: Long?,
        parentItemId: Long?,
        lastMessageCreationTimestamp: Long
    ) {
        Logger.debug(tag, "observeMessages() called with: eventId = $eventId, componentId = $interactorComponentId, sessionId = $parentSessionId, liveStreamId = $parentLiveStreamId, lastMessageCreationTimestamp = $lastMessageCreationTimestamp")

        // Ensures only one chat registration exists at a time.
        removeChatListener()
        // The chat id is resolved asynchronously. The Firestore listener is attached only once it
        // arrives, so listenerRegistration stays null until then.
        addDisposable(
            firestoreInteractor.buildChatId(
                eventId,
                parentSessionId,
                parentLiveStreamId,
                parentItemId
            ).subscribeWith(object : FrameSingleObserver<String>() {
                override fun onSuccess(chatId: String) {
                    super.onSuccess(chatId)

                    // Watches at most one message in this chat that is not deleted (deleted_at -1)
                    // and whose updated_at is later than the snapshot. Firestore requires the
                    // orderBy on the same field as the range filter.
                    listenerRegistration = firestoreInteractor
                        .getMessagesCollection(eventId)
                        .whereEqualTo("chat_id", chatId)
                        .whereEqualTo("deleted_at", -1)
                        .orderBy("updated_at")
                        .whereGreaterThan("updated_at", lastMessageCreationTimestamp)
                        .limit(1L)
                        .addSnapshotListener { queryDocumentSnapshot, e ->
                            if (e != null) {
                                Logger.errorWithThrowable(tag, "onEvent: ", e)
                                return@addSnapshotListener
                            }
                            FirestoreHelper.forEachDocumentChange(
                                queryDocumentSnapshot,
                                FirestoreHelper.DocumentChangeListener { documentChange ->
                                    Logger.debug(
                                        tag,
                                        "observeMessages() called with: documentChange = $documentChange"
                                    )
                                    // Only ADDED changes count, and MODIFIED or REMOVED are
                                    // ignored. The first new message detaches the chat listener,
                                    // so the view is flagged once until loadStream("chat") re-arms
                                    // it.
                                    if (DocumentChange.Type.ADDED == documentChange.type) {
                                        removeListenerRegistration("chat")
                                        view.showMessage("chat", true)
                                    }
                                }
                            )
                        }
                }
            })
        )
    }

    @Synchronized
    private fun removeChatListener() {
        // Removing and then nulling the field makes later calls no-ops.
        listenerRegistration?.remove()
        listenerRegistration = null
    }

    @Synchronized
    private fun removeQaListener() {
        val safeQaReference = qaReference
        if (safeQaReference != null) {
            // The reference stored in observeQaMessages is passed back here to detach its
            // listener.
            RealTimeManager.removeListenerInternal(safeQaReference, true)
        }
        qaReference = null
    }

    @Synchronized
    private fun removePollingListener() {
        val safePollingReference = pollingReference
        if (safePollingReference != null) {
            RealTimeManager.removeListenerInternal(safePollingReference, true)
        }
        pollingReference = null
    }

    /**
     * Only RealTime entries of type 1 flag new Q&A content, and other types complete without
     * touching the view. subscribeOn moves the callable onto the main thread.
     */
    private val qaAsyncGetter: OnAsyncGetter<Completable, RealTime> =
        object : OnAsyncGetter<Completable, RealTime> {
            override fun validate(input: RealTime): Completable {
                return Completable
                    .fromCallable {
                        if (input.type == 1) {
                            view.showMessage("qa", true)
                        }
                    }
                    .subscribeOn(AndroidSchedulers.mainThread())
            }
        }

    /**
     * Same shape as the Q&A getter, flagging "polling" instead.
     */
    private val pollingAsyncGetter: OnAsyncGetter<Completable, RealTime> =
        object : OnAsyncGetter<Completable, RealTime> {
            override fun validate(input: RealTime): Completable {
                return Completable
                    .fromCallable {
                        if (input.type == 1) {
                            view.showMessage("polling", true)
                        }
                    }
                    .subscribeOn(AndroidSchedulers.mainThread())
            }
        }

    /**
     * streamId is read when the chain subscribes. The watcher request needs the stored item, its
     * parent and the parent's eventId; otherwise the chain fails on purpose.
     */
    override fun onStreamStarted() {
        addDisposable(Single
            .fromCallable {
                streamId
            }
            .flatMap { watchedStreamId ->
                val streamItem = streamHolder?.streamItem
                if (streamItem != null) {
                    val attendeeInteractionItem = streamHolder?.attendeeInteractionItem
                    if (attendeeInteractionItem != null) {
                        val eventId = attendeeInteractionItem.eventId
                        if (eventId != null) {
                            return@flatMap eventInteractor.fetchWatchers(
                                eventId,
                                streamItem.streamParentType,
                                watchedStreamId
                            )
                        }
                    }
                }

                Single.error<WatcherResponse>(
                    RuntimeException("sendStreamWatcher: couldn't init send stream watcher")
                )
            }
            .observeOn(AndroidSchedulers.mainThread())
            .flatMapCompletable { watcherResponse ->
                if (!view.willUseVCS(streamHolder?.streamItem)) {
                    view.updateViewerCount(
                        watcherResponse.viewerCount,
                        watcherResponse.isViewerCountEnabled
                    )
                }
                Completable.complete()
            }
            .onErrorResumeNext { error ->
                Log.e(tag, "sendStreamWatcher: onErrorResumeNext: ", error)
                Completable.complete()
            }
            .subscribeWith(FrameCompletableObserver())
        )
    }

    private fun createViewerCountUser(streamItem: StreamItem, eventId: Long?) {
        // The topic id must be non-null and non-empty, or no request is made. A null guid in the
        // reply is passed on as an empty string.
        val topicId = streamItem.ecdnTopicUID
        if (topicId != null && TextUtilsFrame.isNotEmptyString(topicId)) {
            addDisposable(
                viewerCountInteractor
                    .getVCSUserInfo(topicId, eventId)
                    .subscribeWith(object : FrameSingleObserver<VCSUserInfo>() {
                        override fun onSuccess(vcsUserInfo: VCSUserInfo) {
                            super.onSuccess(vcsUserInfo)
                            Logger.debug(tag, "viewerCountInteractor.createUser() onSuccess() called with: vcsUserInfo: $vcsUserInfo")
                            requestAliveInterval(topicId, vcsUserInfo.guid ?: "")
                        }

                        override fun onError(e: Throwable) {
                            super.onError(e)
                            Logger.debug(tag, "viewerCountInteractor.createUser() onError() called with: e: $e")
                        }
                    })
            )
        }
    }

    /**
     * Each value the alive task emits updates the count. A value above -1 also enables the
     * display: 12 shows 12, while -1 passes false.
     */
    private fun requestAliveInterval(topicId: String, uniqueClientId: String) {
        addDisposable(
            viewerCountInteractor.getAliveIntervalTask(
                topicId,
                uniqueClientId,
                object : OnAsyncSetter<Long?> {
                    override fun onValue(input: Long?) {
                        super.onValue(input)
                        Logger.debug(tag, "getAliveIntervalTask() onObjectResult() called with: input: $input")
                        view.updateViewerCount(input!!, input > -1L)
                    }
                })
                .subscribe()
        )
    }

    /**
     * Shows the toast before the delayed finish so the user sees why the screen closes.
     */
    @Synchronized
    private fun onStreamRemoved() {
        view.showToastRes(R.string.o0)
        finishSelfDelayed()
    }

    @Subscribe
    @Synchronized
    internal fun handleUpdateLiveStreamEvent(event: UpdateLiveStreamEvent) {
        Logger.debug(tag, "handleUpdateLiveStreamEvent() called with: updateLiveStreamEvent = $event")
        val safeStreamHolder = streamHolder
        if (safeStreamHolder != null) {
            val attendeeInteractionItem = safeStreamHolder.attendeeInteractionItem
            if (attendeeInteractionItem != null) {
                val liveStream = event.`object`
                // The event is applied only when the live stream's id equals the parent's
                // interactorId. A removal closes the player, and any other update replaces the
                // parent in the holder.
                if (liveStream != null && liveStream.id == attendeeInteractionItem.interactorId) {
                    if (event.isRemoved) {
                        onStreamRemoved()
                        return
                    }
                    updateStreamHolderItem(liveStream, safeStreamHolder)
                    return
                }
            }
        }
    }

    @Subscribe
    @Synchronized
    internal fun handleUpdateComponentEvent(event: UpdateComponentEvent) {
        Logger.debug(tag, "handleUpdateComponentEvent() called with: updateComponentEvent = $event")
        val safeStreamHolder = streamHolder
        if (safeStreamHolder != null) {
            val attendeeInteractionItem = safeStreamHolder.attendeeInteractionItem
            if (attendeeInteractionItem != null) {
                val component = event.`object`
                // Matches on the parent's interactorComponentId. A removed or hidden component
                // closes the player, and otherwise only the viewer-count flag is updated.
                if (component != null &&
                    attendeeInteractionItem.interactorComponentId == component.id
                ) {
                    if (event.isRemoved || component.isHidden) {
                        onStreamRemoved()
                    } else {
                        view.updateViewerCount(
                            isViewerCountEnabled = component.isViewerCountEnabled
                        )
                    }
                    return
                }
            }
        }
    }

    @Subscribe
    @Synchronized
    internal fun handleUpdateSessionEvent(event: UpdateSessionEvent) {
        Logger.debug(tag, "handleUpdateSessionEvent() called with: updateSessionEvent = $event")
        val safeStreamHolder = streamHolder
        if (safeStreamHolder != null) {
            val attendeeInteractionItem = safeStreamHolder.attendeeInteractionItem
            // Removal events are skipped here, so a removed session never closes the player
            // through this handler; only matching updates replace the parent.
            if (attendeeInteractionItem != null &&
                !event.isRemoved
            ) {
                val session = event.`object`
                if (session != null && session.id == attendeeInteractionItem.interactorId) {
                    updateStreamHolderItem(session, safeStreamHolder)
                    return
                }
            }
        }
    }

    @Subscribe
    @Synchronized
    internal fun handleUpdateTtsStateEvent(event: UpdateTtsStateEvent) {
        // The four remaining handlers forward event fields to the view with safe calls, so an
        // event that arrives after detachment does nothing.
        view?.setTtsEnabled(event.isEnabled)
    }

    @Subscribe
    @Synchronized
    internal fun handleUpdateCaptionStateEvent(event: UpdateCaptionStateEvent) {
        view?.setControlsVisible(event.isEnabled)
    }

    @Subscribe
    @Synchronized
    internal fun handleUpdateCaptionLanguageEvent(event: UpdateCaptionLanguageEvent) {
        view?.showError(
            event.languageVisibleName,
            event.prevLanguageKey,
            event.newLanguageKey
        )
    }

    @Subscribe
    @Synchronized
    internal fun handleUpdateTtsLanguageEvent(event: UpdateTtsLanguageEvent) {
        view?.showCaptionUpdate(
            event.languageVisibleName,
            event.prevLanguageKey,
            event.newLanguageKey
        )
    }

    /**
     * Re-arms observation for a single type using the stored holder, with firstTry left at its
     * default of false. A null holder logs the warning in startMessageObservation.
     */
    @Synchronized
    override fun loadStream(playerObserveType: String) {
        startMessageObservation(streamHolder, playerObserveType)
    }

    override fun requestToolPage(playerObserveType: String) {
        val streamItem: StreamItem? = streamHolder?.streamItem
        if (streamItem != null) {
            // Switches on the item's own streamCaller, not the presenter field. Each branch passes
            // its parent's component id with the matching named id: liveStreamId for 1, sessionId
            // for 2 and itemId for 3.
            when (streamItem.streamCaller) {
                1 -> {
                    val liveStream = streamItem.parentLiveStream
                    if (liveStream != null) {
                        view.openInternalPage(
                            playerObserveType,
                            liveStream.componentId,
                            liveStreamId = liveStream.id
                        )
                        return
                    }
                }
                2 -> {
                    val session = streamItem.parentSession
                    if (session != null) {
                        view.openInternalPage(
                            playerObserveType,
                            session.componentId,
                            sessionId = session.id
                        )
                        return
                    }
                }
                3 -> {
                    val item = streamItem.parentItem
                    if (item != null) {
                        view.openInternalPage(
                            playerObserveType,
                            item.componentId,
                            itemId = item.id
                        )
                        return
                    }
                }
            }
        }

        // Reached when there is no holder, the caller code is unknown or the matching parent is
        // null.
        view.showErrorRes(R.string.E3)
    }
}
