/*
 * Keeps a polling list screen in sync by loading polls with the user's answers, listening to two
 * realtime database references for poll and result changes, and sending votes. Each incremental
 * change, from the event bus or from a vote, goes into the pendingPolls queue. That queue is
 * drained on a single-thread executor into pollProcessor, batched, collapsed to the latest update
 * per poll id and merged into the view's current list on the main thread. Queue access and the
 * event handlers synchronize on the presenter, and the executing flag decides whether a new update
 * starts a drain task. startPolling must run first because it stores the ids that observePolls,
 * votePoll, refresh and the handlers read.
 */
package com.zalviren.carbon.view.event.polling

import android.util.Log
import androidx.annotation.StringRes
import com.zalviren.carbon.R
import com.zalviren.carbon.model.entity.Poll
import com.zalviren.carbon.model.entity.PollOption
import com.zalviren.carbon.model.entity.realtime.PollResultRealtime
import com.zalviren.carbon.model.entity.realtime.RealTime
import com.zalviren.carbon.model.event.UpdateComponentEvent
import com.zalviren.carbon.model.event.UpdateLiveStreamEvent
import com.zalviren.carbon.model.event.UpdatePollEvent
import com.zalviren.carbon.model.event.UpdateSessionEvent
import com.zalviren.carbon.model.response.PollResponse
import com.zalviren.carbon.provider.helper.ChatHelper
import com.zalviren.carbon.provider.helper.PollingHelper
import com.zalviren.carbon.provider.manager.realtimedatabase.RealTimeManager
import com.zalviren.carbon.provider.manager.session.SessionManager
import com.zalviren.carbon.provider.network.interactor.event.EventInteractor
import com.google.common.eventbus.Subscribe
import com.google.firebase.database.DatabaseReference
import com.drarerex.frame.provider.helper.Logger
import com.drarerex.frame.provider.widget.FrameCompletableObserver
import com.drarerex.frame.provider.widget.FrameSingleObserver
import com.drarerex.frame.provider.widget.OnAsyncGetter
import com.drarerex.frame.provider.widget.WorkerDisposableSingleObserver
import com.drarerex.frame.view.fragment.list.BaseListFragmentPresenterImpl
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.CompletableEmitter
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.functions.Consumer
import io.reactivex.rxjava3.kotlin.Singles
import io.reactivex.rxjava3.processors.PublishProcessor
import io.reactivex.rxjava3.schedulers.Schedulers
import io.realm.RealmList
import java.util.LinkedList
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.ThreadPoolExecutor
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicBoolean

/**
 * The interactor performs every poll request and also supplies the database root that the realtime
 * references are built from.
 */
class PollingListFragmentPresenterImpl(val eventInteractor: EventInteractor) : BaseListFragmentPresenterImpl<Poll, PollingListFragmentView>(), PollingListFragmentPresenter {
    /**
     * Set by startPolling. Until eventId and componentId are set, votePoll only logs and refresh
     * does only the base refresh; each event handler ignores events while its own id is null.
     */
    private var eventId: Long? = null
    private var componentId: Long? = null
    private var sessionId: Long? = null
    private var liveStreamId: Long? = null
    /**
     * The realtime references currently listened to. releaseDatabaseReferences removes their
     * listeners and nulls them, so a repeated release does nothing and each observePolls starts
     * with none.
     */
    private var pollReference: DatabaseReference? = null
    private var pollResultReference: DatabaseReference? = null
    private var started = false

    /**
     * Hot stream fed by drainQueue and read by the batching pipeline set up in observePolls; a
     * poll emitted while no pipeline is subscribed reaches no one.
     */
    private var pollProcessor: PublishProcessor<Poll> = PublishProcessor.create()

