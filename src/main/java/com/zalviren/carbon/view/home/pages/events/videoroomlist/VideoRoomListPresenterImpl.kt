/*
 * Keeps a list of video rooms for one event component in step with a backend fetch and two
 * realtime database listeners. refresh leads to fetchVideoRooms, which shows the fetched list and
 * then starts observeVideoRooms; the listeners turn matching realtime records into
 * UpdateVideoRoomEvent posts on the event bus. handleUpdateVideoRoomEvent queues each posted room
 * in pendingRooms, and executeTask5 drains that queue into roomProcessor on a single-thread
 * executor. The observeVideoRooms pipeline batches those rooms and merges them into the rooms the
 * view already shows, then sorts the result. The executing flag and drainDisposable, guarded by
 * this object's monitor, decide whether a new room restarts the drain delay or joins a drain
 * already running.
 */
package com.zalviren.carbon.view.home.pages.events.videoroomlist

import android.util.Log
import androidx.annotation.StringRes
import com.zalviren.carbon.R
import com.zalviren.carbon.model.entity.User
import com.zalviren.carbon.model.entity.VideoRoom
import com.zalviren.carbon.model.entity.realtime.RealTime
import com.zalviren.carbon.model.entity.realtime.VideoRoomDetailRealtime
import com.zalviren.carbon.model.event.UpdateVideoRoomEvent
import com.zalviren.carbon.model.event.VideoRoomBanNotificationEvent
import com.zalviren.carbon.provider.helper.ChatHelper
import com.zalviren.carbon.provider.helper.VideoRoomHelper
import com.zalviren.carbon.provider.manager.realtimedatabase.RealTimeManager
import com.zalviren.carbon.provider.manager.session.SessionManager
import com.zalviren.carbon.provider.network.interactor.event.EventInteractor
import com.zalviren.carbon.provider.network.interactor.videochat.VideoChatInteractor
import com.zalviren.carbon.view.videochat.VideoChatNestActivity
import com.google.common.eventbus.Subscribe
import com.google.firebase.database.DatabaseReference
import com.drarerex.frame.provider.helper.Logger
import com.drarerex.frame.provider.widget.FrameCompletableObserver
import com.drarerex.frame.provider.widget.FrameSingleObserver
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
import io.reactivex.rxjava3.processors.PublishProcessor
import io.reactivex.rxjava3.schedulers.Schedulers
import java.util.ArrayList
import java.util.LinkedHashMap
import java.util.LinkedList
import java.util.concurrent.Executors
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicBoolean

/**
 * The queue, the listener references and the local disposables are touched from the main thread
 * and two executors, so most methods that change them are synchronized on this instance.
 */
