/*
 * Drives an event landing screen: it opens a Realm when the view attaches, finds the current
 * inside event there, listens for changes to it and pushes unmanaged copies of it to the view
 * after a 750 ms debounce. Loading, refresh, join, session and review work runs as RxJava chains
 * against EventInteractor, and each subscription is registered with addPendingDisposable. The
 * delay timers are kept apart in their own CompositeDisposable, which is cleared before each new
 * display. setFavorite starts a join flow, guarded by isCheckOnGoing, that goes on through
 * checkHardRefresh and ends in finishBadgeCheck, which re-adds the change listener and clears the
 * guard. attachView must run first because every Realm lookup uses the instance it opens, and
 * detachView removes the listeners and closes that instance.
 */
package com.zalviren.carbon.view.home.pages.events.landing

import androidx.core.util.Pair
import com.zalviren.carbon.model.entity.Banner
import com.zalviren.carbon.model.entity.ConsentActionButtonSettings
import com.zalviren.carbon.model.entity.Event
import com.zalviren.carbon.model.entity.EventProgress
import com.zalviren.carbon.model.entity.Item
import com.zalviren.carbon.model.entity.LiveStream
import com.zalviren.carbon.model.entity.WebItem
import com.zalviren.carbon.model.event.BannerStateEvent
import com.zalviren.carbon.model.event.EventLoadingEvent
import com.zalviren.carbon.model.event.GroupUpdateProgressEvent
import com.zalviren.carbon.model.event.OpenComponentDetailEvent
import com.zalviren.carbon.model.event.OpenEventsHomeInHomeActivityEvent
import com.zalviren.carbon.model.event.RemoveChangeListenerEvent
import com.zalviren.carbon.provider.helper.EventHelper
import com.zalviren.carbon.provider.helper.SessionHelper
import com.zalviren.carbon.provider.helper.StreamItemHelper
import com.zalviren.carbon.provider.manager.realm.RealmInteractorImpl
import com.zalviren.carbon.provider.manager.review.CarbonReviewManager
import com.zalviren.carbon.provider.manager.telemetry.CarbonTelemetryListener
import com.zalviren.carbon.provider.network.interactor.event.EventInteractor
import com.google.common.eventbus.Subscribe
import com.drarerex.frame.provider.helper.BreadcrumbHelper
import com.drarerex.frame.provider.helper.Logger
import com.drarerex.frame.provider.manager.FrameReviewManager
import com.drarerex.frame.provider.manager.OpenUriProvider
import com.drarerex.frame.provider.utils.DateHelper
import com.drarerex.frame.provider.utils.ListUtils
import com.drarerex.frame.provider.utils.NetworkUtil
import com.drarerex.frame.provider.utils.exception.OnPurposeException
import com.drarerex.frame.provider.widget.FrameCompletableObserver
import com.drarerex.frame.provider.widget.OnAsyncSetter
import com.drarerex.frame.provider.widget.WorkerDisposableCompletableObserver
import com.drarerex.frame.provider.widget.WorkerDisposableSingleObserver
import com.drarerex.frame.view.base.BasePresenterImpl
import com.drarerex.frame.view.fragment.toolbar.BaseToolbarFragmentPresenterImpl
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.CompletableEmitter
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.observers.DisposableCompletableObserver
import io.reactivex.rxjava3.observers.DisposableSingleObserver
import io.reactivex.rxjava3.schedulers.Schedulers
import io.realm.ObjectChangeSet
import io.realm.Realm
import io.realm.RealmObjectChangeListener
import java.util.concurrent.TimeUnit

/**
 * The view and addPendingDisposable come from BaseToolbarFragmentPresenterImpl; the presenter adds
 * no cleanup of its own beyond what detachView does.
 */
