/*
 * Builds the app's notifications and channels. It offers a general builder, reminder and
 * session-update builders that share one summary base, and media notifications that are handed to
 * MediaNotificationService to run in the foreground. The singleton keeps two pieces of shared
 * state: currentNotification and activeMediaSession. Both media paths store a notification in
 * currentNotification, which getCurrentNotification exposes, before they start the service.
 * stopMediaNotification later clears that notification and releases the session.
 */
package com.zalviren.carbon.provider.helper

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.media.RingtoneManager
import android.os.Bundle
import android.support.v4.media.session.MediaSessionCompat
import android.support.v4.media.session.PlaybackStateCompat

import androidx.annotation.ColorInt
import androidx.annotation.DrawableRes
import androidx.annotation.OptIn
import androidx.core.app.NotificationCompat
import androidx.media3.common.Player
import androidx.media3.common.util.UnstableApi
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.session.MediaSession
import androidx.media3.ui.PlayerNotificationManager

import com.zalviren.carbon.R
import com.zalviren.carbon.provider.service.medianotification.MediaNotificationService
import com.drarerex.frame.provider.helper.ResourceHelper

object NotificationHelper {

    /**
     * Each null argument (ticker, title, text, group) is skipped, so the builder keeps its
     * default. bigText has an effect only when contentText is non-null. Every notification built
     * here uses the default notification sound and the given priority, which defaults to 0.
     */
    @JvmStatic
    fun createNotificationBuilder(context: Context, channelId: String, contentTitle: String?, contentText: String?, pendingIntent: PendingIntent, priority: Int = 0, ticker: CharSequence? = null, autoCancel: Boolean = false, bigText: Boolean = false, group: String? = null): NotificationCompat.Builder {
        val alarmSound = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION)

        val builder = NotificationCompat.Builder(context, channelId)
            .setSmallIcon(smallIcon)
            .setColor(ResourceHelper.getColor(R.color.notification_color))
            .setLights(android.R.color.holo_orange_dark, 1000, 1000)
            .setAutoCancel(autoCancel)
            .setSound(alarmSound)
            .setPriority(priority)
            .setContentIntent(pendingIntent)

        ticker?.let { builder.setTicker(it) }
        contentTitle?.let { builder.setContentTitle(it) }
        contentText?.let {
            // BigTextStyle shows the same text expanded. The plain content text is still set so
            // the collapsed view has it too.
            if (bigText) {
                builder.setStyle(NotificationCompat.BigTextStyle().bigText(it))
            }
            builder.setContentText(it)
        }
        group?.let {
            // Notifications built here join a group only as members, never as its summary.
            builder.setGroupSummary(false)
            builder.setGroup(it)
        }