    /**
     * True while a drain task is running or was started without delay. enqueueUpdate reads it to
     * decide whether to cancel the pending task and start a new one.
     */
    private val executing = AtomicBoolean()
    /**
     * Holds only the drain task, so clearing it cancels a pending delayed drain. attachView
     * registers this composite through addDisposable, so it is disposed together with the base
     * class's disposables.
     */
    private val disposables = CompositeDisposable()
    /**
     * Each pool has one thread, so queue drains run strictly one after another, and result merging
     * runs apart from them on its own single thread. Each thread ends after 60 s idle, so a closed
     * polling screen leaves none behind.
     */
    private val updateExecutor = ThreadPoolExecutor(1, 1, 60L, TimeUnit.SECONDS, LinkedBlockingQueue()).apply { allowCoreThreadTimeOut(true) }
    private val resultExecutor = ThreadPoolExecutor(1, 1, 60L, TimeUnit.SECONDS, LinkedBlockingQueue()).apply { allowCoreThreadTimeOut(true) }
    /**
     * Shared by the event handlers and the drain thread and guarded by the presenter's lock. push
     * adds at the head and pollLast takes from the tail, so polls leave in the order they arrived.
     */
    private val pendingPolls = LinkedList<Poll>()

    private fun addTaskDisposable(disposable: Disposable) {
        disposables.add(disposable)
    }

    private fun clearDisposables() {
        disposables.clear()
    }

    /**
     * Builds the drain task. Without delay, executing is set at once and draining starts on
     * updateExecutor. With delay, a 500 ms timer runs first and executing stays false until
     * drainQueue begins, so each enqueueUpdate in that window clears this task and starts a fresh
     * timer; a burst of updates therefore drains 500 ms after the last one. In both cases
     * executing returns to false when the task completes or fails.
     */
    @Synchronized
    private fun executeTask(isDelayed: Boolean): Disposable {
        Logger.debug(tag, "executeTask() called with: isDelayed = $isDelayed")
        if (!isDelayed) {
            executing.set(true)
        }
        return (if (isDelayed) Completable.timer(
                500, TimeUnit.MILLISECONDS,
                Schedulers.from(updateExecutor)
            ) else Completable.complete())
            .subscribeOn(Schedulers.from(updateExecutor))
            .observeOn(Schedulers.from(updateExecutor))
            .andThen(Completable.create { emitter -> drainQueue(emitter) })
            .subscribeWith(object : FrameCompletableObserver() {

                override fun onComplete() {
                    super.onComplete()
                    executing.set(false)
                }

                override fun onError(e: Throwable) {
                    super.onError(e)
                    executing.set(false)
                }
            })
    }

    /**
     * Runs on the update thread and hands queued polls to pollProcessor until the queue is empty,
     * including polls added while it runs. The lock is held only around each pollLast, so handlers
     * can keep enqueueing while the processor's downstream handles an item.
     */
    private fun drainQueue(emitter: CompletableEmitter) {
        executing.set(true)
        var poll = synchronized(this) { pendingPolls.pollLast() }
        while (poll != null) {
            pollProcessor.onNext(poll)
            poll = synchronized(this) { pendingPolls.pollLast() }
        }
        emitter.onComplete()
    }

    /**
     * Both error helpers below route through here, so every error message is followed by
     * removeSelfDelayed.
     */
    @Synchronized
    private fun showMessage(@StringRes msgResId: Int) {
        view.showMessage(msgResId)
        removeSelfDelayed()
    }

    @Synchronized
    private fun showLoadError() {
        showMessage(R.string.error_polling_failed)
    }

    @Synchronized
    private fun showEventEndedError() {
        showMessage(R.string.error_polling_unavailable)
    }

