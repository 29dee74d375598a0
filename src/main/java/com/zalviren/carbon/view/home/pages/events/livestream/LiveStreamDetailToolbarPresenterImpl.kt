/*
 * Loads one live stream from Realm inside a Single and displays it. On a load with autoOpen set,
 * it opens the stream when the provider type is Amazon or when no chat, Q&A, poll or custom tab is
 * active. Opening records a referrer telemetry event, subscribes to SessionHelper's completable
 * and records a second event when that completes. Two @Subscribe handlers react to bus events
 * about the loaded stream or its component, either redisplaying the stream or showing a
 * no-longer-available toast. Both handlers do nothing until loadLiveStream has set liveStreamId.
 */
package com.zalviren.carbon.view.home.pages.events.livestream

import android.util.Log
import androidx.annotation.StringRes
import com.zalviren.carbon.R
import com.zalviren.carbon.model.entity.LiveStream
import com.zalviren.carbon.model.event.UpdateComponentEvent
import com.zalviren.carbon.model.event.UpdateLiveStreamEvent
import com.zalviren.carbon.provider.helper.SessionHelper
import com.zalviren.carbon.provider.helper.StreamItemHelper
import com.zalviren.carbon.provider.manager.realm.RealmInteractorImpl
import com.zalviren.carbon.provider.manager.telemetry.CarbonTelemetryListener
import com.google.common.eventbus.Subscribe
import com.drarerex.frame.provider.helper.Logger
import com.drarerex.frame.provider.manager.OpenUriProvider
import com.drarerex.frame.provider.widget.WorkerDisposableCompletableObserver
import com.drarerex.frame.provider.widget.WorkerDisposableSingleObserver
import com.drarerex.frame.view.fragment.toolbar.BaseToolbarFragmentPresenterImpl
import io.reactivex.rxjava3.core.Single
import io.realm.Realm

/**
 * LiveStream detail presenter
 */
class LiveStreamDetailToolbarPresenterImpl(openUriProvider: OpenUriProvider, telemetry: CarbonTelemetryListener) : BaseToolbarFragmentPresenterImpl<LiveStreamDetailToolbarView>(), LiveStreamDetailToolbarPresenter {

    private val openUriProvider: OpenUriProvider = openUriProvider

    private val telemetry: CarbonTelemetryListener = telemetry

    /**
     * Null until loadLiveStream runs; both event handlers ignore every event while it is null.
     */
    private var liveStreamId: Long? = null

    /**
     * Set again by each loadLiveStream call and cleared by the first handleLiveStream after it, so
     * a load opens the stream at most once.
     */
    private var autoOpen = true

    @Synchronized
    private fun showErrorMessage(@StringRes messageRes: Int) {
        // Shows the toast, then switches the view to its content state.
        view!!.showToastRes(messageRes)
        view!!.showContentState()
    }

    @Synchronized
    private fun handleLiveStream(liveStream: LiveStream) {
        view!!.showLiveStream(liveStream)
        if (autoOpen) {
            autoOpen = false
            // Example: a non-Amazon stream with only chat active is only displayed, leaving the
            // choice to the user; with all four flags off, or with the Amazon provider type
            // whatever the flags, it opens at once.
            if (StreamItemHelper.isAmazonProviderType(liveStream.providerTypeOfStream) || !liveStream.isChatActive && !liveStream.isQandAActive && !liveStream.isPollActive && !liveStream.isCustomTabActive) {
                openLiveStream(liveStream)
            }
        }
    }

    @Synchronized
    override fun openLiveStream(liveStream: LiveStream) {
        // Tracked before the component check, so a stream without a component still records the
        // referrer event.
        telemetry.trackLiveStreamReferrer(liveStream, view!!.telemetryEventReferrer)
        if (liveStream.component != null) {
            // The subscription joins the presenter's disposables; trackLiveStream fires only if
            // opening completes.
            addDisposable(SessionHelper.openStreamItem(openUriProvider, liveStream).subscribeWith(object : WorkerDisposableCompletableObserver(view, true) {
                override fun onComplete() {
                    super.onComplete()
                    telemetry.trackLiveStream(liveStream)
                }
            }))
        } else {
            Log.e(tag, "openLiveStream Could not fetch component with id: " + liveStream.componentId)
            view!!.showSnackbarRes(R.string.live_stream_not_found)
        }
    }

    override fun loadLiveStream(componentId: Long, liveStreamId: Long, autoOpen: Boolean) {
        this.liveStreamId = liveStreamId
        this.autoOpen = autoOpen
        addDisposable(Single.create<LiveStream> { emitter ->
            Realm.getDefaultInstance().use { realm ->
                val liveStream: LiveStream? = RealmInteractorImpl.findCopyById(realm, LiveStream::class.java, liveStreamId)
                if (liveStream != null) {
                    emitter.onSuccess(liveStream)
                    return@create
                }
            }
            // Realm is already closed when the error is reported
            emitter.onError(RuntimeException("Could not fetch liveStream with id: " + liveStreamId))
        }.subscribeWith(object : WorkerDisposableSingleObserver<LiveStream>(view, true) {
            override fun onSuccess(liveStream: LiveStream) {
                super.onSuccess(liveStream)
                handleLiveStream(liveStream)
            }
        }))
    }

    /**
     * Handle [UpdateComponentEvent]
     *
     * @param updateComponentEvent [UpdateComponentEvent]
     */
    @Subscribe
    @Synchronized
    internal fun handleUpdateComponentEvent(updateComponentEvent: UpdateComponentEvent) {
        Logger.debug(tag, "handleUpdateComponentEvent() called with: updateComponentEvent = $updateComponentEvent")
        // Copied to a local so the non-null value found here is the one passed to the Realm query.
        val currentLiveStreamId = liveStreamId
        if (currentLiveStreamId != null) {
            Realm.getDefaultInstance().use { realm ->
                val liveStream: LiveStream? = RealmInteractorImpl.findCopyById(realm, LiveStream::class.java, currentLiveStreamId)
                if (liveStream != null) {
                    val component = updateComponentEvent.getObject()
                    if (component != null) {
                        // Reacts only when the event concerns this stream's component and that
                        // component was removed or is hidden; all other component updates are
                        // ignored.
                        if (liveStream.componentId == component.id && (updateComponentEvent.isRemoved() || component.isHidden)) {
                            showErrorMessage(R.string.content_no_longer_available)
                        }
                    }
                }
            }
        }
    }

    /**
     * Handle [UpdateLiveStreamEvent]
     *
     * @param updateLiveStreamEvent [UpdateLiveStreamEvent]
     */
    @Subscribe
    @Synchronized
    internal fun handleUpdateLiveStreamEvent(updateLiveStreamEvent: UpdateLiveStreamEvent) {
        Logger.debug(tag, "handleUpdateLiveStreamEvent() called with: updateLiveStreamEvent = $updateLiveStreamEvent")
        if (liveStreamId != null) {
            val liveStream = updateLiveStreamEvent.getObject()
            if (liveStream != null && liveStream.id == liveStreamId) {
                if (updateLiveStreamEvent.isRemoved()) {
                    showErrorMessage(R.string.content_no_longer_available)
                } else {
                    // Displays the event's stream directly, without rereading Realm and without
                    // the auto-open check.
                    view!!.showLiveStream(liveStream)
                }
            }
        }
    }
}
