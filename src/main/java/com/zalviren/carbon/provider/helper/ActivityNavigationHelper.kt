package com.zalviren.carbon.provider.helper

import android.app.Activity
import com.zalviren.carbon.view.home.HomeActivity
import com.drarerex.frame.provider.event.EventBusManager
import com.drarerex.frame.provider.utils.WindowHelper
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.CompletableEmitter
import java.util.concurrent.TimeUnit

/**
 * Helper class for activity navigation with Rx
 */
object ActivityNavigationHelper {

    /**
     * Posts an event; if HomeActivity is not the current activity, navigates to it first
     * and posts the event after a delay, so HomeActivity is ready before the event is posted
     *
     * @param eventBusManager The EventBusManager instance
     * @param event The event to post after navigation
     * @return Completable that completes after event is posted
     */
    @JvmStatic
    fun navigateAndPostEvent(eventBusManager: EventBusManager, event: Any): Completable {
        // The current activity is read when this method is called, not when the Completable is
        // subscribed.
        val activity = WindowHelper.getCurrentActivity()
        if (activity is HomeActivity) {
            // Already on HomeActivity, so the event is posted on subscription with no navigation
            // and no delay.
            return Completable.fromCallable { postEvent(eventBusManager, event) }
        }

        // The steps run in order: start HomeActivity, wait 750 ms on the main thread, then post.
        // Without the wait, the event could be posted before the new HomeActivity is ready to
        // receive it.
        return Completable.create { emitter -> openHome(activity, emitter) }
            .concatWith(Completable.timer(750, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread()))
            .concatWith(Completable.create { emitter -> postEventAndComplete(eventBusManager, event, emitter) })
    }

    /**
     * Posts event to the event bus
     *
     * @param eventBusManager The EventBusManager instance
     * @param event Any event to be posted
     */
    private fun postEvent(eventBusManager: EventBusManager, event: Any) {
        eventBusManager.post(event)
    }

    /**
     * Opens the HomeActivity with clear task
     *
     * @param activity Current activity
     * @param emitter Completable subscriber
     */
    private fun openHome(activity: Activity?, emitter: CompletableEmitter) {
        HomeActivity.Builder().setClearTask(true).start2(activity)
        // Completes once the start call returns, not when HomeActivity is shown; the timer covers
        // that gap.
        emitter.onComplete()
    }

    /**
     * Posts event to the event bus and completes the emitter
     *
     * @param eventBusManager The EventBusManager instance
     * @param event Any event to be posted
     * @param emitter Completable subscriber
     */
    private fun postEventAndComplete(eventBusManager: EventBusManager, event: Any, emitter: CompletableEmitter) {
        eventBusManager.post(event)
        emitter.onComplete()
    }
}