    /**
     * Called after each successful load in startPolling. It drops existing realtime listeners
     * first so that a reload does not stack a second pair on the same paths. The pipeline closes a
     * buffer each time window opens a new one, which happens every 300 ms or after 100 polls, and
     * empty buffers are dropped. The two listeners set up afterwards post UpdatePollEvent, which
     * comes back through handleUpdatePollEvent and enqueueUpdate.
     */
    @Synchronized
    private fun observePolls(eventId: Long, componentId: Long, serverTime: Long) {
        //release pre-references if exist
        releaseDatabaseReferences()

        //observe poll processor
        addDisposable(pollProcessor.toObservable()
            .publish { sharedFlowable -> sharedFlowable.buffer(sharedFlowable.window(300, TimeUnit.MILLISECONDS, 100)) }
            .filter { getPolls -> getPolls.isNotEmpty() }
            .concatWith(Completable.timer(200, TimeUnit.MILLISECONDS, Schedulers.from(resultExecutor)))
            .flatMap { getPolls ->
                val updateHolder = UpdateHolder()
                // A later update for the same id replaces an earlier one but keeps the earlier
                // one's position, so a batch of A add, B add, A result becomes A result followed
                // by B add.
                for (poll in getPolls) {
                    updateHolder.updates[poll.id] = poll
                }
                Observable.just(updateHolder)
            }
            .observeOn(AndroidSchedulers.mainThread())
            .flatMap { updateHolder -> mergeUpdates(updateHolder) }
            .subscribeOn(Schedulers.from(resultExecutor))
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(Consumer { result ->
                result.resultList?.let { resultList -> view.setItems(resultList) }
            }, Consumer { throwable ->
                Log.e(tag, "observeMessages: messagePublisher: ", throwable)
                // Any error in batching or merging ends this pipeline and shows the load error
                // message.
                showLoadError()
            }))

        //setup poll real time listeners
        val session = SessionManager.getCurrentUser()
        // Built from the stored ids; sessionId and liveStreamId may both be null here.
        pollReference = PollingHelper.pollingReference(
            eventInteractor.firebaseReference,
            eventId,
            componentId,
            sessionId,
            liveStreamId
        )
        pollReference?.let { reference ->
            RealTimeManager.setUserBoardToLocal(reference, serverTime, session.id)

            // Listening on each reference starts 700 ms after setup, on the main thread.
            addDisposable(Completable.timer(700, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .andThen(RealTimeManager.subscribe(reference, Poll::class.java,
                    object : OnAsyncGetter<Completable, RealTime> {
                        // This callback reloads the whole list through refresh on the main thread,
                        // then keeps the returned Completable open for another 5 s. refresh runs
                        // startPolling again, which on success calls observePolls and replaces
                        // these listeners.
                        override fun validate(input: RealTime): Completable {
                            return Completable.fromCallable {
                                refresh()
                            }
                                .subscribeOn(AndroidSchedulers.mainThread())
                                .andThen(Completable.timer(5000, TimeUnit.MILLISECONDS, Schedulers.io()))
                        }
                    },
                    object : OnAsyncGetter<Completable, RealTime> {

                        // This callback reloads the single poll named by input.id together with
                        // all of the user's answers, running both requests in parallel through
                        // Singles.zip.
                        override fun validate(input: RealTime): Completable {
                            val requestPolSingle = eventInteractor.fetchPollVotes(
                                eventId,
                                componentId,
                                sessionId,
                                liveStreamId,
                                input.id
                            )
                            val requestPollAnswersSingle = eventInteractor.fetchPollAnswers(
                                eventId,
                                componentId,
                                sessionId,
                                liveStreamId
                            )
                            return Singles.zip(requestPolSingle, requestPollAnswersSingle)
                                .observeOn(Schedulers.computation())
                                .flatMapCompletable { tuple ->
                                    val poll = tuple.component1().poll
                                    val pollAnswersResponse = tuple.component2()
                                    Logger.debug(
                                        tag,
                                        "single poll and answers responses received with: poll = $poll and pollAnswersResponse = $pollAnswersResponse"
                                    )
                                    // A missing poll in the response becomes a removal: an id-only
                                    // Poll marked delete, which mergeUpdates drops from the list.
                                    val updatePollEvent = if (poll == null) {
                                        val nullPoll = Poll(input.id)
                                        nullPoll.updateType = "delete"
                                        UpdatePollEvent(nullPoll, true)
                                    } else {
                                        // Otherwise the poll is treated as a full replacement,
                                        // with its options and results merged and its answered
                                        // option taken from each answer whose pollId matches.
                                        poll.updateType = "addUpdate"
                                        poll.mergeOptionsAndResults()
                                        for (answer in pollAnswersResponse.answers) {
                                            if (answer.pollId == poll.id) {
                                                poll.setAnsweredOption(answer.optionId)
                                            }
                                        }
                                        UpdatePollEvent(poll)
                                    }
                                    // Posting on the event bus instead of enqueueing directly
                                    // sends the poll through handleUpdatePollEvent, which
                                    // reapplies the update type from the event's removed flag.
                                    eventBus.post(updatePollEvent)
                                    Completable.complete()
                                }
                        }
                    }, session.id, false
                )).subscribeWith(FrameCompletableObserver()))
        }

        //setup poll result real time listeners
        pollResultReference = PollingHelper.pollResultsReference(
            eventInteractor.firebaseReference,
            eventId,
            componentId,
            sessionId,
            liveStreamId
        )
        pollResultReference?.let { reference ->
            RealTimeManager.setUserBoardToLocal(reference, serverTime, session.id)

            addDisposable(
                Completable.timer(700, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread())
                    .observeOn(AndroidSchedulers.mainThread())
                    .andThen(RealTimeManager.subscribeTyped(
                        reference,
                        Poll::class.java,
                        PollResultRealtime::class.java,
                        null, object : OnAsyncGetter<Completable, PollResultRealtime> {
                            // A result change carries only an id and results, so it becomes an
                            // id-only Poll marked resultUpdate. mergeUpdates then copies just the
                            // results onto the existing item and keeps its answered option.
                            override fun validate(pollResultRealtime: PollResultRealtime): Completable {
                                return Completable.fromCallable {
                                    val poll = Poll(pollResultRealtime.id)
                                    poll.updateType = "resultUpdate"
                                    poll.results = RealmList()
                                    poll.results.addAll(pollResultRealtime.results)
                                    eventBus.post(UpdatePollEvent(poll))
                                }
                            }

                        }, session.id, false
                    )).subscribeWith(FrameCompletableObserver()))
        }

        started = true
    }

    /**
     * Queues a poll and, when no drain is active, replaces any pending task. With initialLoad
     * true, the default used by the event bus path, the 500 ms delay applies unless the queue now
     * holds 50 or more polls, in which case draining starts at once. votePoll passes false so its
     * own result applies without delay.
     */
    @Synchronized
    private fun enqueueUpdate(poll: Poll, initialLoad: Boolean = true) {
        if (!executing.get()) {
            clearDisposables()
        }

        //add poll to the update queue
        pendingPolls.push(poll)

        //start a task if none is running
        if (!executing.get()) {
            addTaskDisposable(executeTask(initialLoad && pendingPolls.size < 50))
        }

    }

    /**
     * Synchronized because observePolls, resetListState and detachView all call it, and the last
     * two hold no lock of their own.
     */
    @Synchronized
    private fun releaseDatabaseReferences() {
        pollReference?.let { reference -> RealTimeManager.removeListenerInternal(reference, true) }
        pollReference = null
        pollResultReference?.let { reference -> RealTimeManager.removeListenerInternal(reference, true) }
        pollResultReference = null
    }

    /**
     * Besides the base reset, this stops realtime listening and cancels list operations and any
     * pending drain task.
     */
    override fun resetListState() {
        super.resetListState()

        releaseDatabaseReferences()
        clearListOperationsDisposable()
        clearDisposables()
    }

    /**
     * The drain task is cancelled and the realtime listeners are removed before the base class
     * detaches the view.
     */
    override fun detachView(isRestart: Boolean) {
        clearDisposables()
        releaseDatabaseReferences()
        super.detachView(isRestart)
    }

    override fun attachView(view: PollingListFragmentView, disposables: CompositeDisposable) {
        super.attachView(view, disposables)
        addDisposable(this@PollingListFragmentPresenterImpl.disposables)
    }

    /**
     * Shows the ended message when the polled component is removed or hidden; events for other
     * components are ignored.
     */
    @Synchronized
    @Subscribe
    internal fun handleUpdateComponentEvent(updateComponentEvent: UpdateComponentEvent) {
        if (componentId != null) {
            val componentId = componentId!!
            val component = updateComponentEvent.`object`
            if (component != null && componentId == component.id && (updateComponentEvent.isRemoved || component.isHidden)) {
                showEventEndedError()
            }
        }
    }

    /**
     * Shows the ended message when the polled live stream is removed or its isPollActive is false.
     */
    @Synchronized
    @Subscribe
    internal fun handleUpdateLiveStreamEvent(updateLiveStreamEvent: UpdateLiveStreamEvent) {
        if (liveStreamId != null) {
            val liveStreamId = liveStreamId!!
            val liveStream = updateLiveStreamEvent.`object`
            if (liveStream != null && liveStreamId == liveStream.id && (updateLiveStreamEvent.isRemoved || !liveStream.isPollActive)) {
                showEventEndedError()
            }
        }
    }

    /**
     * Entry point for every poll update posted on the event bus. A resultUpdate keeps its type;
     * any other poll becomes delete when the event is flagged removed and addUpdate otherwise.
     */
    @Synchronized
    @Subscribe
    internal fun handleUpdatePollEvent(updatePollEvent: UpdatePollEvent) {
        val poll = updatePollEvent.`object`
        if (poll != null) {
            if ("resultUpdate" != poll.updateType) {
                poll.updateType = if (updatePollEvent.isRemoved) "delete" else "addUpdate"
            }
            enqueueUpdate(poll)
        }
    }

    /**
     * Shows the ended message when the polled session is removed or its isPollActive is false.
     */
    @Synchronized
    @Subscribe
    internal fun handleUpdateSessionEvent(updateSessionEvent: UpdateSessionEvent) {
        if (sessionId != null) {
            val sessionId = sessionId!!
            val session = updateSessionEvent.`object`
            if (session != null && sessionId == session.id && (updateSessionEvent.isRemoved || !session.isPollActive)) {
                showEventEndedError()
            }
        }
    }

    /**
     * Loads all polls and the user's answers in parallel and merges them on a computation thread.
     * It then shows the list and, only after that, starts realtime listening with the current
     * server time in seconds. refresh uses this same path to reload.
     */
    override fun startPolling(eventId: Long, componentId: Long, sessionId: Long?, liveStreamId: Long?) {
        Logger.debug(
            tag,
            "initPollingList() called with: eventId = $eventId, componentId = $componentId, sessionId = $sessionId, liveStreamId = $liveStreamId"
        )

        this.eventId = eventId
        this.componentId = componentId
        this.sessionId = sessionId
        this.liveStreamId = liveStreamId

        val requestPollsSingle = eventInteractor.fetchPolls(eventId, componentId, sessionId, liveStreamId)
        val requestPollAnswersSingle = eventInteractor.fetchPollAnswers(eventId, componentId, sessionId, liveStreamId)
        addDisposable(Singles.zip(requestPollsSingle, requestPollAnswersSingle)
            .observeOn(Schedulers.computation())
            .flatMap { tuple ->
                val pollsResponse = tuple.component1()
                val pollAnswersResponse = tuple.component2()
                for (poll in pollsResponse.polls) {
                    poll.mergeOptionsAndResults()
                }
                // associateBy keeps the last poll for a duplicated id and first-seen order, which
                // becomes the initial list order.
                val pollsMap = pollsResponse.polls.associateBy { poll -> poll.id }
                for (answer in pollAnswersResponse.answers) {
                    // Answers for polls that are not in this response are skipped.
                    val poll = pollsMap[answer.pollId]
                    if (poll != null) {
                        poll.setAnsweredOption(answer.optionId)
                    }
                }

                Single.just(ArrayList(pollsMap.values))
            }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeWith(object : WorkerDisposableSingleObserver<ArrayList<Poll>>(view, true, false) {
                override fun onSuccess(polls: ArrayList<Poll>) {
                    super.onSuccess(polls)

                    // A copy of the merged list is handed to the view.
                    this@PollingListFragmentPresenterImpl.view?.setItems(ArrayList(polls))
                    //observePolls
                    observePolls(eventId, componentId, ChatHelper.getServerTimeSeconds())
                }

                override fun onError(e: Throwable) {
                    super.onError(e)
                    showLoadError()
                }
            }))
    }

    /**
     * Marks the poll ongoing and redraws it at once, then sends a request with the chosen option
     * id. The poll returned by the server is marked resultUpdate in state sent and enqueued
     * without delay, which sends it down the user-vote branch of mergeUpdates.
     */
    override fun votePoll(poll: Poll, option: PollOption) {
        val eventId = eventId
        val componentId = componentId
        if (eventId != null && componentId != null) {
            poll.pollState = "ongoing"
            view.updateItem(poll, false)
            addDisposable(eventInteractor.fetchPoll(
                eventId,
                componentId,
                sessionId,
                liveStreamId,
                poll.id,
                option.id
            )
                .subscribeWith(object : FrameSingleObserver<PollResponse>() {
                    override fun onSuccess(pollResponse: PollResponse) {
                        super.onSuccess(pollResponse)
                        Logger.debug(tag, "onSuccess() called with: pollResponse = $pollResponse")
                        pollResponse.poll?.let { poll ->
                            poll.mergeOptionsAndResults()
                            poll.setAnsweredOption(option.id)
                            poll.updateType = "resultUpdate"
                            poll.pollState = "sent"
                            enqueueUpdate(poll, false)
                        }
                    }

                    override fun onError(e: Throwable) {
                        super.onError(e)
                        showLoadError()
                    }
                }))
        } else {
            Logger.warning(tag, "submitAnswer() called with problem eventId: " + eventId + ", componentId: " + componentId)
        }
    }

    /**
     * Reloads only after startPolling has stored both ids; otherwise only the base refresh runs.
     */
    override fun refresh() {
        super.refresh()

        val eventId = eventId
        val componentId = componentId
        if (eventId != null && componentId != null) {
            startPolling(eventId, componentId, sessionId, liveStreamId)
        }
    }

    /**
     * A null resultList means there is nothing to show, and the subscriber in observePolls leaves
     * the view unchanged.
     */
    private class ResultHolder(val resultList: ArrayList<Poll>? = null)

    /**
     * Runs on the main thread because it reads view.getPolls(). It indexes the current items by id
     * in their current order, applies each update by its type, and returns the whole list sorted.
     * An update with any other type leaves the list as it is, and an empty holder yields a holder
     * with no list.
     */
    private fun mergeUpdates(updateHolder: UpdateHolder): Observable<ResultHolder> {
        //iterate all new items to complete the new items
        val realTimeQueueList = updateHolder.updates
        Logger.debug(tag, "observeMessages: realTimeQueueList size: ${realTimeQueueList.size}")
        if (realTimeQueueList.isNotEmpty()) {

            //index the current items by id
            val allItems = view.getPolls()
            val allItemsMap = LinkedHashMap<Long, Poll>()
            for (poll in allItems) {
                allItemsMap[poll.id] = poll
            }

            //start iteration
            for (update in realTimeQueueList.values) {
                when (update.updateType) {
                    "delete" -> {
                        allItemsMap.remove(update.id)
                    }
                    "addUpdate" -> {
                        // addUpdate replaces the item but keeps the answer already shown for it,
                        // overriding any answered option on the update; an id not yet in the list
                        // is added.
                        allItemsMap[update.id]?.let { currentPoll ->
                            currentPoll.getAnsweredOption()?.let { option ->
                                update.setAnsweredOption(option.id)
                            }
                        }
                        allItemsMap[update.id] = update
                    }
                    "resultUpdate" -> {
                        // A sent state marks the user's own vote from votePoll. Results are taken
                        // only when they carry more votes than the shown item, so 11 against 10
                        // replaces them while 10 against 10 keeps the current ones. State and
                        // answer are always copied, and when the poll shares results, every
                        // option's selection is switched off. An id not in the list is ignored.
                        if ("sent" == update.pollState) {    //user update
                            allItemsMap[update.id]?.let { poll ->
                                if (update.getTotalVotes() > poll.getTotalVotes()) {
                                    //merge new results for the current poll
                                    poll.results = update.results
                                    //merge updated results with options for the current poll
                                    allItemsMap[update.id]?.mergeOptionsAndResults()
                                }
                                poll.pollState = update.pollState
                                poll.setAnsweredOption(update.getAnsweredOption()?.id)
                                if (poll.isShareResults) {
                                    for (pollOption in poll.options) {
                                        pollOption.setSelectionActive(false)
                                    }
                                }
                            }
                        } else {    //realtime database result update
                            // Realtime results replace the matching item's results, which are then
                            // remerged with its options. The answered option is read first and set
                            // again afterwards, because the remerge could otherwise lose it. An id
                            // not in the list is ignored.
                            val answeredOptionId = allItemsMap[update.id]?.getAnsweredOption()?.id
                            //merge new results for the current poll
                            allItemsMap[update.id]?.results = update.results
                            //merge updated results with options for the current poll
                            allItemsMap[update.id]?.mergeOptionsAndResults()
                            answeredOptionId?.let { optionId -> allItemsMap[update.id]?.setAnsweredOption(optionId) }
                        }
                    }
                }
            }

            //sort all polls
            val resultList = ArrayList<Poll>()
            resultList.addAll(allItemsMap.values)
            // Poll's own comparison decides the order, so after every merge the list order comes
            // from that and not from arrival order.
            resultList.sortDescending()

            return Observable.just(ResultHolder(resultList))
        }
        return Observable.just(ResultHolder())
    }

    /**
     * Keyed by poll id with insertion order kept; observePolls fills one per batch.
     */
    internal class UpdateHolder {
        val updates = LinkedHashMap<Long, Poll>()
    }

}