class VideoRoomListPresenterImpl(
    private val eventInteractor: EventInteractor, private val videoChatInteractor: VideoChatInteractor
) : BaseListFragmentPresenterImpl<VideoRoom, VideoRoomListView>(), VideoRoomListPresenter {

    /**
     * Listener references for the room layer and the room detail layer; stopObserving detaches
     * both and sets them back to null.
     */
    private var videoRoomRef: DatabaseReference? = null
    private var videoRoomDetailRef: DatabaseReference? = null

    private var observing = false

    /**
     * Holds the delayed reload and the room drain; attachView registers it with the base
     * presenter, and clearDisposables disposes everything in it.
     */
    private val disposables = CompositeDisposable()

    /**
     * Hot stream fed by the drain; as a PublishProcessor it drops rooms emitted while no pipeline
     * is subscribed.
     */
    private val roomProcessor: PublishProcessor<VideoRoom> = PublishProcessor.create()
    /**
     * True while a drain is scheduled without delay or is running; while it is false, enqueueRoom
     * cancels the waiting drain and starts a new one.
     */
    private val executing = AtomicBoolean()

    /**
     * One thread runs the drain timer and the drain loop, so two drain bodies never run at once.
     */
    private val delayExecutor = Executors.newFixedThreadPool(1)
    /**
     * One thread on which the batching pipeline is subscribed and merges updates.
     */
    private val observerExecutor = Executors.newFixedThreadPool(1)

    /**
     * push adds at the head and pollLast takes from the tail, so rooms leave in arrival order.
     */
    private val pendingRooms = LinkedList<VideoRoom>()

    /**
     * The drain last started by enqueueRoom; removing it from disposables disposes it when a new
     * room arrives before the drain starts.
     */
    private var drainDisposable: Disposable? = null

    /**
     * Clears executing on an empty queue inside the same monitor that enqueueRoom holds, so a room
     * pushed right after the last poll sees executing false and starts a new drain instead of
     * waiting in the queue.
     */
    private fun pollPendingRoom(): VideoRoom? = synchronized(this) {
        pendingRooms.pollLast().also { if (it == null) executing.set(false) }
    }


    private fun addLocalDisposable(disposable: Disposable) {
        disposables.add(disposable)
    }

    private fun clearDisposables() {
        disposables.clear()
    }

    /**
     * Without delay, executing is set at once, so rooms enqueued before the drain starts join it.
     * With delay, executing stays false during the 500 ms wait, so each new room cancels the wait
     * and starts it again. Completion, error and disposal all clear executing.
     */
    @Synchronized
    private fun executeTask5(isDelayed: Boolean): Disposable {
        Logger.debug(tag, "executeTask() called with: isDelayed = $isDelayed")

        if (!isDelayed) {
            executing.set(true)
        }


        return (if (isDelayed) Completable.timer(
            500L, TimeUnit.MILLISECONDS, Schedulers.from(delayExecutor)
        ) else Completable.complete()).subscribeOn(
            Schedulers.from(
                delayExecutor
            )
        ).observeOn(Schedulers.from(delayExecutor)).andThen(Completable.create { emitter ->
            executing.set(true)

            // Emit queued rooms to the processor, oldest first
            var room = pollPendingRoom()

            // Polls until the queue is empty, so rooms pushed while this loop runs are emitted by
            // the same drain.
            while (room != null) {
                roomProcessor.onNext(room)
                room = pollPendingRoom()
            }

            emitter.onComplete()

        }).doOnDispose { executing.set(false) }.subscribeWith(object : FrameCompletableObserver() {


            override fun onComplete() {
                super.onComplete()
                // Clears executing even if the last poll already did, so a finished drain never
                // blocks the next one.
                executing.set(false)
            }


            override fun onError(e: Throwable) {
                super.onError(e)
                executing.set(false)
            }


        })

    }

    /**
     * A record of type 2 becomes a room built from the record's getId and getComponentId, marked
     * delete and posted with the removal flag. Otherwise only a VideoRoomDetailRealtime that
     * carries a room posts that room as addUpdate; any other record posts nothing.
     * handleUpdateVideoRoomEvent later sets updateType again from the removal flag.
     */
    private fun updateVideoRoomFromRealTime(stepRealTime: RealTime): Completable {

        return Single.fromCallable { stepRealTime }.observeOn(Schedulers.computation()).flatMapCompletable { realTime: RealTime ->
            //Video Room update task
            Logger.debug(tag, "video room update task received with: stepRealTime = $realTime")
            if (realTime.getType() == 2) {
                val realtimeVideoRoom = VideoRoom(realTime.getId(), realTime.getComponentId())
                realtimeVideoRoom.updateType = "delete"
                BasePresenterImpl.getEventBus().post(UpdateVideoRoomEvent(realtimeVideoRoom, true))
            } else {
                if (realTime is VideoRoomDetailRealtime) {
                    val videoRoom = realTime.getVideoRoom()
                    if (videoRoom != null) {
                        videoRoom.updateType = "addUpdate"
                        BasePresenterImpl.getEventBus().post(UpdateVideoRoomEvent(videoRoom))
                    }
                }

            }
            Completable.complete()

        }

    }

    /**
     * Shared by the immediate fetch and by the delayed reload.
     */
    private fun getVideoRoomList2(
        eventId: Long, componentId: Long
    ): Single<ArrayList<VideoRoom>> = eventInteractor.fetchVideoRooms(eventId, componentId)

    /**
     * Reloads the whole list 750 ms later on the main thread and replaces the view's items.
     * clearDisposables first disposes every earlier local disposable, so of several calls made
     * within 750 ms only the last one reloads. A waiting room drain is cancelled with them, but
     * its rooms stay in pendingRooms.
     */
    @Synchronized
    private fun loadVideoRooms(
        eventId: Long, componentId: Long
    ) {
        clearDisposables()

        addLocalDisposable(
            Completable.timer(
                750L,
                TimeUnit.MILLISECONDS,
                AndroidSchedulers.mainThread()
            ).andThen(getVideoRoomList2(eventId, componentId))
                .subscribeWith(object : FrameSingleObserver<ArrayList<VideoRoom>>() {


                    override fun onSuccess(videoRooms: ArrayList<VideoRoom>) {
                        super.onSuccess(videoRooms)

                        view.setItems(videoRooms)

                    }


                })

        )

    }


    /**
     * On success the view is refreshed and shown the items, and only then does observation start,
     * seeded with the current server time in seconds. On failure the view shows its error state
     * and observation does not start.
     */
    private fun fetchVideoRooms(
        eventId: Long, componentId: Long
    ) {

        addDisposable(getVideoRoomList2(eventId, componentId)
            .subscribeWith(object : WorkerDisposableSingleObserver<ArrayList<VideoRoom>>(view, true) {


                override fun onSuccess(items: ArrayList<VideoRoom>) {
                    super.onSuccess(items)
                    this@VideoRoomListPresenterImpl.view.refresh()
                    this@VideoRoomListPresenterImpl.view.setItems(items)

                    observeVideoRooms(
                        eventId,
                        componentId,
                        ChatHelper.getServerTimeSeconds()
                    )

                }


                override fun onError(e: Throwable) {
                    super.onError(e)
                    view.showErrorState()
                }


            }))


    }

    /**
     * Shows the toast before calling removeSelfDelayed.
     */
    @Synchronized
    private fun showMessage(@StringRes  messageRes: Int) {
        view.showToastRes(messageRes)
        removeSelfDelayed()
    }

    @Synchronized
    private fun showLoadError() {
        showMessage(R.string.v1)
    }

    /**
     * Attaches the detail listener after 700 ms on the main thread. A detail record is passed on
     * only when its component id equals componentId; records for other components complete with no
     * effect.
     */
    private fun observeVideoRoomDetailLayer(
        serverTime: Long, user: User, eventId: Long, componentId: Long
    ) {
        videoRoomDetailRef =
            VideoRoomHelper.getVideoRoomDetailRef(eventInteractor.firebaseReference, eventId)

        videoRoomDetailRef?.let {
            // Passes the server time and the user id to RealTimeManager for this reference before
            // subscribing to it.
            RealTimeManager.setUserBoardToLocal(it, serverTime, user.id)

            addDisposable(
                Completable.timer(
                    700L, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread()
                ).observeOn(AndroidSchedulers.mainThread()).andThen(
                    RealTimeManager.subscribeTyped(it,
                        VideoRoom::class.java,
                        VideoRoomDetailRealtime::class.java,
                        null,
                        object : OnAsyncGetter<Completable, VideoRoomDetailRealtime> {
                            override fun validate(videoRoomDetailRealtime: VideoRoomDetailRealtime): Completable {
                                return Single.fromCallable {
                                    videoRoomDetailRealtime.getComponentId() == componentId
                                }.flatMapCompletable {
                                    Log.d(
                                        tag,
                                        "onGet: videoRoomDetail willBeExecuted: $it"
                                    )
                                    if (it) {
                                        return@flatMapCompletable updateVideoRoomFromRealTime(videoRoomDetailRealtime)
                                    } else Completable.complete()
                                }
                            }

                        },
                        user.id,
                        false

                    )
                ).subscribeWith(FrameCompletableObserver())
            )


        }


    }

    /**
     * Attaches the room listener after the same 700 ms delay. The first getter schedules a full
     * reload through loadVideoRooms on the main thread and keeps its Completable open for 5 s. The
     * second getter forwards records whose component id matches to updateVideoRoomFromRealTime.
     */
    private fun observeVideoRoomLayer(
        serverTime: Long, user: User, eventId: Long, componentId: Long
    ) {

        videoRoomRef =
            VideoRoomHelper.getVideoRoomRef(eventInteractor.firebaseReference, eventId)


        videoRoomRef?.let {

            RealTimeManager.setUserBoardToLocal(
                it, serverTime, user.id
            )


            addDisposable(
                Completable.timer(
                    700L, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread()
                ).observeOn(AndroidSchedulers.mainThread()).andThen(
                    RealTimeManager.subscribe(it, VideoRoom::class.java,
                        object : OnAsyncGetter<Completable, RealTime> {
                            override fun validate(input: RealTime): Completable {
                                return Completable.fromAction {
                                    loadVideoRooms(
                                        eventId, componentId
                                    )

                                }.subscribeOn(
                                    AndroidSchedulers.mainThread()
                                ).andThen(
                                    Completable.timer(
                                        5000L, TimeUnit.MILLISECONDS, Schedulers.single()
                                    )
                                )

                            }
                        }, object : OnAsyncGetter<Completable, RealTime> {
                            override fun validate(input: RealTime): Completable {
                                return Single.fromCallable {
                                    input.getComponentId() == componentId
                                }.flatMapCompletable {
                                    Log.d(
                                        tag,
                                        "onGet:  videoRoom willBeExecuted: $it"
                                    )
                                    if (it) updateVideoRoomFromRealTime(input)
                                    else Completable.complete()
                                }

                            }

                        },
                        user.id, false
                    )
                ).subscribeWith(FrameCompletableObserver())
            )

        }


    }

    /**
     * Detaches earlier listeners, subscribes the batching pipeline to roomProcessor, then attaches
     * both listener layers. SessionManager must hold a current user, because it is read with !!.
     */
    @Synchronized
    private fun observeVideoRooms(
        eventId: Long, componentId: Long, serverTime: Long
    ) {

        stopObserving()

        // publish shares the stream between buffer and its boundary. window opens a new window
        // when subscribed and after 300 ms or 100 rooms, and each new window closes the current
        // buffer. A burst of 250 rooms within 300 ms therefore gives batches of about 100, 100 and
        // 50, and idle periods give empty buffers, which the filter drops. startWith holds the
        // subscription until a 200 ms timer on observerExecutor completes.
        addDisposable(

            roomProcessor.toObservable().publish { stream: Observable<VideoRoom> ->
                stream.buffer(
                    stream.window(
                        300.toLong(), TimeUnit.MILLISECONDS, 100L
                    )
                )
            }.filter { !it.isNullOrEmpty() }
                .startWith(Completable.timer(
                    200L,
                    TimeUnit.MILLISECONDS,
                    Schedulers.from(observerExecutor)
                ))
                .flatMap { stepList: List<VideoRoom?> ->
                    //RealTime Video Room Tasks Stream
                    val holder = UpdateHolder()
                    // Within one batch a later update for an id replaces an earlier one but keeps
                    // the earlier position; addUpdate then delete for the same room leaves only
                    // the delete.
                    stepList.forEach {
                        holder.updates[it!!.id] = it
                    }
                    Observable.just(holder)
                }.flatMap {
                    val updates = it.updates
                    Logger.debug(tag, "observeMessages: realTimeQueueList size: " + updates.size)
                    if (!updates.isEmpty()) {
                        val roomList = view.getVideoRooms()
                        // Starts from the rooms the view shows now, keyed by id.
                        val currentRoomMap = LinkedHashMap<Long, VideoRoom?>()
                        roomList.forEach {
                            currentRoomMap[it!!.id] = it
                        }

                        // addUpdate inserts or replaces by id. delete removes a room only when the
                        // update carries this list's componentId. Any other updateType is ignored.
                        updates.forEach { (_, value) ->

                            when (value!!.updateType) {


                                "addUpdate" -> {
                                    currentRoomMap[value.id] = value
                                }
                                "delete" -> {
                                    if (value.componentId == componentId) {
                                        currentRoomMap.remove(value.id)
                                    }
                                }


                            }

                        }

                        val temp = ArrayList<VideoRoom>()

                        currentRoomMap.forEach { (_, value) ->

                            value?.let { v ->
                                temp.add(v)
                            }

                        }

                        // Sorts by VideoRoom's natural order, so the shown order does not depend
                        // on map insertion order.
                        temp.sort()

                        Observable.just(
                            ResultHolder(
                                temp
                            )
                        )


                    } else Observable.just(
                        ResultHolder()
                    )


                }.subscribeOn(Schedulers.from(observerExecutor))


                .observeOn(AndroidSchedulers.mainThread()).subscribe({
                    // A null resultList leaves the view's items unchanged.
                    it.resultList?.let { roomList ->
                        view.setItems(
                            roomList
                        )
                    }
                }, {
                    // An error ends this subscription, and later rooms from the processor are not
                    // applied; the user sees the load error message.
                    Log.e(
                        tag, "observeMessages: messagePublisher: ", it
                    )
                    showLoadError()
                })


        )


        val user: User = SessionManager.getCurrentUser()!!

        observeVideoRoomLayer(
            serverTime, user, eventId, componentId
        )

        observeVideoRoomDetailLayer(
            serverTime, user, eventId, componentId
        )


        observing = true


    }

    /**
     * Starts a new drain unless one is marked running. The drain waits 500 ms only when isDelayed
     * is true and fewer than 50 rooms are queued. For example, if the 50th room arrives during a
     * wait, an immediate drain starts, and later rooms just join the queue until the loop empties
     * it.
     */
    @Synchronized
    private fun enqueueRoom(
        room: VideoRoom, isDelayed: Boolean = true
    ) {


        // While no drain is marked running, the pending drain is cancelled before the room is
        // queued. Other work held in the set is kept.
        if (!executing.get()) drainDisposable?.let { disposables.remove(it) }

        pendingRooms.push(
            room
        )
        if (!executing.get()) addLocalDisposable(
            executeTask5(
                (isDelayed && pendingRooms.size < 50)
            ).also { drainDisposable = it }
        )
    }


    /**
     * Only the two listeners are detached; the batching pipeline and the local disposables stay in
     * place.
     */
    @Synchronized
    private fun stopObserving() {
        videoRoomRef?.let { RealTimeManager.removeListenerInternal(it, true) }
        videoRoomRef = null
        videoRoomDetailRef?.let { RealTimeManager.removeListenerInternal(it, true) }
        videoRoomDetailRef = null
    }


    /**
     * Besides the base reset, detaches the listeners and disposes the list operations and every
     * local disposable, including a waiting or running room drain.
     */
    override fun resetListState() {
        super.resetListState()
        stopObserving()

        clearListOperationsDisposable()

        clearDisposables()
    }

    /**
     * Listeners are detached on every visibility change, shown or hidden, before the base
     * presenter handles it.
     */
    override fun onHiddenChanged(isVisible: Boolean) {
        stopObserving()
        super<BaseListFragmentPresenterImpl>.onHiddenChanged(isVisible)
    }

    /**
     * Shows the dialog only when videoChatInteractor reports that the start time was recently
     * joined.
     */
    override fun trackStartTime(startTimeMillis: Long) {
        if (videoChatInteractor.isRecentlyJoined(startTimeMillis))
            view.showDialog(
                R.string.n6, R.string.m6
            )
    }

    /**
     * Registers the local disposable set with the base presenter's disposables.
     */
    override fun attachView(view: VideoRoomListView, compositeDisposable: CompositeDisposable) {
        super.attachView(view, compositeDisposable)

        addDisposable(disposables)

    }

    /**
     * Event bus subscriber: a ban notification puts the list into its empty state.
     */
    @Subscribe
    @Synchronized
    internal fun handleBanNotificationEvent(videoRoomBanNotificationEvent: VideoRoomBanNotificationEvent) {
        Logger.debug(
            tag,
            "handleBanNotificationEvent() called with: videoRoomBanNotificationEvent = [$videoRoomBanNotificationEvent]"
        )

        view.showEmptyState()

    }

    /**
     * Event bus subscriber for the events posted by updateVideoRoomFromRealTime. It sets
     * updateType from the removal flag, overwriting any earlier value, and queues the room with
     * the default delay. An event that carries no room is ignored.
     */
    @Subscribe
    @Synchronized
    internal fun handleUpdateVideoRoomEvent(updateVideoRoomEvent: UpdateVideoRoomEvent) {

        Logger.debug(
            tag,
            "handleUpdateVideoRoomEvent() called with: updateVideoRoomEvent = [$updateVideoRoomEvent]"
        )
        val videoRoom: VideoRoom? = updateVideoRoomEvent.`object`

        videoRoom?.let {
            it.updateType = if (updateVideoRoomEvent.isRemoved) "delete" else "addUpdate"

            enqueueRoom(
                it
            )
        }


    }


    /**
     * Runs trackScreen with the view's ids, which fetches the list again and, on success, restarts
     * observation.
     */
    override fun refresh() {
        super.refresh()
        trackScreen(
            view.getEventId(), view.getComponentId()
        )

    }

    /**
     * Replaces any pending list operation with a one-second main-thread timer that then shows the
     * view's error.
     */
    @Synchronized
    override fun updateCount() {

        clearListOperationsDisposable()

        addListOperationsDisposable(
            Completable.timer(
                1L,
                TimeUnit.SECONDS,
                AndroidSchedulers.mainThread()
            )
                .subscribeWith(
                    object : FrameCompletableObserver() {
                        override fun onComplete() {
                            super.onComplete()

                            view.showError()

                        }

                    }
                )

        )

    }


    /**
     * Here tracking a screen only triggers fetchVideoRooms.
     */
    override fun trackScreen(eventId: Long, componentId: Long) {


        fetchVideoRooms(eventId, componentId)

    }


    /**
     * Detaches the listeners before opening the video chat screen for the room, passing the view's
     * event id and the videoRoom chat type.
     */
    override fun onVideoRoomClick(videoRoom: VideoRoom) {
        stopObserving()
        VideoChatNestActivity.Builder().withVideoRoomEventId(view.getEventId()).withVideoRoom(videoRoom)
            .withVideoChatType("videoRoom").start2(view.baseActivity2)
    }

    /**
     * Result of one merge; a null list means there is nothing to show.
     */
    private class ResultHolder(val resultList: ArrayList<VideoRoom>? = null)

    /**
     * Holds one batch with duplicate room ids removed, kept in insertion order.
     */
    private class UpdateHolder{
        val updates = LinkedHashMap<Long, VideoRoom?>()
    }

}