class EventLandingPresenterImpl(
    private val eventInteractor: EventInteractor,
    private val reviewManager: CarbonReviewManager,
    private val openUriProvider: OpenUriProvider,
    private val telemetry: CarbonTelemetryListener,
) : BaseToolbarFragmentPresenterImpl<EventLandingView>(), EventLandingPresenter {

    /**
     * Assigned in attachView and closed in detachView, so any lookup made before attachView throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var realm: Realm
    /**
     * Set only by onEventChanged, so it holds the managed object last reported by the Realm
     * listener; callers copy it before handing it to the view and use it as the target when
     * removing listeners.
     */
    private var currentEvent: Event? = null
    /**
     * True from the refresh observer's onStart until WorkerEventLoadingObserver or
     * onRefreshDispose resets it; updateLoadingView reads it to pick showLoading or hideLoading.
     */
    private var isLoading = false
    /**
     * Guards setFavorite so that only one join flow runs at a time; it is set to true there and
     * cleared by finishBadgeCheck or by either dispose callback of the join chain.
     */
    private var isCheckOnGoing = false

    /**
     * A single listener instance is kept in a field, so every registration made by
     * addEventChangeListener or loadEvent attaches the same callback.
     */
    private val eventChangeListener = RealmObjectChangeListener<Event> { event, changeSet ->
        onEventChanged(
            event,
            changeSet
        )
    }

    /**
     * Adds a [RealmObjectChangeListener] to the retrieved Event
     */
    private fun addEventChangeListener(eventId: Long) {
        // Exceptions from the Realm lookup or from listener registration are logged as breadcrumb
        // warnings and swallowed, so callers inside observer callbacks carry on.
        try {
            // findEvent returns null unless eventId belongs to the current inside event, and in
            // that case nothing is registered.
            findEvent(eventId)?.let { event ->
                RealmInteractorImpl.removeModelChangeListeners(event)
                RealmInteractorImpl.addModelChangeListener(event, eventChangeListener)
            }
        } catch (ignored: Exception) {
            BreadcrumbHelper.logWarning(tag, "addEventChangeListener: ", ignored)
        }
    }

    /**
     * Fetches like the [Event] from the database, if available
     * @param eventId [Event]'s id
     */
    private fun findEvent(eventId: Long): Event? {
        // no need to display item if it is not the current item
        return EventHelper.findInsideEvent(realm)?.takeIf { it.id == eventId }
    }

    /**
     * Holds only the delay timers from showEventWithDelay. It is set to null in onDetach, and
     * after that the safe calls in addDelayDisposable and disposeAll do nothing, so late show requests
     * are dropped.
     */
    private var disposables: CompositeDisposable? = CompositeDisposable()

    /**
     * Synchronized with disposeAll and showEventWithDelay, so adding and clearing timers cannot
     * interleave. CompositeDisposable.add returns false and disposes the argument if the composite
     * was already disposed; after detachView the safe call yields null instead.
     */
    @Synchronized
    private fun addDelayDisposable(disposable: Disposable): Boolean? {
        return disposables?.add(disposable)
    }

    /**
     * Synchronized on the presenter, like setCheckOnGoing, because it is reached from observer
     * callbacks of the join flow.
     */
    @Synchronized
    private fun updateLoadingView() {
        // Example: after the refresh observer's onStart has set isLoading to true, a join result
        // arriving here calls showLoading.
        if (isLoading) {
            view.showLoading()
        } else {
            view.hideLoading()
        }
    }

    /**
     * Runs inside the setFavorite chain after the 750 ms timer and before joinEvent. It detaches
     * the Realm listener from currentEvent, so changes to that event made while joining do not
     * reach onEventChanged; finishBadgeCheck attaches it again.
     */
    private fun onSubscribeEmit(emitter: CompletableEmitter) {
        Logger.debug(tag, "subscribe() called with: emitter = [$emitter]")
        RealmInteractorImpl.removeModelChangeListeners(currentEvent)
        emitter.onComplete()
    }

    /**
     * Without this reset a disposed join chain would leave isCheckOnGoing true, and every later
     * setFavorite call would return early.
     */
    private fun onCheckBadgeDispose() {
        Logger.debug(tag, "checkBadgeUpdate: doOnDispose: run: ")
        setCheckOnGoing(false)
    }

    /**
     * Second stage of the join flow. It refreshes event progress through a loading popup and, on
     * either outcome, runs finishBadgeCheck to restore the listener and clear the guard.
     */
    private fun checkHardRefresh(eventId: Long) {
        Logger.debug(tag, "checkHardRefresh() called with: eventId = [$eventId]")
        RealmInteractorImpl.removeModelChangeListeners(currentEvent)
        // The listener is removed again because checkAndRefresh can be reached after the join
        // chain's own removal, and the refresh must not trigger onEventChanged.
        addPendingDisposable(eventInteractor.refreshEventProgress(eventId, view.createLoadingPopup(true).getProgressSetter())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnDispose { onHardRefreshDispose() }
            .subscribeWith(object : DisposableSingleObserver<Boolean>() {
                override fun onSuccess(value: Boolean) {
                    Logger.debug(tag, "checkHardRefresh onSuccess() called with: isSuccessful = [$value]")
                    // finishBadgeCheck runs before any display, so the listener is back in place
                    // whether or not the refresh reported success.
                    finishBadgeCheck(eventId)

                    if (value) {
                        currentEvent?.let {
                            // Only a true result shows the event. The unmanaged copy is handed to
                            // the 750 ms timer, as in onEventChanged.
                            showEventWithDelay(RealmInteractorImpl.copyObjectFromRealm(realm, it))
                        }
                    }
                }

                override fun onError(e: Throwable) {
                    Logger.errorWithThrowable(tag, "checkHardRefresh onError: ", e)
                    // An error still finishes the check, so the guard never stays set after a
                    // failed refresh.
                    finishBadgeCheck(eventId)
                }
            }))
    }

    private fun onHardRefreshDispose() {
        Logger.debug(tag, "checkHardRefresh: doOnDispose: run: ")
        setCheckOnGoing(false)
    }

    @Synchronized
    private fun disposeAll() {
        // clear disposes the queued timers but keeps the composite usable, which
        // showEventWithDelay needs before it adds the next timer.
        disposables?.clear()
    }

    /**
     * Checks badge update
     * @param eventId event which has been set onto the observable
     */
    private fun checkAndRefresh(eventId: Long) {
        // The loading view is synced with isLoading before the refresh request is sent.
        updateLoadingView()
        checkHardRefresh(eventId)
    }

    /**
     * Finalizes processes after badge checking actions
     * @param eventId  event which has been set onto the observable
     */
    private fun finishBadgeCheck(eventId: Long) {
        // Order matters: the listener comes back first, then subscribeCheckIn runs, and the guard
        // is cleared last, so a new setFavorite cannot start until the flow has fully ended.
        updateLoadingView()
        addEventChangeListener(eventId)
        subscribeCheckIn(eventId)
        setCheckOnGoing(false)
    }

    /**
     * Completes sending review
     * @param response review response [Boolean]
     */
    private fun completeReview(response: Boolean) {
        // The prompt is deactivated for either answer, and only a positive answer opens the store
        // page.
        reviewManager.deactivatePrompt()
        if (response) { // positive response
            FrameReviewManager.openGooglePlayStore()
        }
    }

    private fun handleBadgeError(eventId: Long) {
        Logger.debug(
            tag,
            "doOnBadgeError() called with: eventId = [$eventId]"
        )
        // The error path still goes through checkAndRefresh, so a failed join ends in
        // finishBadgeCheck like a successful one.
        checkAndRefresh(eventId)
    }

    private fun handleBadgeSuccess(
        result: Pair<Boolean, Event>,
        eventId: Long
    ) {
        Logger.debug(
            tag,
            "doOnBadgeSuccess() called with: result = [$result], eventId = [$eventId]"
        )
        // The hard refresh is started before the result is inspected. Example: Pair(false, event)
        // starts the refresh but shows nothing, while Pair(true, event) also queues the event for
        // display.
        checkAndRefresh(eventId)
        val first = result.first
        val second = result.second
        // make sure that join is successful and item is not null
        if (second != null && first == true) {
            showEventWithDelay(second)
        }
    }

    private fun onEventChanged(
        event: Event?,
        changeSet: ObjectChangeSet?
    ) {
        // The managed instance is kept so that later calls can remove listeners from it.
        currentEvent = event
        // Each Realm change restarts the display debounce, so a burst of writes produces one view
        // update.
        showEventWithDelay(RealmInteractorImpl.copyObjectFromRealm(realm, event))
    }

    private fun subscribeBadgeUpdates() {
        // The clearCache completable is fire and forget; only the disposable is kept, for disposal
        // with the presenter.
        addPendingDisposable(eventInteractor.clearCache().subscribeWith(FrameCompletableObserver()))
    }

    /**
     * Displays given event detail information at the same time provides loading update
     * @param event item
     */
    @Synchronized
    private fun showEventWithDelay(event: Event?) {
        // Clearing cancels a still pending timer, so only the last call within 750 ms reaches the
        // view. Example: calls at 0 ms and 300 ms lead to one display at about 1050 ms, with the
        // second event.
        disposeAll() // reset disposables
        // The timer fires on the main thread, so the view methods below run on the UI thread.
        addDelayDisposable(Completable.timer(750, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread())
            .subscribeWith(object : FrameCompletableObserver() {
                override fun onComplete() {
                    super.onComplete()
                    val landingView = view
                    // The view may already be gone when the timer fires, and then the event is
                    // dropped.
                    if (landingView != null) {
                        event?.let {
                            // Fully loaded events get the details screen and a saved open
                            // timestamp; others are shown in their partial state through
                            // showEvent.
                            if (it.isSuccessfullyLoaded) {
                                displayEvent(it)
                            } else {
                                landingView.showEvent(it)
                            }
                        }
                    }
                }
            }))
    }

    private fun createReviewObserver(
        isResend: Boolean,
        response: Boolean
    ): DisposableCompletableObserver {
        // Resends use a plain observer; first sends use a worker observer bound to the view. Both
        // call completeReview when the request completes.
        return if (isResend) {
            object : FrameCompletableObserver() {
                override fun onComplete() {
                    super.onComplete()
                    completeReview(response)
                }
            }
        } else {
            object : WorkerDisposableCompletableObserver(view, true, false) {
                override fun onComplete() {
                    super.onComplete()
                    completeReview(response)
                }
            }
        }
    }

    @Synchronized
    private fun openLiveStream(
        eventId: Long,
        liveStream: LiveStream,
        componentId: Long
    ) {
        // Streams of the Amazon provider type are opened through SessionHelper, are tracked after
        // the open completes, and then leave the view in its empty state. Every other stream is
        // handed to the view with its componentId.
        if (StreamItemHelper.isAmazonProviderType(liveStream.providerTypeOfStream)) {
            SessionHelper.openStreamItem(
                openUriProvider,
                liveStream
            ).doOnComplete { telemetry.trackLiveStream(liveStream) }.let {
                addPendingDisposable(it.subscribeWith(object : WorkerDisposableCompletableObserver(view, true) {
                    override fun onComplete() {
                        super.onComplete()
                        this@EventLandingPresenterImpl.view.showEmptyState()
                    }
                }))
            }
        } else {
            view.showLiveStream(liveStream, componentId)
        }
    }

    /**
     * Listeners are removed for the whole refresh; success and disposal add them back through
     * addEventChangeListener.
     */
    private fun refreshEventCompletely(eventId: Long, refresh: Boolean) {
        RealmInteractorImpl.removeModelChangeListeners(currentEvent)
        // The network check runs at subscription time. Example: with refresh false it yields false
        // even when online, so refreshEventTask takes the local path.
        addPendingDisposable(Single.fromCallable { isNetworkAvailable(refresh) }
            .flatMap { isLoadedFromNetwork ->
                val setter: OnAsyncSetter<EventProgress> =
                    view.getEventProgressSetter(isLoadedFromNetwork)
                // Before the fetch starts, the progress setter is seeded with the current event,
                // so the view has something to show.
                currentEvent?.let {
                    setter.onValue(EventProgress(it, 100, 1))
                }
                // The fetch is subscribed on the io scheduler and its result delivered back on the
                // main thread.
                Single.just(isLoadedFromNetwork)
                    .flatMap { isLoaded -> refreshEventTask(eventId, isLoaded, setter) }
                    .subscribeOn(Schedulers.io())
                    .observeOn(
                        AndroidSchedulers.mainThread()
                    )
            }
            .doOnDispose { onRefreshDispose(eventId) }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeWith(object : WorkerEventLoadingObserver<Event>() {
                // isLoading is set when the subscription starts and cleared by the
                // WorkerEventLoadingObserver callbacks.
                override fun onStart() {
                    super.onStart()
                    isLoading = true
                }

                override fun onSuccess(eventObject: Event) {
                    super.onSuccess(eventObject)
                    // Telemetry is sent only for refreshes requested through refreshEvent, not for
                    // the refresh started by loadEvent.
                    if (refresh) {
                        telemetry.trackEvent(eventObject)
                    }
                    // super.onSuccess has already cleared isLoading and shown the empty state
                    // before the listener is restored and the event queued for display.
                    addEventChangeListener(eventId)
                    showEventWithDelay(eventObject)
                }

                override fun onError(e: Throwable) {
                    super.onError(e)
                    view.showLoading()
                }
            }))
    }

    /**
     * Example: refresh true with no connection gives false, so a requested refresh falls back to
     * fetchEventWithProgress.
     */
    private fun isNetworkAvailable(refresh: Boolean): Boolean {
        return refresh && NetworkUtil.isInternetAvailable()
    }

    /**
     * Disposal resets what the refresh changed: the listener comes back, the loading view is
     * hidden and isLoading goes back to false.
     */
    private fun onRefreshDispose(eventId: Long) {
        Logger.debug(tag, "doOnDispose run() called")
        addEventChangeListener(eventId)
        view.hideLoading()
        view.showEmptyState()
        isLoading = false
    }

    @Synchronized
    private fun refreshEventTask(
        eventId: Long,
        isLoadedFromNetwork: Boolean,
        setter: OnAsyncSetter<EventProgress>
    ): Single<Event> {
        // Network path: removeAttendee must complete before fetchEventAndSync starts. The result
        // is marked isInside, written to Realm in an async transaction, and emitted as the same
        // instance.
        return if (isLoadedFromNetwork) {
            eventInteractor.removeAttendee(eventId).andThen(
                eventInteractor.fetchEventAndSync(eventId, true, setter)
            ).flatMap { resultEvent ->
                resultEvent.isInside = true
                RealmInteractorImpl.copyModelAsyncTransaction(resultEvent)
                Single.just(resultEvent)
            }
        } else {
            // Without the network, the event comes from fetchEventWithProgress, which reports
            // progress through the same setter.
            eventInteractor.fetchEventWithProgress(eventId, setter)
        }
    }

    /**
     * Synchronized on the same monitor as setFavorite, so the guard check there and the writes
     * here cannot interleave.
     */
    @Synchronized
    private fun setCheckOnGoing(isCheckOnGoing: Boolean) {
        Logger.debug(
            tag,
            "setCheckOnGoing() called with: isCheckOnGoing = [$isCheckOnGoing]"
        )
        this.isCheckOnGoing = isCheckOnGoing
    }

    /**
     * Displays event detail
     * @param event [Event]
     */
    private fun displayEvent(event: Event) {
        view.showEventDetails(event)
        // The open timestamp is saved each time details are shown, from loadEvent or from the
        // display timer.
        EventHelper.saveLastEventOpenTimestamp()
    }

    private fun subscribeCheckIn(eventId: Long) {
        // Only the disposable is kept; completion and errors are left to FrameCompletableObserver.
        addPendingDisposable(eventInteractor.leaveEvent(eventId).subscribeWith(
            FrameCompletableObserver()
        ))
    }

    override fun isBookmarked(eventId: Long): Boolean {
        // A Banner row with this eventId in the presenter's Realm makes the result true; the query
        // runs on the calling thread.
        return realm.where(Banner::class.java).equalTo("eventId", eventId)
            .findFirst() != null
    }

    override fun detachView(configChange: Boolean) {
        // The timers are cleared first and the holder is then set to null, so later
        // addDelayDisposable calls do nothing.
        disposeAll()
        disposables = null
        // Listeners are removed while the Realm is still open, since currentEvent belongs to that
        // instance.
        RealmInteractorImpl.removeModelChangeListeners(currentEvent)
        RealmInteractorImpl.closeRealmInstance2(realm)
        super.detachView(configChange)
    }

    override fun unregisterEvent(eventId: Long): Completable {
        // Returns a cold Completable, so nothing runs until the caller subscribes. Subscribing
        // stamps lastOpenTimestamp with the current time in milliseconds and writes the settings
        // asynchronously.
        return eventInteractor.fetchConsentSettings(eventId)
            .flatMapCompletable { consentActionSettings ->
                consentActionSettings.lastOpenTimestamp = System.currentTimeMillis()
                RealmInteractorImpl.copyToRealmOrUpdateAsync(consentActionSettings).ignoreElement()
            }
    }

    override fun selectEvent(eventId: Long) {
        // The settings are applied to the view on the main thread. fetchConsentButtons starts only
        // after that completable finishes, and its result updates the button a second time in
        // onSuccess.
        val selectionCompletable = eventInteractor.fetchConsentSettings(eventId)
            .observeOn(AndroidSchedulers.mainThread())
            .flatMapCompletable { consentActionButtonSettings ->
                Completable.create { completableEmitter ->
                    view.updateConsentActionButton(consentActionButtonSettings)
                    completableEmitter.onComplete()
                }
            }.subscribeOn(Schedulers.io())
            .andThen(eventInteractor.fetchConsentButtons(eventId))

        addPendingDisposable(selectionCompletable.subscribeWith(object :
            WorkerDisposableSingleObserver<ConsentActionButtonSettings>(view, false, false, false) {
            override fun onSuccess(consentActionButtonSettings: ConsentActionButtonSettings) {
                super.onSuccess(consentActionButtonSettings)
                this@EventLandingPresenterImpl.view.updateConsentActionButton(consentActionButtonSettings)
            }
        }))
    }

    /**
     * Opens active [LiveStream] session
     * @param eventId event id
     * @param componentId [LiveStream] component id
     */
    override fun setEventSession(eventId: Long, componentId: Long) {
        // The first cached live stream for the component is copied out of Realm. An empty list or
        // a null copy becomes an error, which the worker observer receives.
        addPendingDisposable(
            eventInteractor.getLiveStreams(realm, componentId)
                .flatMap { liveStreamResults ->
                    if (ListUtils.isNotEmpty(liveStreamResults)) {
                        RealmInteractorImpl.copyObjectFromRealm(
                            realm,
                            liveStreamResults.first()
                        )?.let {
                            return@flatMap Single.just(it)
                        }
                    }
                    Single.error<LiveStream>(
                        RuntimeException("Could not fetch liveStream with componentId: $componentId")
                    )
                }
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(object :
                    WorkerDisposableSingleObserver<LiveStream>(view, true) {
                    override fun onSuccess(liveStream: LiveStream) {
                        super.onSuccess(liveStream)
                        this@EventLandingPresenterImpl.view.showEmptyState()
                        // The empty state is shown first, and openLiveStream then picks the
                        // external or inline path.
                        openLiveStream(eventId, liveStream, componentId)
                    }
                })
        )
    }

    /**
     * Sends attendee join information
     * @param first is first check in
     */
    @Synchronized
    override fun setFavorite(eventId: Long, first: Boolean) {
        Logger.debug(
            tag,
            "checkBadgeUpdate() called with: eventId = [$eventId], isFirst = [$first]"
        )
        // Nothing happens unless eventId is the current inside event.
        val event = findEvent(eventId) ?: return
        // A join already in progress, or an event that is not fully loaded, ends the call without
        // starting a new flow.
        if (isCheckOnGoing || !event.isSuccessfullyLoaded) {
            return
        }

        // The guard is set before the chain is built, so a second call made during the 750 ms wait
        // returns early.
        setCheckOnGoing(true)
        // The 750 ms wait on the main thread runs before the listener is detached and joinEvent
        // starts, so each step waits for the previous one.
        addPendingDisposable(Completable.timer(750, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread())
            .andThen(Completable.create { emitter: CompletableEmitter ->
                onSubscribeEmit(
                    emitter
                )
            }).andThen(eventInteractor.joinEvent(eventId, view.createLoadingPopup(true).getProgressSetter()))
            .observeOn(AndroidSchedulers.mainThread())
            .doOnDispose { onCheckBadgeDispose() }
            .subscribeWith(object : DisposableSingleObserver<Pair<Boolean, Event>>() {
                override fun onSuccess(result: Pair<Boolean, Event>) {
                    Logger.debug(
                        tag,
                        "onSuccess() called with: result = [$result]"
                    )
                    handleBadgeSuccess(
                        result,
                        eventId
                    )
                }

                override fun onError(e: Throwable) {
                    Logger.errorWithThrowable(
                        tag,
                        "onError: ",
                        e
                    )
                    handleBadgeError(eventId)
                }
            })
        )
    }

    /**
     * Attaches elements to presenter and event changes are observable
     * @param view elements are coming from
     */
    override fun attachView(view: EventLandingView, compositeDisposable: CompositeDisposable) {
        // The Realm is opened before super.attachView, so it is ready before any code that runs
        // once the view is set.
        realm = Realm.getDefaultInstance()
        super.attachView(view, compositeDisposable)
        // A new timer holder replaces the null left by detachView and is registered as a pending
        // disposable with the other subscriptions.
        disposables = CompositeDisposable()
        addPendingDisposable(disposables)
    }

    /**
     * Sends [Event] review
     * @param response review response [Boolean]
     * @param feedback feedback [String]
     */
    override fun setConsent(eventId: Long, response: Boolean, feedback: String) {
        // Counts as a first send, so showConsentDialog records lastShownTime.
        showConsentDialog(eventId, response, feedback, false)
    }

    override fun loadEvent(eventId: Long) {
        Logger.debug(tag, "setupEvent() called with: eventId = [$eventId]")
        // If the id is not the current inside event, the view is only told that data is ready.
        findEvent(eventId)?.let {
            // Unlike addEventChangeListener, this adds the listener without removing existing ones
            // first.
            RealmInteractorImpl.addModelChangeListener(it, eventChangeListener)
            RealmInteractorImpl.copyObjectFromRealm(
                realm, it
            )?.let { event ->
                if (event.isSuccessfullyLoaded) {
                    view.hideLoading()
                    displayEvent(event)
                } else {
                    view.showEvent(event)
                    refreshEventCompletely(eventId, false)
                }
            }
            subscribeBadgeUpdates()
        } ?: run {
            view.onDataReady()
        }
    }

    override fun openSession(eventId: Long, componentId: Long) {
        // The network fetch result is dropped; only its completion matters, after which the first
        // cached item is read from Realm and copied out, or an error is raised.
        addPendingDisposable(
            eventInteractor.fetchItems(eventId, componentId)
                .ignoreElement()
                .andThen(eventInteractor.getCachedItems(realm, componentId))
                .flatMap { itemList ->
                    if (ListUtils.isNotEmpty(itemList)) {
                        RealmInteractorImpl.copyObjectFromRealm(
                            realm,
                            itemList.first()
                        )?.let {
                            return@flatMap Single.just(it)
                        }
                    }
                    Single.error<Item>(
                        RuntimeException("Could not fetch item with componentId: $componentId")
                    )
                }.observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(object :
                    WorkerDisposableSingleObserver<Item>(view, true) {
                    override fun onSuccess(item: Item) {
                        super.onSuccess(item)
                        this@EventLandingPresenterImpl.view.showEmptyState()
                        this@EventLandingPresenterImpl.view.showItem(item)
                    }
                })
        )
    }

    override fun refreshEvent(eventId: Long) {
        // Passing true allows the network path when a connection is available and turns on
        // telemetry for the result.
        refreshEventCompletely(eventId, true)
    }

    /**
     * The safe call skips the update while no view is attached; a bannerState of exactly 1 shows
     * loading, and any other value hides it.
     */
    @Subscribe
    @Synchronized
    protected fun handleBannerStateEvent(bannerStateEvent: BannerStateEvent) {
        // ensures that view is attached
        view?.setLoadingVisible(bannerStateEvent.bannerState == 1)
    }

    /**
     * The progress setter is seeded only when the loading popup is not already showing, so a
     * visible popup keeps its current progress.
     */
    @Subscribe
    @Synchronized
    protected fun handleEventLoadingEvent(eventLoadingEvent: EventLoadingEvent) {
        Logger.debug(
            tag,
            "handleEventLoadingEvent() called with: eventLoadingEvent = [$eventLoadingEvent]"
        )
        // ensures that view is attached
        view?.let {
            it.showLoadingState()
            if (!it.createLoadingPopup(true).isShowing) {
                val setter: OnAsyncSetter<EventProgress> =
                    it.getEventProgressSetter(true)
                eventLoadingEvent.event?.let { event ->
                    setter.onValue(EventProgress(event, 100, 1))
                }
            }
        }
    }

    @Subscribe
    @Synchronized
    protected fun handleGroupUpdateProgressEvent(
        groupUpdateProgressEvent: GroupUpdateProgressEvent
    ) {
        Logger.debug(
            tag,
            "handleGroupUpdateProgressEvent() called with: groupUpdateProgressEvent = [$groupUpdateProgressEvent]"
        )
        // ensures that view is attached
        view?.showLoadingState()
    }

    @Subscribe
    @Synchronized
    protected fun handleOpenComponentDetail(
        openComponentDetailEvent: OpenComponentDetailEvent
    ) {
        Logger.debug(
            tag,
            "handleOpenComponentDetail() called with: openComponentDetailEvent = [$openComponentDetailEvent]"
        )
        view.notifyItemChanged(
            openComponentDetailEvent.componentType,
            openComponentDetailEvent.componentId
        )
    }

    /**
     * Listeners are only removed here; they come back on the next addEventChangeListener or
     * loadEvent.
     */
    @Subscribe
    @Synchronized
    protected fun handleRemoveChangeListenerEvent(
        removeChangeListenerEvent: RemoveChangeListenerEvent
    ) {
        Logger.debug(
            tag,
            "handleRemoveChangeListenerEvent() called with: removeChangeListenerEvent = [$removeChangeListenerEvent]"
        )
        RealmInteractorImpl.removeModelChangeListeners(currentEvent)
    }

    override fun loadLiveStream(eventId: Long) {
        Logger.debug(tag, "exitEvent() called with: eventId = [$eventId]")
        // An OnPurposeException posts the navigation event and is turned into completion. Other
        // errors go on to the observer unchanged.
        addPendingDisposable(EventHelper.exitEvent(realm, eventId, telemetry, eventInteractor)
            .onErrorComplete { throwable: Throwable ->
                if (throwable is OnPurposeException) {
                    BasePresenterImpl.getEventBus().post(OpenEventsHomeInHomeActivityEvent())
                    return@onErrorComplete true
                }
                false
            }
            .subscribeWith(object : FrameCompletableObserver() {
                override fun onComplete() {
                    super.onComplete()
                    BasePresenterImpl.getEventBus().post(OpenEventsHomeInHomeActivityEvent())
                }
            }))
    }

    /**
     * Same lookup pattern as setEventSession: the first cached web item for the component is
     * copied out, and an empty list or a null copy becomes an error.
     */
    override fun trackEvent(componentId: Long) {
        addPendingDisposable(
            eventInteractor.getWebItems(realm, componentId)
                .flatMap { webItems ->
                    if (ListUtils.isNotEmpty(webItems)) {
                        RealmInteractorImpl.copyObjectFromRealm(
                            realm,
                            webItems.first()
                        )?.let {
                            return@flatMap Single.just(it)
                        }
                    }
                    Single.error<WebItem>(
                        RuntimeException("Could not fetch webItem with componentId: $componentId")
                    )
                }
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(object :
                    WorkerDisposableSingleObserver<WebItem>(view, true) {
                    override fun onSuccess(webItem: WebItem) {
                        super.onSuccess(webItem)
                        this@EventLandingPresenterImpl.view.showEmptyState()
                        this@EventLandingPresenterImpl.view.openWebItem(webItem)
                    }
                })
        )
    }

    override fun showConsentDialog(
        eventId: Long,
        response: Boolean,
        feedback: String,
        isResend: Boolean
    ) {
        Logger.debug(
            tag,
            "sendReview() called with: eventId = [$eventId], response = [$response], feedback = [$feedback], isResent = [$isResend]"
        )
        // The prompt is bound to this event and activated with the answer and feedback before the
        // request is sent.
        reviewManager.setPromptId(eventId)
        reviewManager.activatePrompt(response, feedback)
        // Only first sends update lastShownTime, which is stored in seconds; resends keep the
        // earlier value.
        if (!isResend) reviewManager.lastShownTime = DateHelper.nowSeconds()
        // completeReview runs only after the visibility request completes, through the observer
        // that matches isResend.
        addPendingDisposable(eventInteractor.setAttendeeVisibility(response, feedback)
            .subscribeWith(createReviewObserver(isResend, response)))
    }

    /**
     * Custom worker observable's definition, handles loading actions
     * @param Type type of data
     */
    open inner class WorkerEventLoadingObserver<Type>(
        showError: Boolean = true,
    ) :
        WorkerDisposableSingleObserver<Type>(view, true, showError) {
        /**
         * Inner, so it can reach the presenter's isLoading and view. Each terminal callback clears
         * isLoading after the base class has handled it.
         */
        override fun onComplete2() {
            super.onComplete2()
            isLoading = false
        }

        override fun onError(e: Throwable) {
            super.onError(e)
            isLoading = false
        }

        /**
         * Success also switches the view to its empty state. Subclasses that call super first
         * therefore see isLoading already false.
         */
        override fun onSuccess(eventObject: Type) {
            super.onSuccess(eventObject)
            isLoading = false
            this@EventLandingPresenterImpl.view.showEmptyState()
        }
    }
}
