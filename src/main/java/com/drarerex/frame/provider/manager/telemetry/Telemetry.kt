/*
 * Generic telemetry contract for one event type. Its defaults route events by their eventType
 * string and wrap recording in Rx. dispatchEvent sends "event" to trackEvent and "screen" to
 * trackScreen. toCompletable delays recordEvent until subscription, and subscribeCompletable
 * subscribes with a FrameCompletableObserver.
 */
package com.drarerex.frame.provider.manager.telemetry

import com.drarerex.frame.provider.widget.FrameCompletableObserver
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.disposables.Disposable

interface Telemetry<T : TelemetryEvent> {

    /**
     * Records the given event
     */
    fun recordEvent(event: T)

    /**
     * Tracks screen and action events, chosen by [dispatchEvent]
     */
    fun trackScreen(event: T)

    fun trackEvent(event: T)

    fun toCompletable(event: T): Completable =
        Completable.fromCallable {
            recordEvent(event)
        }

    fun subscribeCompletable(
        completable: Completable
    ): Disposable = completable
        .subscribeWith(FrameCompletableObserver())

    fun dispatchEvent(event: T) {
        // Exact, case-sensitive match. Any other eventType is dropped without being tracked or
        // recorded.
        when {
            "event" ==
                    event.eventType -> trackEvent(event)

            "screen" ==
                    event.eventType -> trackScreen(event)

            else -> return
        }
    }
}
