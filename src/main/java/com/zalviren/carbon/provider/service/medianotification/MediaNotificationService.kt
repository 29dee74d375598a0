/*
 * Keeps a media playback notification in the foreground for as long as NotificationHelper reports
 * a current notification. Each start command either stops the service, when there is no
 * notification or the STOP action arrives, or promotes the service to the foreground and restarts
 * a five-second polling interval. The poll runs on the computation scheduler and stops the service
 * once the notification is gone. The interval subscription lives in a lazily created
 * CompositeDisposable guarded by the instance lock, which stopService clears before leaving the
 * foreground.
 */
package com.zalviren.carbon.provider.service.medianotification

import android.app.Service
import android.content.Intent
import android.content.pm.ServiceInfo
import android.os.IBinder
import android.util.Log

import com.zalviren.carbon.provider.helper.NotificationHelper
import com.drarerex.frame.provider.helper.Logger

import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.observers.DisposableObserver
import io.reactivex.rxjava3.schedulers.Schedulers

import java.util.concurrent.TimeUnit

class MediaNotificationService : Service() {
    /**
     * Null until the first interval starts and again after clearing; it is recreated on demand
     * because a disposed CompositeDisposable disposes anything added to it at once.
     */
    private var disposables: CompositeDisposable? = null

    @Synchronized
    private fun addDisposable(disposable: Disposable) {
        if (disposables == null) disposables = CompositeDisposable()
        (disposables ?: return).add(disposable)
    }

    @Synchronized
    private fun clearDisposables() {
        disposables?.clear()
        disposables?.dispose()
        disposables = null
    }

    override fun onBind(intent: Intent?): IBinder? = null

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        Log.d(TAG, "onStartCommand: ${intent?.action}")
        val notification = NotificationHelper.getCurrentNotification()
        if (notification == null || intent?.action == ACTION_STOP) {
            stopService()
            return START_NOT_STICKY
        }
        startForeground(19920209, notification, ServiceInfo.FOREGROUND_SERVICE_TYPE_MEDIA_PLAYBACK)

        startInterval()
        // START_STICKY lets the system recreate the service after a kill, and that restart
        // re-checks the notification through the same path, with a null intent handled by the safe
        // call.
        return START_STICKY
    }

    // Every 5 seconds, stops the service once there is no media notification left
    @Synchronized
    private fun startInterval() {
        Logger.debug(TAG, "startInterval")
        // Clearing first keeps repeated start commands from stacking several intervals that would
        // all poll and stop the service.
        clearDisposables()

        val disposableObserver: DisposableObserver<Long> = object : DisposableObserver<Long>() {
            override fun onNext(tick: Long) {
                Logger.debug(TAG, "startInterval: onNext() called with: tick = $tick and the notification is getting controlled")
                if (NotificationHelper.getCurrentNotification() == null) {
                    Logger.info(TAG, "startInterval: stopService")
                    stopService()
                }
            }

            override fun onError(e: Throwable) {
                Log.e(TAG, "startInterval: onError: ", e)
            }

            override fun onComplete() {
                Logger.debug(TAG, "startInterval: onComplete() called")
            }
        }

        val disposable = Observable.interval(5, 5, TimeUnit.SECONDS, Schedulers.computation())
                .subscribeWith(disposableObserver)

        addDisposable(disposable)
    }

    private fun stopService() {
        clearDisposables()
        stopForeground(STOP_FOREGROUND_REMOVE)
        stopSelf()
    }

    companion object {
        private const val TAG = "MediaNotificationService"
        const val ACTION_STOP = "com.zalviren.carbon.provider.service.medianotification.action.STOP"
    }
}
