/*
 * Schedules a callback on the Android main thread after a delay with an RxJava Completable timer.
 * It returns the Disposable so callers can cancel the callback before it fires. With no callback
 * it returns a subscription to an already completed Completable.
 */
package com.drarerex.frame.provider.helper

import com.drarerex.frame.provider.widget.FrameCompletableObserver
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.disposables.Disposable
import java.util.concurrent.TimeUnit

/**
 * Utility class for managing thread logic
 */
object ThreadHelper {

    /**
     * Runs a delayed method on the main thread
     */
    @JvmOverloads
    @Synchronized
    fun runOnUiThread(
        delay: Long = 500,
        callback: (() -> Unit)? = null
    ): Disposable {
        if (callback != null) {
            // The timer fires on the main-thread scheduler and completion is observed there, so
            // the callback always runs on the UI thread. The default delay is 500 ms.
            return Completable
                .timer(
                    delay, TimeUnit.MILLISECONDS,
                    AndroidSchedulers.mainThread()
                )
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(AndroidSchedulers.mainThread())
                .subscribeWith(
                    object : FrameCompletableObserver() {
                        override fun onComplete() {
                            // The base observer's onComplete runs before the callback.
                            super.onComplete()
                            callback.invoke()
                        }
                    }
                )
        } else {
            // Returns a Disposable that has nothing left to cancel.
            return Completable.complete().subscribeWith(FrameCompletableObserver())
        }
    }
}
