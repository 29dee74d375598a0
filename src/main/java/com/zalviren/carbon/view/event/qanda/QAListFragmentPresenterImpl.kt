/*
 * Presents and maintains the question list of a Q&A component. loadQuestions fetches three things
 * in parallel: the first page, the full question set and the Q&A items. It then starts realtime
 * database listeners, and these and the event-bus handlers keep the list current. Single-question
 * changes from later pages, sent questions and realtime updates are tagged "addUpdate" or "delete"
 * and queued in pendingQuestions. They are drained on one task thread into questionPublisher, and
 * observeQA's pipeline batches them, merges them into the view's current list by id and sorts the
 * result before setItems. loadQuestions must run first: it stores the ids the other calls check,
 * and only its success starts observation, which sendQuestion requires. Many methods lock on the
 * presenter, so the queue, the pagination state and the task flag change under one monitor.
 */
package com.zalviren.carbon.view.event.qanda

import android.util.Log
import androidx.annotation.StringRes
import com.zalviren.carbon.R
import com.zalviren.carbon.model.entity.Question
import com.zalviren.carbon.model.entity.QuestionAndAnswer
import com.zalviren.carbon.model.entity.jsonapi.LinkJsonApi
import com.zalviren.carbon.model.entity.realtime.RealTime
import com.zalviren.carbon.model.event.UpdateComponentEvent
import com.zalviren.carbon.model.event.UpdateLiveStreamEvent
import com.zalviren.carbon.model.event.UpdateQaItemEvent
import com.zalviren.carbon.model.event.UpdateQuestionEvent
import com.zalviren.carbon.model.event.UpdateSessionEvent
import com.zalviren.carbon.provider.helper.ChatHelper
import com.zalviren.carbon.provider.helper.QAHelper
import com.zalviren.carbon.provider.manager.realtimedatabase.RealTimeManager
import com.zalviren.carbon.provider.manager.session.SessionManager
import com.zalviren.carbon.provider.network.interactor.event.EventInteractor
import com.google.common.eventbus.Subscribe
import com.google.firebase.database.DatabaseReference
import com.drarerex.frame.provider.helper.Logger
import com.drarerex.frame.provider.utils.ListUtils
import com.drarerex.frame.provider.utils.TextUtilsFrame
import com.drarerex.frame.provider.widget.FrameCompletableObserver
import com.drarerex.frame.provider.widget.OnAsyncGetter
import com.drarerex.frame.provider.widget.WorkerDisposableSingleObserver
import com.drarerex.frame.view.base.BasePresenterImpl
import com.drarerex.frame.view.fragment.list.BaseListFragmentPresenterImpl
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.kotlin.Singles
import io.reactivex.rxjava3.processors.PublishProcessor
import io.reactivex.rxjava3.schedulers.Schedulers
import java.util.LinkedList
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicBoolean

