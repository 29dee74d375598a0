/*
 * Presenter for a video-on-demand player screen. saveStreamState looks up a stream item and its
 * parent in the default Realm by a caller type and id, wraps them in a StreamHolder and gives it
 * to the view, while startPresenter runs a once-a-minute telemetry tick for the held stream item.
 * The current holder is state shared by the retry path, the ticker and the event-bus handlers,
 * which refresh or close the screen when the matching parent changes or is removed. The component,
 * live stream and session handlers ignore events until saveStreamState has set a holder, so it
 * must run first.
 */
package com.zalviren.carbon.view.vod

import android.util.Log
import com.zalviren.carbon.R
import com.zalviren.carbon.model.amazon.StreamHolder
import com.zalviren.carbon.model.base.AttendeeInteractionItem
import com.zalviren.carbon.model.base.StreamItem
import com.zalviren.carbon.model.entity.Item
import com.zalviren.carbon.model.entity.LiveStream
import com.zalviren.carbon.model.entity.StreamReplayData
import com.zalviren.carbon.model.event.UpdateCaptionLanguageEvent
import com.zalviren.carbon.model.event.UpdateCaptionStateEvent
import com.zalviren.carbon.model.event.UpdateComponentEvent
import com.zalviren.carbon.model.event.UpdateLiveStreamEvent
import com.zalviren.carbon.model.event.UpdateSessionEvent
import com.zalviren.carbon.model.event.UpdateTtsLanguageEvent
import com.zalviren.carbon.model.event.UpdateTtsStateEvent
import com.zalviren.carbon.provider.manager.realm.RealmInteractorImpl
import com.zalviren.carbon.provider.manager.telemetry.CarbonTelemetryListener
import com.zalviren.carbon.provider.network.interactor.event.EventInteractor
import com.google.common.eventbus.Subscribe
import com.drarerex.frame.provider.helper.Logger
import com.drarerex.frame.provider.widget.FrameSingleObserver
import com.drarerex.frame.view.activity.BaseActivityPresenterImpl
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.observers.DisposableObserver
import io.reactivex.rxjava3.schedulers.Schedulers
import io.realm.Realm
import java.util.concurrent.TimeUnit