        return builder
    }

    /**
     * For every nullable argument except enableSound, null leaves the channel's system default in
     * place. If a channel with this id already exists, the platform updates only the name and
     * description, so the sound, vibration and light settings passed here stay as first created.
     */
    @JvmStatic
    fun createNotificationChannel(context: Context, channelId: String, channelName: String, importance: Int, description: String? = null, enableLights: Boolean? = false, @ColorInt lightColor: Int? = null, enableSound: Boolean? = true, enableVibration: Boolean? = true) {
        val mNotificationManager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        val mChannel = NotificationChannel(channelId, channelName, importance)

        description?.let {
            mChannel.description = it
        }

        enableLights?.let {
            mChannel.enableLights(it)
        }

        lightColor?.let {
            mChannel.lightColor = it
        }

        // Only an explicit false silences the channel. Both null and true keep the default sound.
        if (enableSound != null && !enableSound) {
            mChannel.setSound(null, null)
        }

        enableVibration?.let{
            mChannel.enableVibration(it)
        }

        mNotificationManager.createNotificationChannel(mChannel)
    }


    /**
     * Shared base for reminders and session updates. It posts on the "sessionReminders" channel as
     * a group summary and is dismissed when tapped.
     */
    private fun createSessionReminderBuilder(context: Context): NotificationCompat.Builder {
        return NotificationCompat.Builder(context, "sessionReminders")
            .setGroupSummary(true)
            .setSmallIcon(smallIcon)
            .setAutoCancel(true)
            .setColor(ResourceHelper.getColor(R.color.notification_color))
    }

    /**
     * Returns null when the package has no launch activity. Because the request code is always 0
     * and the flags are FLAG_IMMUTABLE, every call matches the same PendingIntent.
     */
    private fun buildLaunchPendingIntent(context: Context): PendingIntent? {
        return context.packageManager
            .getLaunchIntentForPackage(context.packageName)
            ?.setPackage(null)
            ?.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED)
            ?.let { PendingIntent.getActivity(context, 0, it, PendingIntent.FLAG_IMMUTABLE) }
    }

    @get:DrawableRes
    private val smallIcon: Int
        get() = R.drawable.ic_notification

    /**
     * This group key differs from the one used for session updates, so reminders and session
     * updates are bundled apart.
     */
    @JvmStatic
    fun createReminderNotificationBuilder(context: Context): NotificationCompat.Builder {
        return createSessionReminderBuilder(context).setGroup("com.zalviren.REMINDER")
    }

    @JvmStatic
    fun createSessionUpdateNotificationBuilder(context: Context): NotificationCompat.Builder {
        return createSessionReminderBuilder(context).setGroup("com.zalviren.SESSION_UPDATE")
    }



    /**
     * Set by showMediaNotification and by the first posted player notification. Cleared by
     * stopMediaNotification and by a cancellation.
     */
    private var currentNotification: Notification? = null

    /**
     * Only one session is held at a time. It is released before it is replaced and again on stop.
     */
    private var activeMediaSession: MediaSessionCompat? = null

    /**
     * The platform requires a service started this way to call startForeground soon after it
     * starts.
     */
    private fun startForegroundMediaService(context: Context) {
        context.startForegroundService(Intent(context, MediaNotificationService::class.java))
    }

    fun getCurrentNotification(): Notification? = currentNotification

    fun setCurrentNotification(notification: Notification?) {
        currentNotification = notification
    }

    /**
     * Sends the STOP action to the running service, then drops the stored notification and
     * session. A later show call therefore starts fresh.
     */
    fun stopMediaNotification(context: Context) {
        val intent = Intent(context, MediaNotificationService::class.java).apply {
            action = "com.zalviren.carbon.provider.service.medianotification.action.STOP"
        }
        context.startService(intent)
        currentNotification = null
        activeMediaSession?.release()
        activeMediaSession = null
    }

    fun showMediaNotification(context: Context, contentTitle: String, contentText: String) {
        // Releases any previous session first so that two sessions never remain open at once.
        activeMediaSession?.release()
        val mediaSession = MediaSessionCompat(context, "NotificationHelper").apply {
            setExtras(Bundle().apply {
                // These extras keep the previous and next slots reserved in the media layout even
                // when those actions are absent.
                putBoolean("android.media.playback.ALWAYS_RESERVE_SPACE_FOR.ACTION_SKIP_TO_PREVIOUS", true)
                putBoolean("android.media.playback.ALWAYS_RESERVE_SPACE_FOR.ACTION_SKIP_TO_NEXT", true)
            })
        }

        val mediaStyle = androidx.media.app.NotificationCompat.MediaStyle()

        // Set playback state for the MediaSession
        val playbackState = PlaybackStateCompat.Builder().build()
        // The state comes from an empty builder, so the session reports no available actions.
        mediaSession.setPlaybackState(playbackState)
        activeMediaSession = mediaSession
        // Associate the MediaSession with the MediaStyle
        mediaStyle.setMediaSession(mediaSession.sessionToken)
        val builder = NotificationCompat.Builder(context, "mediaNotifications")
            .setSmallIcon(R.drawable.ic_notification)
            .setVisibility(NotificationCompat.VISIBILITY_PUBLIC)
            .setContentTitle(contentTitle)
            .setContentText(contentText)
            .setStyle(mediaStyle)
        // Optionally set content intent
        buildLaunchPendingIntent(context)?.let {
            builder.setContentIntent(it)
        }

        // The notification is stored before the service starts so it can already be read through
        // getCurrentNotification.
        currentNotification = builder.build()

        startForegroundMediaService(context)
    }


    /**
     * The notification id is player.hashCode(). The title and text are fixed when the manager is
     * created; to change them, create a new manager.
     */
    @OptIn(UnstableApi::class)
    fun createPlayerNotificationManager(
        context: Context,
        contentTitle: String,
        contentText: String,
        player: ExoPlayer,
        session: MediaSession,
    ): PlayerNotificationManager {


        val playerNotificationManager = PlayerNotificationManager.Builder(context, player.hashCode(), "mediaNotifications")
            .setMediaDescriptionAdapter(object : PlayerNotificationManager.MediaDescriptionAdapter {
                override fun getCurrentContentTitle(player: Player): CharSequence {
                    return contentTitle
                }

                override fun createCurrentContentIntent(player: Player): PendingIntent? {
                    return buildLaunchPendingIntent(context)
                }

                override fun getCurrentContentText(player: Player): CharSequence {
                    return contentText
                }

                override fun getCurrentLargeIcon(
                    player: Player,
                    callback: PlayerNotificationManager.BitmapCallback,
                ): Bitmap? {

                    // Returned synchronously as a 1x1 transparent image, so the callback is never
                    // used and no real artwork appears.
                    val bitmap = Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888)
                    val canvas = Canvas(bitmap)
                    val paint = Paint()
                    paint.color = Color.TRANSPARENT
                    canvas.drawRect(0f, 0f, 1f, 1f, paint)
                    return bitmap
                }

            })
            .setNotificationListener(object : PlayerNotificationManager.NotificationListener {

                // Clearing the stored notification lets the next posted notification start the
                // service again.
                override fun onNotificationCancelled(notificationId: Int, dismissedByUser: Boolean) {
                    // Handle notification cancellation
                    setCurrentNotification(null)
                }

                override fun onNotificationPosted(
                    notificationId: Int,
                    notification: Notification,
                    ongoing: Boolean,
                ) {
                    // Every notification this manager posts is cancelled under its own id right
                    // away. Only the first one, while none is held, is stored and passed to the
                    // service. For example, a second update that arrives while one is held is
                    // cancelled and dropped.
                    val mNotificationManager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
                    mNotificationManager.cancel(notificationId)

                    // Only start the foreground service if no notification is held yet
                    if (getCurrentNotification() == null) {
                        setCurrentNotification(notification)
                        startForegroundMediaService(context)
                    }
                }
            })
            .build()

        // Set notification properties
        playerNotificationManager.setColorized(false)
        // Rewind, fast-forward, previous and next are turned off in both the full view and the
        // compact view.
        playerNotificationManager.setUseRewindAction(false)
        playerNotificationManager.setUseFastForwardAction(false)
        playerNotificationManager.setUsePreviousAction(false)
        playerNotificationManager.setUseNextAction(false)
        playerNotificationManager.setUseFastForwardActionInCompactView(false)
        playerNotificationManager.setUseNextActionInCompactView(false)
        playerNotificationManager.setUseRewindActionInCompactView(false)
        playerNotificationManager.setUsePreviousActionInCompactView(false)
        playerNotificationManager.setVisibility(NotificationCompat.VISIBILITY_PUBLIC)
        playerNotificationManager.setPriority(NotificationCompat.PRIORITY_DEFAULT)
        playerNotificationManager.setSmallIcon(R.drawable.ic_notification)
        // The player and session token are attached after the options are set. The token links the
        // notification to the session passed in.
        playerNotificationManager.setPlayer(player)
        playerNotificationManager.setMediaSessionToken(session.sessionCompatToken)
        playerNotificationManager.setUseChronometer(false)
        // A value of 0 turns off the default sound, vibration and lights for these notifications.
        playerNotificationManager.setDefaults(0)

        return playerNotificationManager
    }
}