class QAListFragmentPresenterImpl(
    val eventInteractor: EventInteractor,
) : BaseListFragmentPresenterImpl<Question, QAListFragmentView>(),
    QAListFragmentPresenter {

    /**
     * Set by loadQuestions. While eventId or componentId is null, refresh does nothing,
     * sendQuestion returns false and loadMore2 ends pagination.
     */
    private var eventId: Long? = null
    private var componentId: Long? = null
    /**
     * May stay null. It is passed to every fetch as it is, and handleUpdateSessionEvent ignores
     * events while it is null.
     */
    private var sessionId: Long? = null
    /**
     * May stay null, and handleUpdateLiveStreamEvent ignores events while it is.
     */
    private var liveStreamId: Long? = null
    /**
     * Set by observeQA. handleUpdateQaItemEvent reacts only to events for this id.
     */
    private var qaItemId: Long? = null
    /**
     * Kept so stopObserving can remove the listener. It is null whenever no question list listener
     * is active.
     */
    private var questionListReference: DatabaseReference? = null
    private var qaItemReference: DatabaseReference? = null
    /**
     * Set true once observeQA has started both listeners. sendQuestion refuses to post until then.
     */
    private var observing: Boolean = false
    /**
     * Next page link from the latest pagination result, or null once the end is reached. loadMore2
     * passes the current value to fetchQuestionPage.
     */
    private var nextLink: String? = null
    /**
     * observeQA disposes this before subscribing again, so only one merge pipeline consumes the
     * publisher.
     */
    private var publisherDisposable: Disposable? = null
    /**
     * Carries queued question updates from flush, on the task thread, to the merge pipeline built
     * in observeQA.
     */
    private lateinit var questionPublisher: PublishProcessor<Question>
    /**
     * True while a flush is draining or an undelayed flush is pending. enqueueQuestion starts a
     * new task only when it is false.
     */
    private val taskRunning = AtomicBoolean()
    /**
     * Holds the flush task subscriptions. Clearing it cancels a delayed flush that is still
     * waiting.
     */
    private val disposables = CompositeDisposable()
    /**
     * push adds at the head and pollLast removes from the tail, so questions leave in the order
     * they arrived.
     */
    private val pendingQuestions = LinkedList<Question>()
    /**
     * A single thread that runs the merge pipeline's subscription and its 200 ms completion timer.
     */
    private val publisherExecutor: ExecutorService = Executors.newFixedThreadPool(1)
    /**
     * Questions from fetchQuestions that are not yet in a shown page. handlePagination moves them
     * into pages as their updatedAt allows and appends the rest once the last page is reached.
     */
    private val waitingQuestions = ArrayList<Question>()

    init {
        questionPublisher = PublishProcessor.create()
    }

    private fun addTaskDisposable(disposable: Disposable) {
        disposables.add(disposable)
    }

    /**
     * Disposes every task inside but keeps the container usable, because attachView registered
     * this same container with the base presenter.
     */
    private fun clearDisposables() {
        disposables.clear()
    }

    /**
     * A single thread runs both the 500 ms wait and the drain, so two flushes never run at the
     * same time.
     */
    private val taskExecutor: ExecutorService = Executors.newFixedThreadPool(1)

    /**
     * Starts one flush, after 500 ms when isDelayed is true. An undelayed task marks taskRunning
     * at once. A delayed one leaves it false until flush starts, so an enqueue during the wait
     * clears disposables, cancels this timer and starts a new task. The flag returns to false when
     * the drain finds the queue empty, or when the task completes or fails.
     */
    @Synchronized
    private fun executeTask4(isDelayed: Boolean): Disposable {
        Logger.debug(tag, "executeTask() called with: isDelayed = $isDelayed")
        if (!isDelayed) {
            taskRunning.set(true)
        }
        return dispose(isDelayed)
            .andThen(flush())
            .subscribeWith(object : FrameCompletableObserver() {
                override fun onComplete() {
                    super.onComplete()
                    taskRunning.set(false)
                }

                override fun onError(e: Throwable) {
                    super.onError(e)
                    taskRunning.set(false)
                }
            })
    }

    /**
     * The returned wait is either a 500 ms timer or an immediate completion. Both are delivered on
     * taskExecutor, so the following flush runs on that thread.
     */
    private fun dispose(isDelayed: Boolean): Completable {
        val completable = if (isDelayed) {
            Completable.timer(500L, TimeUnit.MILLISECONDS, Schedulers.from(taskExecutor))
        } else {
            Completable.complete()
        }
        return completable
            .subscribeOn(Schedulers.from(taskExecutor))
            .observeOn(Schedulers.from(taskExecutor))
    }

    // Drains the queued questions into the publisher in arrival order.
    private fun flush() = Completable.fromCallable {
        // Marks the task running during the drain, because a delayed task reaches this point with
        // the flag still false. pollPendingQuestion clears it again when the queue empties.
        this@QAListFragmentPresenterImpl.taskRunning.set(true)
        var pendingQuestion = pollPendingQuestion()
        while (pendingQuestion != null) {
            // Questions go out one at a time; grouping into batches happens downstream in
            // observeQA.
            questionPublisher.onNext(pendingQuestion)
            pendingQuestion = pollPendingQuestion()
        }
    }

    /**
     * An empty queue ends the drain under the same lock as the enqueue, so a question queued right
     * after it starts a new flush instead of waiting in the queue.
     */
    private fun pollPendingQuestion(): Question? = synchronized(this) {
        pendingQuestions.pollLast().also { if (it == null) taskRunning.set(false) }
    }

    @Synchronized
    private fun getNextLinkValue(): String? {
        return nextLink
    }

    /**
     * Merges waiting questions into a fetched page, in place, and stores the next link. Suppose
     * the page's last item has updatedAt 100 and the waiting questions have updatedAt 120, 100 and
     * 90. Then 120 and 100 join the page, 90 stays waiting, and the page is sorted by Question's
     * own ordering. When the new next link is null or empty, the list is marked ended and every
     * remaining waiting question is appended and sorted in, so none is left out.
     */
    @Synchronized
    private fun handlePagination(inputLiveQuestionList: ArrayList<Question>, linkJsonApi: LinkJsonApi?) {
        Logger.debug(tag, "handlePagination() called with: inputLiveQuestionList.size = ${inputLiveQuestionList.size}, linkJsonApi = $linkJsonApi")
        if (ListUtils.isNotEmpty(inputLiveQuestionList)) {
            try {
                // The cut-off is the last item in the order the server returned the page.
                val lastUpdateAt = inputLiveQuestionList[inputLiveQuestionList.size - 1].updatedAt
                if (ListUtils.isNotEmpty(waitingQuestions)) {
                    // Waiting questions that belong to this page move into it.
                    for (question in ArrayList(waitingQuestions)) {
                        if (question.updatedAt >= lastUpdateAt) {
                            waitingQuestions.remove(question)
                            inputLiveQuestionList.add(question)
                        }
                    }
                    inputLiveQuestionList.sort()
                }
            } catch (e: Exception) {
                // A failure here is only logged, and the page keeps what was merged so far, so the
                // next link is still stored below.
                Log.e(tag, "handlePagination: ", e)
            }
        }
        setNextLink(linkJsonApi?.next)
        if (!TextUtilsFrame.isNotEmpty(getNextLinkValue())) {
            setEndReached(true)
            setNextLink(null)
            if (ListUtils.isNotEmpty(waitingQuestions)) {
                inputLiveQuestionList.addAll(waitingQuestions)
                waitingQuestions.clear()
                inputLiveQuestionList.sort()
            }
        }
    }

    @Synchronized
    private fun showMessage(@StringRes messageRes: Int) {
        view.showMessage(messageRes)
        removeSelfDelayed()
    }

    @Synchronized
    private fun showLoadError() {
        return showMessage(R.string.v1)
    }

    @Synchronized
    private fun showUnavailable() {
        return showMessage(R.string.R3)
    }

    /**
     * Replaces any earlier observation by first dropping both listeners. Only when a Q&A item id
     * is given does it start the merge pipeline and the two realtime listeners and set observing.
     * With a null id, qaItemId becomes null and nothing is observed.
     */
    @Synchronized
    private fun observeQA(eventId: Long, componentId: Long, qaItemId: Long?, timeMillis: Long) {
        stopObserving()
        this.qaItemId = qaItemId
        if (qaItemId != null) {
            // Disposing the old pipeline first keeps two subscribers from applying the same
            // updates twice.
            publisherDisposable?.dispose()
            // Batches queued question updates and merges them into the displayed list.
            addDisposable(
                questionPublisher
                    .toObservable()
                    .publish { stream -> stream.buffer(stream.window(300L, TimeUnit.MILLISECONDS, 100L)) }
                    .filter { list -> list.isNotEmpty() }
                    .concatWith(Completable.timer(200L, TimeUnit.MILLISECONDS, Schedulers.from(publisherExecutor)))
                    .flatMap { stepList ->
                        val updateHolder = UpdateHolder()
                        // A batch is whatever was published between two window openings, which
                        // come every 300 ms or after 100 questions. A later update for the same id
                        // replaces the earlier one, so an add followed by a delete of one id in
                        // the same batch just removes it.
                        val updateMap = updateHolder.updateMap
                        for (question in stepList) {
                            updateMap[question.id] = question
                        }
                        return@flatMap Observable.just(updateHolder)
                    }
                    .flatMap { updateHolder ->
                        val realtimeUpdateMap = updateHolder.updateMap
                        Logger.debug(tag, "observeMessages: realtimeUpdateMap size: ${realtimeUpdateMap.size}")
                        if (realtimeUpdateMap.isNotEmpty()) {
                            // The view's current list is the base. Updates replace or remove
                            // entries by id, and questions without an update stay as they are.
                            val currentQuestions = view.getQuestions()
                            val questionMap = LinkedHashMap<Long, Question>()
                            for (question in currentQuestions) {
                                questionMap[question.id] = question
                            }
                            for ((questionId, question) in realtimeUpdateMap) {
                                // Any other updateType leaves the entry unchanged.
                                when (question.updateType) {
                                    "addUpdate" -> questionMap[questionId] = question
                                    "delete" -> questionMap.remove(questionId)
                                }
                            }
                            val resultList = ArrayList<Question>()
                            for ((_, question) in questionMap) {
                                resultList.add(question)
                            }
                            // Sorting by Question's ordering makes the shown order independent of
                            // the order in which updates arrived.
                            resultList.sort()
                            return@flatMap Observable.just(ResultHolder(resultList))
                        }
                        return@flatMap Observable.just(ResultHolder())
                    }
                    .subscribeOn(Schedulers.from(publisherExecutor))
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(
                        { resultHolder ->
                            val questions = resultHolder.questions
                            // A holder with null questions means the view list is left untouched.
                            if (questions != null) {
                                view.setItems(questions)
                            }
                        },
                        { error ->
                            Log.e(tag, "observeMessages: messagePublisher: ", error)
                            // An error ends this subscription, so questions published afterwards
                            // are not merged until observeQA builds the pipeline again.
                            showLoadError()
                        }
                    ).also { publisherDisposable = it }
            )
            // The current user's id goes to both listeners and to setUserBoardToLocal.
            val userId = SessionManager.getCurrentUser().id
            observeQaList(eventId, componentId, timeMillis, userId)
            observeQaItem(eventId, componentId, qaItemId, timeMillis, userId)
            observing = true
        }
    }

    /**
     * Listens on the Q&A item node. After a 700 ms wait on the main thread it subscribes, and each
     * callback refetches the Q&A items and posts an UpdateQaItemEvent to the shared event bus,
     * where handleUpdateQaItemEvent subscribes to that type.
     */
    @Synchronized
    private fun observeQaItem(
        eventId: Long, componentId: Long, qaItemId: Long, timeMillis: Long, userId: Long,
    ) {
        qaItemReference = QAHelper.qaReference(
            eventInteractor.getFirebaseReference(),
            eventId,
            qaItemId
        )
        if (qaItemReference != null) {
            RealTimeManager.setUserBoardToLocal(qaItemReference!!, timeMillis, userId)
            addDisposable(
                Completable.timer(700, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread())
                    .andThen(
                        RealTimeManager.subscribe(
                            qaItemReference!!, QuestionAndAnswer::class.java,
                            null,
                            object : OnAsyncGetter<Completable, RealTime> {
                                override fun validate(
                                    input: RealTime
                                ): Completable {
                                    // This is a fallback event holding only the id. It is posted
                                    // when the fetch returns nothing. A failed fetch posts
                                    // nothing, so a listener callback never ends in error.
                                    val updateQaItemEvent = UpdateQaItemEvent(QuestionAndAnswer(input.id), true)
                                    // The fetch is by event and component, not by input.id, and
                                    // its first element is taken as the item.
                                    return eventInteractor.fetchQuestionsAndAnswers(eventId, componentId, sessionId, liveStreamId)
                                        .flatMap { qaItemArray ->
                                            if (ListUtils.isNotEmptyArray(qaItemArray)) {
                                                val qaItem = qaItemArray[0]
                                                if (qaItem != null) {
                                                    return@flatMap Single.just(UpdateQaItemEvent(qaItem))
                                                }
                                            }
                                            return@flatMap Single.just(updateQaItemEvent)
                                        }
                                        .flatMapCompletable { event ->
                                            BasePresenterImpl.getEventBus().post(event)
                                            return@flatMapCompletable Completable.complete()
                                        }
                                        .onErrorComplete()
                                }
                            },
                            userId,
                            false
                        )
                    )
                    .subscribeWith<FrameCompletableObserver>(FrameCompletableObserver()))
        }
    }

    /**
     * Listens on the question list node with two callbacks. The first reloads everything through
     * refresh; on success that ends in observeQA, which removes and recreates both listeners. The
     * second refetches the one question named by input.id and posts an UpdateQuestionEvent, which
     * handleUpdateQuestionEvent queues.
     */
    @Synchronized
    private fun observeQaList(eventId: Long, componentId: Long, timeMillis: Long, userId: Long) {
        questionListReference = QAHelper.qaReferenceFor(
            eventInteractor.getFirebaseReference(),
            eventId,
            componentId,
            sessionId,
            liveStreamId
        )
        if (questionListReference != null) {
            RealTimeManager.setUserBoardToLocal(questionListReference!!, timeMillis, userId)
            addDisposable(
                Completable.timer(700, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread())
                    .andThen(
                        RealTimeManager.subscribe(
                            questionListReference!!, Question::class.java,
                            object : OnAsyncGetter<Completable, RealTime> {
                                override fun validate(
                                    input: RealTime
                                ): Completable {
                                    // refresh runs on the main thread, and the returned
                                    // Completable completes only 5 s after it.
                                    return Completable.fromCallable { refresh() }
                                        .subscribeOn(AndroidSchedulers.mainThread())
                                        .andThen(
                                            Completable.timer(
                                                5000,
                                                TimeUnit.MILLISECONDS,
                                                Schedulers.io()
                                            )
                                        )
                                }
                            },
                            object : OnAsyncGetter<Completable, RealTime> {
                                override fun validate(
                                    input: RealTime
                                ): Completable {
                                    // This default event marks the question deleted. It is posted
                                    // when the fetch returns nothing and also when the fetch
                                    // fails, so either case removes the question from the shown
                                    // list.
                                    val question = Question(input.id)
                                    question.updateType = "delete"
                                    val updateQaItemEvent = UpdateQuestionEvent(question, true)
                                    return eventInteractor.fetchQuestionArray(eventId, componentId, sessionId, liveStreamId, input.id)
                                        .flatMap { questionArray ->
                                            if (ListUtils.isNotEmptyArray(questionArray)) {
                                                val question = questionArray[0]
                                                if (question != null) {
                                                    // handleUpdateQuestionEvent sets updateType again
                                                    // from the event's isRemoved flag.
                                                    question.updateType = "addUpdate"
                                                    return@flatMap Single.just(UpdateQuestionEvent(question))
                                                }
                                            }
                                            return@flatMap Single.just(updateQaItemEvent)
                                        }
                                        .onErrorResumeNext { Single.just(updateQaItemEvent) }
                                        .flatMapCompletable { event ->
                                            BasePresenterImpl.getEventBus().post(event)
                                            return@flatMapCompletable Completable.complete()
                                        }
                                }
                            },
                            userId,
                            false
                        )
                    )
                    .subscribeWith<FrameCompletableObserver>(FrameCompletableObserver()))
        }
    }

    /**
     * Queues one question and starts a flush if none is running. Only realtime updates ask for a
     * delay, and they get it only while fewer than 50 questions are queued. Suppose updates arrive
     * 100 ms apart: each of the first 49 restarts the 500 ms wait, and the one that brings the
     * queue to 50 starts an immediate drain.
     */
    @Synchronized
    private fun enqueueQuestion(question: Question, shouldDelay: Boolean) {
        if (!taskRunning.get()) {
            // Drops finished tasks and any delayed task still waiting; the questions it would have
            // drained remain in the queue for the new task.
            clearDisposables()
        }
        pendingQuestions.push(question)
        if (!taskRunning.get()) {
            val singleLess50 = shouldDelay && pendingQuestions.size < 50L
            addTaskDisposable(executeTask4(singleLess50))
        }
    }

    @Synchronized
    private fun stopObserving() {
        if (questionListReference != null) {
            RealTimeManager.removeListenerInternal(questionListReference!!, true)
        }
        questionListReference = null
        if (qaItemReference != null) {
            RealTimeManager.removeListenerInternal(qaItemReference!!, true)
        }
        qaItemReference = null
    }

    @Synchronized
    override fun resetListState() {
        super.resetListState()
        stopObserving()
        setNextLink(null)
        clearListOperationsDisposable()
        clearDisposables()
    }

    @Synchronized
    private fun setNextLink(nextLink: String?) {
        this.nextLink = nextLink
    }

    /**
     * Cancels flush tasks and removes the listeners before the base class detaches the view.
     */
    override fun detachView(shouldFinish: Boolean) {
        clearDisposables()
        stopObserving()
        super.detachView(shouldFinish)
    }

    /**
     * Fetches the page at the stored next link. Its questions are queued undelayed as addUpdate
     * instead of being set directly, so the merge pipeline adds them to the shown list by id.
     * Questions published while no pipeline is subscribed are dropped by the PublishProcessor.
     * Without event and component ids, pagination is ended instead.
     */
    override fun loadMore2() {
        super.loadMore2()
        if (eventId != null && componentId != null) {
            addDisposable(
                eventInteractor.fetchQuestionPage(eventId!!, componentId!!, sessionId, liveStreamId, getNextLinkValue())
                    .observeOn(Schedulers.computation())
                    .flatMap { paginationHolder ->
                        val saveLiveQandAList = ArrayList(paginationHolder.paginatedData)
                        handlePagination(saveLiveQandAList, paginationHolder.linkJsonApi)
                        return@flatMap Single.just(saveLiveQandAList)
                    }
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeWith<WorkerDisposableSingleObserver<ArrayList<Question>>>(
                        object : WorkerDisposableSingleObserver<ArrayList<Question>>(view, true, false) {
                            override fun onSuccess(questions: ArrayList<Question>) {
                                super.onSuccess(questions)
                                for (question in questions) {
                                    question.updateType = "addUpdate"
                                    enqueueQuestion(question, false)
                                }
                            }

                            override fun onError(t: Throwable) {
                                super.onError(t)
                                // Shown after the base observer's own error handling.
                                view.showErrorRes(R.string.M5)
                            }
                        })
            )
        } else {
            Logger.warning(tag, "loadMore() called with error of eventId: $eventId and componentId: $componentId")
            setEndReached(true)
        }
    }

    /**
     * Returns true once the post has been started, not when it succeeds. It returns false while
     * observation is off or the ids are missing. On success the returned question is queued at
     * once as addUpdate; on failure the typed text is put back in the input.
     */
    override fun sendQuestion(body: String, isAnonymous: Boolean): Boolean {
        if (observing && eventId != null && componentId != null) {
            addDisposable(
                eventInteractor.postQuestion(body, isAnonymous, eventId!!, componentId!!, sessionId, liveStreamId)
                    .subscribeWith<WorkerDisposableSingleObserver<Question>>(
                        object : WorkerDisposableSingleObserver<Question>(view, true) {
                            override fun onSuccess(question: Question) {
                                super.onSuccess(question)
                                question.updateType = "addUpdate"
                                enqueueQuestion(question, false)
                            }

                            override fun onError(t: Throwable) {
                                super.onError(t)
                                this@QAListFragmentPresenterImpl.view.setQuestionText(body)
                            }
                        })
            )
            return true
        }
        return false
    }

    /**
     * Registers the flush task container with the base presenter's subscriptions after the base
     * attach.
     */
    override fun attachView(view: QAListFragmentView, disposable: CompositeDisposable) {
        super.attachView(view, disposable)
        addDisposable(disposables)
    }

    /**
     * Stores the ids and runs the three fetches in parallel; the zip fails if any one of them
     * fails. On success the page becomes the list directly and observation starts at the server
     * time from ChatHelper. With no Q&A item, the load error is shown and observation stays off.
     */
    @Synchronized
    override fun loadQuestions(eventId: Long, componentId: Long, sessionId: Long?, liveStreamId: Long?) {
        this.eventId = eventId
        this.componentId = componentId
        this.sessionId = sessionId
        this.liveStreamId = liveStreamId
        addDisposable(
            Singles.zip(
                eventInteractor.fetchQuestionsPage(eventId, componentId, sessionId, liveStreamId),
                eventInteractor.fetchQuestions(eventId, componentId, sessionId, liveStreamId),
                eventInteractor.fetchQuestionsAndAnswers(eventId, componentId, sessionId, liveStreamId)
            )
                .observeOn(Schedulers.computation())
                .flatMap { objects ->
                    val paginationHolder = objects.first
                    val saveLiveQandAList = ArrayList(paginationHolder.paginatedData)
                    // The full question set replaces the waiting set before handlePagination
                    // merges from it.
                    waitingQuestions.clear()
                    waitingQuestions.addAll(objects.second)
                    handlePagination(saveLiveQandAList, paginationHolder.linkJsonApi)
                    val qaList = objects.third
                    // Only the first Q&A item is used.
                    val qaItem = if (ListUtils.isNotEmptyArray(qaList)) qaList[0] else null
                    return@flatMap Single.just(QaListPageHolder(qaItem, saveLiveQandAList))
                }
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith<WorkerDisposableSingleObserver<QaListPageHolder>>(
                    object : WorkerDisposableSingleObserver<QaListPageHolder>(view, true, false) {
                        override fun onSuccess(qaListPageHolder: QaListPageHolder) {
                            super.onSuccess(qaListPageHolder)
                            val qaItem = qaListPageHolder.questionAndAnswer
                            if (qaItem == null) {
                                showLoadError()
                                return
                            }
                            this@QAListFragmentPresenterImpl.view.setInputVisible(qaItem.isAnonymousEnabled)
                            // Set directly, bypassing the queue, so it replaces whatever the view
                            // showed before.
                            this@QAListFragmentPresenterImpl.view.setItems(qaListPageHolder.questionList)
                            observeQA(eventId, componentId, qaItem.id, ChatHelper.getServerTimeSeconds())
                        }

                        override fun onError(t: Throwable) {
                            super.onError(t)
                            showLoadError()
                        }
                    })
        )
    }

    /**
     * Keyed by question id. A LinkedHashMap keeps an id at its first position while a later put
     * replaces its value.
     */
    internal class UpdateHolder {
        val updateMap: LinkedHashMap<Long, Question> = LinkedHashMap()
    }

    /**
     * Reacts only to the loaded component; its removal or hiding shows the unavailable message.
     */
    @Subscribe
    @Synchronized
    internal fun handleUpdateComponentEvent(updateComponentEvent: UpdateComponentEvent) {
        Logger.debug(tag, "handleUpdateComponentEvent() called with: updateComponentEvent = $updateComponentEvent")
        if (componentId != null) {
            val component = updateComponentEvent.`object`
            if (component != null && componentId == component.id) {
                if (updateComponentEvent.isRemoved || component.isHidden) {
                    showUnavailable()
                }
            }
        }
    }

    /**
     * Ignored when no live stream id was given. Removal of that stream, or its Q&A becoming
     * inactive, shows the unavailable message.
     */
    @Subscribe
    @Synchronized
    internal fun handleUpdateLiveStreamEvent(updateLiveStreamEvent: UpdateLiveStreamEvent) {
        Logger.debug(tag, "handleUpdateLiveStreamEvent() called with: updateLiveStreamEvent = $updateLiveStreamEvent")
        if (liveStreamId != null) {
            val liveStream = updateLiveStreamEvent.`object`
            if (liveStream != null && liveStreamId == liveStream.id) {
                if (updateLiveStreamEvent.isRemoved || !liveStream.isQandAActive) {
                    showUnavailable()
                }
            }
        }
    }

    /**
     * Only for the observed Q&A item. Removal or disabling shows the unavailable message; any
     * other update resets input visibility from isAnonymousEnabled.
     */
    @Subscribe
    @Synchronized
    internal fun handleUpdateQaItemEvent(updateQaItemEvent: UpdateQaItemEvent) {
        Logger.debug(tag, "handleUpdateQaItemEvent() called with: updateQaItemEvent = $updateQaItemEvent")
        if (qaItemId != null) {
            val qaItem = updateQaItemEvent.`object`
            if (qaItem != null && qaItemId == qaItem.id) {
                if (updateQaItemEvent.isRemoved || !qaItem.isEnabled) {
                    showUnavailable()
                } else {
                    view.setInputVisible(qaItem.isAnonymousEnabled)
                }
            }
        }
    }

    /**
     * Accepts every question event without an id check. It tags the question from isRemoved,
     * overriding any tag set by the poster, and queues it with a delay so bursts are drained
     * together.
     */
    @Subscribe
    @Synchronized
    internal fun handleUpdateQuestionEvent(updateQuestionEvent: UpdateQuestionEvent) {
        Logger.debug(tag, "handleUpdateQuestionEvent() called with: updateQuestionEvent = $updateQuestionEvent")
        val questionObject = updateQuestionEvent.`object`
        if (questionObject != null) {
            questionObject.updateType = if (updateQuestionEvent.isRemoved) "delete" else "addUpdate"
            enqueueQuestion(questionObject, true)
        }
    }

    /**
     * Ignored when no session id was given. Removal of that session, or its Q&A becoming inactive,
     * shows the unavailable message.
     */
    @Subscribe
    @Synchronized
    internal fun handleUpdateSessionEvent(updateSessionEvent: UpdateSessionEvent) {
        Logger.debug(tag, "handleUpdateSessionEvent() called with: updateSessionEvent = $updateSessionEvent")
        if (sessionId != null) {
            val session = updateSessionEvent.`object`
            if (session != null && sessionId == session.id) {
                if (updateSessionEvent.isRemoved || !session.isQandAActive) {
                    showUnavailable()
                }
            }
        }
    }

    /**
     * After the base refresh, reloads everything with the stored ids; on success that restarts
     * both listeners. It does nothing before the first loadQuestions.
     */
    @Synchronized
    override fun refresh() {
        super.refresh()
        Logger.debug(tag, "refresh() called")
        if (eventId != null && componentId != null) {
            loadQuestions(eventId!!, componentId!!, sessionId, liveStreamId)
        }
    }

    /**
     * Result of the initial load: the first Q&A item, or null, and the first page with waiting
     * questions merged in.
     */
    private data class QaListPageHolder(val questionAndAnswer: QuestionAndAnswer?, val questionList: ArrayList<Question>)

    /**
     * Null questions tells the subscriber to leave the view list as it is.
     */
    private class ResultHolder(val questions: ArrayList<Question>? = null)
}