class VodPlayerActivityPresenterImpl(
        private val eventInteractor: EventInteractor,
        private val telemetryListener: CarbonTelemetryListener)
    : BaseActivityPresenterImpl<VodPlayerActivityView>(), VodPlayerActivityPresenter {

    /**
     * Created lazily and also registered through addDisposable, so teardown in the base presenter
     * disposes it along with everything else.
     */
    private var uptimeDisposable: CompositeDisposable? = null
    /**
     * Stays -1 until saveStreamState accepts a positive caller; queryStreamHolder maps 1, 2 and 3
     * to a model class, and any other value finds nothing.
     */
    private var streamType = -1
    /**
     * Stays -1 until saveStreamState accepts a positive id; it is the primary key passed to the
     * Realm lookup.
     */
    private var streamId = -1L
    /**
     * Read by retry, the telemetry ticker and the update handlers; it is replaced by loadStream,
     * refreshStreamHolder and retry.
     */
    private var streamHolder: StreamHolder? = null

    @Synchronized
    private fun addUptimeDisposable(disposable: Disposable) {
        Logger.debug(tag, "addUptimeCounterDisposable() called with: disposable = [$disposable]")

        if (uptimeDisposable == null) {
            // Creating the composite on first use and registering it at once means later clears
            // never leave a ticker outside the base lifecycle.
            uptimeDisposable = CompositeDisposable().also { addDisposable(it) }
        }

        uptimeDisposable?.add(disposable)
    }

    @Synchronized
    private fun clearUptimeDisposable() {
        Logger.debug(tag, "clearUptimeCounterDisposable() called")
        // clear() disposes the running tickers but keeps the composite usable, so startPresenter
        // can add a new one afterwards.
        uptimeDisposable?.clear()
    }

    @Synchronized
    private fun queryStreamHolder() = Realm.getDefaultInstance().use {

        // stream caller: 2 = stream replay, 1 = live stream, 3 = item
        val currentStreamItem: StreamItem? = when (streamType) {
            // For example, streamType 2 with streamId 42 looks up the StreamReplayData whose id is
            // 42; a missing record yields null.
            2 -> RealmInteractorImpl.findModelById(it, StreamReplayData::class.java, streamId)
            1 -> RealmInteractorImpl.findModelById(it, LiveStream::class.java, streamId)
            3 -> RealmInteractorImpl.findModelById(it, Item::class.java, streamId)
            else -> null
        }

        // The parent is chosen by the same type switch, and the safe cast gives null when the
        // lookup found nothing.
        val attendeeInteractionItem = when (streamType) {
            2 -> (currentStreamItem as? StreamReplayData)?.parentSession
            1 -> (currentStreamItem as? LiveStream)?.parentLiveStream
            3 -> (currentStreamItem as? Item)?.parentItem
            else -> null
        }

        // keep the SSE tokens of the current holder
        val existingSseTokens = streamHolder?.sseTokenArrayList ?: arrayListOf()

        // On the first call streamHolder is still null, so the new holder starts with an empty
        // token list.
        StreamHolder(attendeeInteractionItem, currentStreamItem, existingSseTokens)
    }

    @Synchronized
    private fun buildStreamHolderSingle(): Single<StreamHolder> {

        // Rebuilds from the current holder's parent and stream item; with no holder both are null,
        // and the ids fall back to -1 and "-1".
        val currentAttendeeInteractionItem = streamHolder?.attendeeInteractionItem

        val currentStreamItem = streamHolder?.streamItem

        return createStreamHolderSingle(currentAttendeeInteractionItem,
                currentStreamItem,
                streamHolder?.attendeeInteractionItem?.eventId ?: -1L,
                streamHolder?.streamItem?.streamParentType ?: "-1",
                streamId)
    }

    @Synchronized
    private fun createStreamHolderSingle(attendeeInteractionItem: AttendeeInteractionItem?,
                                         streamItem: StreamItem?,
                                         eventId: Long,
                                         streamParentType: String,
                                         streamId: Long): Single<StreamHolder> {

        // fromCallable defers building until subscription, and the emitted holder always starts
        // with an empty token list.
        return Single.fromCallable {
            newStreamHolder(attendeeInteractionItem, streamItem)
        }
    }

    /**
     * Tokens are never copied here, unlike queryStreamHolder, which keeps the current holder's
     * tokens.
     */
    private fun newStreamHolder(attendeeInteractionItem: AttendeeInteractionItem?, streamItem: StreamItem?) = StreamHolder(attendeeInteractionItem, streamItem, ArrayList())

    /**
     * Ticks first after one minute and then every minute on the computation scheduler;
     * subscribeWith returns the observer so the composite can dispose it.
     */
    @Synchronized
    private fun createUptimeObserver(): DisposableObserver<Long> = Observable.interval(1L, 1L, TimeUnit.MINUTES,
            Schedulers.computation()).subscribeWith(object : DisposableObserver<Long>() {

        override fun onNext(tick: Long) {
            Logger.debug(tag, "onNext() called with: tick = $tick and stream item is getting watched")
            // Reads the current holder at each tick, so after a refresh or retry the newer stream
            // item is tracked, and null is passed while none is loaded.
            telemetryListener.trackStreamItem(streamHolder?.streamItem)
        }

        override fun onComplete() {
            Logger.debug(tag, "onComplete() called")
        }

        override fun onError(e: Throwable) {
            Log.e(tag, "onError: ", e)
        }
    })

    /**
     * Keeps the existing stream item and tokens and swaps in the updated parent; the holder is
     * replaced and shown only when the stream item is non-null.
     */
    @Synchronized
    private fun refreshStreamHolder(attendeeInteractionItem: AttendeeInteractionItem,
                                    streamHolder: StreamHolder) {
        // refresh name changes
        val streamItemHolder = StreamHolder(attendeeInteractionItem,
                streamHolder.streamItem,
                streamHolder.sseTokenArrayList)

        val newAttendeeInteractionItem = streamItemHolder.attendeeInteractionItem
        val newStreamItem = streamItemHolder.streamItem

        if (null != newAttendeeInteractionItem
                && null != newStreamItem) {
            // bind new stream holder to shown stream holder
            setCurrentHolder(streamItemHolder)
            // Only showStreamItem is called, not bindStreamHolder, so the view updates the
            // displayed item without rebinding the holder.
            view.showStreamItem(newAttendeeInteractionItem, newStreamItem)
        }
    }

    @Synchronized
    private fun onStreamRemoved() {
        // The toast is shown before the delayed finish, so the user sees why the screen closes.
        view.showToastRes(R.string.stream_removed)
        finishSelfDelayed()
    }

    @Synchronized
    private fun loadStream(streamHolder: StreamHolder?) {
        // All three values must be non-null; otherwise the current holder is left unchanged and
        // the view only gets a message.
        if (null != streamHolder
                && null != streamHolder.streamItem
                && null != streamHolder.attendeeInteractionItem) {
            // The holder is stored before the view is told, so update events handled afterwards
            // match against it.
            setCurrentHolder(streamHolder)
            view.bindStreamHolder(streamHolder)
            view.showStreamItem(streamHolder.attendeeInteractionItem, streamHolder.streamItem)
        } else {
            view.showMessage(R.string.stream_not_available)
        }
    }

    @Synchronized
    private fun setCurrentHolder(streamHolder: StreamHolder?) {
        this.streamHolder = streamHolder
    }

    override fun detachView(finishing: Boolean) {
        // Stops the telemetry ticks before the base detach; the composite stays registered and can
        // be reused by startPresenter.
        clearUptimeDisposable()
        super.detachView(finishing)
    }

    @Synchronized
    override fun saveStreamState(streamCaller: Int?, streamId: Long?) {
        // Both values must be non-null and positive; for example, caller 0 or id -5 shows a
        // message and leaves streamType and streamId unchanged.
        val callerIsProperId = null != streamCaller && streamCaller > 0
        val streamIdIsProperId = null != streamId && streamId > 0L
        val allInitValuesAreValid = callerIsProperId && streamIdIsProperId
        // check whether caller and streamId are valid numbers
        if (allInitValuesAreValid.not()) {
            Logger.warning(tag, "initFlow: streamCaller: $streamCaller or streamId: $streamId is not valid")

            view.showMessage(R.string.stream_not_available)
            return
        }

        this.streamType = streamCaller
        this.streamId = streamId

        // query StreamHolder from realm
        val result = queryStreamHolder()

        // The queried holder can have a null stream item or parent when the type is unknown or the
        // record is missing.
        val streamItem = result.streamItem

        if (null != streamItem) {
            val streamParentType = streamItem.streamParentType

            if (null != streamParentType) {
                val attendeeInteractionItem = result.attendeeInteractionItem

                if (null != attendeeInteractionItem) {
                    val eventId = attendeeInteractionItem.eventId

                    if (null != eventId) {
                        // This path runs only when the item, its parent type, the parent and its
                        // event id are all present; with no scheduler given, the Single runs when
                        // it is subscribed.
                        val tokenSingle = createStreamHolderSingle(
                                attendeeInteractionItem, streamItem, eventId, streamParentType, streamId)

                        // Registered with the base disposables so the subscription ends with the
                        // presenter.
                        addDisposable(tokenSingle.subscribeWith(
                                object : FrameSingleObserver<StreamHolder>() {
                                    override fun onError(e: Throwable) {
                                        super.onError(e)

                                        // A failure while building the holder shows the error
                                        // state instead of a message.
                                        view.showErrorState()
                                    }

                                    override fun onSuccess(streamHolder: StreamHolder) {
                                        super.onSuccess(streamHolder)

                                        // The holder from the Single carries an empty token list,
                                        // and loadStream still checks it for nulls.
                                        loadStream(streamHolder)
                                    }
                                }))
                        // The fallback below runs when the item, its parent type, the parent or
                        // its event id is missing.
                        return
                    }
                }
            }
        }

        // fall back to the queried holder, notifying the user if it is incomplete
        loadStream(result)
    }

    /**
     * Rebuilds from whatever holder is current, so a retry before any successful load emits a
     * holder with null items.
     */
    override fun retry() {

        addDisposable(buildStreamHolderSingle().subscribeWith(
                object : FrameSingleObserver<StreamHolder>() {
                    override fun onError(e: Throwable) {
                        super.onError(e)

                        view.showErrorState()
                    }

                    override fun onSuccess(indexStreamHolder: StreamHolder) {
                        super.onSuccess(indexStreamHolder)

                        // The result is stored and shown without the null checks of loadStream.
                        streamHolder = indexStreamHolder
                        view.showStreamHolder(indexStreamHolder)
                    }
                }))
    }

    @Synchronized
    override fun startPresenter() {
        Logger.debug(tag, "startUptimeCounter() called")

        // create fresh observer
        clearUptimeDisposable()

        addUptimeDisposable(createUptimeObserver())
    }

    @Subscribe
    @Synchronized
    internal fun handleUpdateCaptionLanguageEvent(updateCaptionLanguageEvent: UpdateCaptionLanguageEvent) {
        // The safe call drops the event while no view is attached.
        view?.onCaptionLanguageChanged(
                updateCaptionLanguageEvent.languageVisibleName,
                updateCaptionLanguageEvent.prevLanguageKey,
                updateCaptionLanguageEvent.newLanguageKey)
    }

    @Subscribe
    @Synchronized
    internal fun handleUpdateCaptionStateEvent(updateCaptionStateEvent: UpdateCaptionStateEvent) {
        view?.setCaptionEnabled(updateCaptionStateEvent.isEnabled)
    }

    @Subscribe
    @Synchronized
    internal fun handleUpdateComponentEvent(updateComponentEvent: UpdateComponentEvent) {
        Logger.debug(tag, "handleUpdateComponentEvent() called with: updateComponentEvent = $updateComponentEvent")
        // Works on a local copy, so the checks below all see the same holder.
        val currentStreamHolder = streamHolder

        if (null != currentStreamHolder) {

            val attendeeInteractionItem = currentStreamHolder.attendeeInteractionItem

            // filter same hierarchy
            if (null != attendeeInteractionItem) {

                val currentStream = updateComponentEvent.`object`

                // Matches the component by the parent's interactorComponentId; a matching
                // component that is removed or hidden closes the screen.
                val currentStreamIsValidAndOfSameHirarchy = null != currentStream
                        && attendeeInteractionItem.interactorComponentId == currentStream.id

                if (currentStreamIsValidAndOfSameHirarchy
                        && (updateComponentEvent.isRemoved || currentStream.isHidden)) {
                    onStreamRemoved()
                }
            }
        }
    }

    @Subscribe
    @Synchronized
    internal fun handleUpdateLiveStreamEvent(updateLiveStreamEvent: UpdateLiveStreamEvent) {
        Logger.debug(tag, "handleUpdateLiveStreamEvent() called with: updateLiveStreamEvent = $updateLiveStreamEvent")

        val currentStreamHolder = streamHolder
        if (null != currentStreamHolder) {

            val attendeeInteractionItem = currentStreamHolder.attendeeInteractionItem

            // filter same hierarchy
            if (null != attendeeInteractionItem) {

                val currentStream = updateLiveStreamEvent.`object`

                // Matches the live stream against the parent's interactorId; a removal closes the
                // screen, and any other update becomes the new parent.
                val currentStreamIsValidAndOfSameHirarchy = null != currentStream
                        && currentStream.id == attendeeInteractionItem.interactorId

                if (currentStreamIsValidAndOfSameHirarchy) {
                    if (updateLiveStreamEvent.isRemoved) {
                        onStreamRemoved()
                    } else {
                        refreshStreamHolder(currentStream, currentStreamHolder)
                    }
                }
            }
        }
    }

    @Subscribe
    @Synchronized
    internal fun handleUpdateSessionEvent(updateSessionEvent: UpdateSessionEvent) {
        Logger.debug(tag, "handleUpdateSessionEvent() called with: updateSessionEvent = $updateSessionEvent")

        val currentStreamHolder = streamHolder

        if (null != currentStreamHolder) {

            val attendeeInteractionItem = currentStreamHolder.attendeeInteractionItem

            // Removed sessions are skipped here, so a session removal never closes the screen
            // through this handler.
            if (null != attendeeInteractionItem
                    && updateSessionEvent.isRemoved.not()) {

                val currentStream = updateSessionEvent.`object`

                val currentStreamIsValidAndOfSameHirarchy = null != currentStream
                        && currentStream.id == attendeeInteractionItem.interactorId

                if (currentStreamIsValidAndOfSameHirarchy) {
                    // The updated session replaces the parent while the stream item stays the
                    // same.
                    refreshStreamHolder(currentStream, currentStreamHolder)
                }
            }
        }
    }

    @Subscribe
    @Synchronized
    internal fun handleUpdateTtsLanguageEvent(updateTtsLanguageEvent: UpdateTtsLanguageEvent) {
        view?.onTtsLanguageChanged(
                updateTtsLanguageEvent.languageVisibleName,
                updateTtsLanguageEvent.prevLanguageKey,
                updateTtsLanguageEvent.newLanguageKey)
    }

    @Subscribe
    @Synchronized
    internal fun handleUpdateTtsStateEvent(updateTtsStateEvent: UpdateTtsStateEvent) {
        view?.setTtsEnabled(updateTtsStateEvent.isEnabled)
    }
}
