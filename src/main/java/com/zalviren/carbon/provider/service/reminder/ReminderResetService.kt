/*
 * Restores reminders after a reboot as a short foreground service. onCreate ensures the
 * sessionReminders channel exists and goes to the foreground with a notification whose tap opens
 * SplashScreenActivity; onStartCommand then runs ReminderHelper.resetRemindersAsync on the single
 * scheduler and stops the service when it completes or fails. The subscription sits in a
 * CompositeDisposable disposed in onDestroy, so a reset still running at destruction is cancelled.
 */
package com.zalviren.carbon.provider.service.reminder

import android.app.NotificationManager
import android.app.PendingIntent
import android.app.Service
import android.content.Intent
import android.content.pm.ServiceInfo
import android.os.Build
import android.os.IBinder

import com.zalviren.carbon.R
import com.zalviren.carbon.provider.helper.NotificationHelper
import com.zalviren.carbon.provider.helper.ReminderHelper
import com.zalviren.carbon.view.splash.SplashScreenActivity
import com.drarerex.frame.provider.helper.ResourceHelper
import com.drarerex.frame.provider.widget.FrameCompletableObserver

import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.schedulers.Schedulers

class ReminderResetService : Service() {

    private val disposables = CompositeDisposable()

    override fun onBind(intent: Intent?): IBinder? = null

    private fun createLaunchIntent(): PendingIntent {
        val launchIntent = Intent(applicationContext, SplashScreenActivity::class.java)
        launchIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)

        return PendingIntent.getActivity(applicationContext, 0, launchIntent, PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE)
    }

    private fun showChannelNotification() {
        val channelName: String = ResourceHelper.getString(R.string.session_reminders_channel_name)!!
        NotificationHelper.createNotificationChannel(applicationContext,
                "sessionReminders", channelName, NotificationManager.IMPORTANCE_HIGH)
    }

    private fun startForegroundNotification() {
        showChannelNotification()
        val builder = NotificationHelper.createNotificationBuilder(this, "sessionReminders",
                ResourceHelper.getString(R.string.reminder_reset_notification_title),
                ResourceHelper.getString(R.string.reminder_reset_notification_message),
                createLaunchIntent())

        // From Android 14 on, the short-service foreground type is passed explicitly; older
        // versions use the untyped call.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE)
            startForeground(1, builder.build(), ServiceInfo.FOREGROUND_SERVICE_TYPE_SHORT_SERVICE)
        else startForeground(1, builder.build())
    }

    override fun onCreate() {
        super.onCreate()
        // Going foreground in onCreate, before any start command, meets the deadline for services
        // started through getForegroundService.
        startForegroundNotification()
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        val disposable = ReminderHelper.resetRemindersAsync()
                .observeOn(Schedulers.single())
                .subscribeOn(Schedulers.single())
                .subscribeWith(object : FrameCompletableObserver() {
                    override fun onComplete() {
                        super.onComplete()
                        stopService()
                    }

                    override fun onError(e: Throwable) {
                        // Stopping on error as well as on completion keeps the foreground
                        // notification from lingering after a failed reset.
                        super.onError(e)
                        stopService()
                    }
                })
        disposables.add(disposable)

        // START_NOT_STICKY keeps the system from restarting the service after a kill, so the reset
        // is not rerun automatically.
        return START_NOT_STICKY
    }

    override fun onDestroy() {
        super.onDestroy()
        disposables.dispose()
    }

    private fun stopService() = stopSelf()
}
