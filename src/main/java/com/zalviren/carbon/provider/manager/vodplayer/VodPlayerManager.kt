/*
 * Runs a video-on-demand screen on an ExoPlayer. It binds views found under a root view and plays
 * one URL at a time from a list, moving to other URLs when playback ends or fails. A
 * Player.Listener turns state changes into play/pause icons, a one-second seek bar ticker, the
 * error layer and retry rounds. Two CaptionManager instances read captions by playback position:
 * one fills the caption text views, the other speaks through a TextToSpeechInteractor while the
 * player is muted. init must run first, because it assigns the lateinit views, creates the player
 * and media session, and loads the first URL. release removes listeners, disposables, player,
 * session and notification.
 */
package com.zalviren.carbon.provider.manager.vodplayer

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.util.TypedValue
import android.view.Surface
import android.view.SurfaceHolder
import android.view.SurfaceView
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.SeekBar
import android.widget.TextView
import android.widget.Toast
import androidx.annotation.OptIn
import androidx.core.content.ContextCompat
import androidx.media3.common.ForwardingPlayer
import androidx.media3.common.MediaItem
import androidx.media3.common.MediaMetadata
import androidx.media3.common.Metadata
import androidx.media3.common.PlaybackException
import androidx.media3.common.Player
import androidx.media3.common.VideoSize
import androidx.media3.common.text.CueGroup
import androidx.media3.common.util.UnstableApi
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.session.MediaSession
import androidx.media3.session.SessionCommands
import androidx.media3.ui.PlayerNotificationManager
import androidx.mediarouter.media.MediaControlIntent
import androidx.mediarouter.media.MediaRouteSelector
import androidx.mediarouter.media.MediaRouter
import com.zalviren.carbon.R
import com.zalviren.carbon.model.base.StreamItem
import com.zalviren.carbon.provider.helper.NotificationHelper
import com.zalviren.carbon.provider.manager.amazonplayer.caption.CaptionInteractor
import com.zalviren.carbon.provider.manager.amazonplayer.caption.CaptionManager
import com.zalviren.carbon.provider.manager.tts.TextToSpeechInteractor
import com.zalviren.carbon.provider.manager.tts.TextToSpeechManager
import com.zalviren.carbon.provider.network.service.VodService
import com.zalviren.carbon.view.vod.VodPlayerView
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.drarerex.frame.provider.helper.Logger
import com.drarerex.frame.provider.helper.ResourceHelper
import com.drarerex.frame.provider.manager.LocaleManager
import com.drarerex.frame.provider.utils.DateHelper
import com.drarerex.frame.provider.utils.ListUtils
import com.drarerex.frame.provider.utils.TextUtilsFrame
import com.drarerex.frame.provider.utils.ViewUtils
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.observers.DisposableObserver
import java.util.Locale
import java.util.concurrent.TimeUnit

/**
 * The constructor is private, so instances come only from create. The Single<VodService> is handed
 * to both caption managers.
 */
@OptIn(markerClass = [UnstableApi::class])
class VodPlayerManager private constructor(vodServiceSingle: Single<VodService>) : VodPlayerInteractor {

    companion object {

        private const val TAG = "VodPlayerManager"

        /**
         * Returns the manager typed as VodPlayerInteractor, so callers see only the interface
         * members.
         */
        fun create(vodServiceSingle: Single<VodService>): VodPlayerInteractor {
            return VodPlayerManager(vodServiceSingle)
        }
    }

    /**
     * Text size in pixels used for the portrait caption when the sheet is collapsed.
     * updateCaptionDimensions scales it up to 1.6 times this value when the sheet is fully
     * expanded.
     */
    private val captionBaseSize = ResourceHelper.getDimensionPixelSize2(R.dimen.A)

    /**
     * Assigned in init or updateBaseView. Any method that reads it before one of those runs throws
     * UninitializedPropertyAccessException, as do the other lateinit views below.
     */
    private lateinit var baseView: VodPlayerView

    /**
     * A tap here toggles the controls through setControlsVisibility(!isActive()). It is re-laid
     * out whenever the video is refit.
     */
    private lateinit var viewTouchClick: View

    private lateinit var imagePlayPause: ImageView

    private lateinit var viewErrorLayer: View

    private lateinit var imageRefresh: ImageView

    private lateinit var textErrorMessage: TextView

    /**
     * Its height is subtracted, together with the surface height, to get the caption sheet's peek
     * height.
     */
    private lateinit var viewCcCtaRoot: View

    /**
     * Portrait caption button row. It is shown only in portrait and only while the caption nest is
     * enabled.
     */
    private lateinit var viewCcCtaNest: View

    private lateinit var imageCcCta: View

    /**
     * Backing view of bottomSheetBehavior. It is visible only in portrait while captions are on.
     */
    private lateinit var bottomSheetCaption: View

    private lateinit var imageCcShowMore: View

    private lateinit var textCcShowMore: TextView

    /**
     * Portrait caption text. Its height and text size follow the sheet's slide offset.
     */
    private lateinit var textCc: TextView

    /**
     * Landscape caption text. It receives only the last two lines of each caption.
     */
    private lateinit var textCcLandscape: TextView

    private lateinit var bottomSheetBehavior: BottomSheetBehavior<View>

    private lateinit var viewTtsRoot: View

    private lateinit var imageTtsCta: View

    private lateinit var viewSettingsRoot: View

    private lateinit var viewCcCtaNestLandscape: View

    private lateinit var imageCcCtaLandscape: View

    /**
     * setMuted and initMuteClick keep this icon and the two below in the same selected state.
     */
    private lateinit var imageMute : View

    private lateinit var imageMuteLandscape: View

    private lateinit var imageMuteSheet: View

    private lateinit var imageCast: View

    /**
     * Seek bar panel. In landscape its right padding is widened so it stays clear of the caption
     * buttons.
     */
    private lateinit var relativeSeekBar: View

    private lateinit var seekBar: SeekBar

    private lateinit var textProgress: TextView

    private lateinit var textDuration: TextView

    /**
     * Container that the surface is fitted into. Its height is the starting point of the peek
     * height calculation.
     */
    private lateinit var relativePlayerRoot: View

    private var surfaceView: SurfaceView? = null

    private var player: ExoPlayer? = null

    private var mediaSession: MediaSession? = null

    private var notificationManager: PlayerNotificationManager? = null

    /**
     * Last surface received from surfaceCreated, passed to the player as its video output.
     */
    private var surface: Surface? = null

    /**
     * Last video size seen, together with videoHeight. It is null until the first size callback
     * and is reset by release. It is used to skip unchanged sizes and to refit the surface after a
     * layout change.
     */
    private var videoWidth: Int? = null

    private var videoHeight: Int? = null

    /**
     * Set to true on STATE_READY and never cleared in this class. Through isMediaReady it gates
     * play, pause, the controls and every click handler.
     */
    private var mediaInitiated = false

    /**
     * UI play flag set by setPlayingState. It can differ from the player's own isPlaying; for
     * example, it is true during buffering.
     */
    private var playing = false

    /**
     * Whether the controls are shown. shouldShow ANDs it into the visibility of each control.
     */
    private var uiActive = false

    /**
     * Copy of the last list passed to loadUrl. checkAndTryNext reloads from it.
     */
    private var urlList = ArrayList<String>()

    /**
     * Position of the loaded URL in urlList. loadUrl and checkAndTryNext keep it within [0, size)
     * using floorMod.
     */
    private var playIndex = 0

    /**
     * Index that the current retry round started from. checkAndTryNext refuses to reload this
     * index again in the same round.
     */
    private var lastPlayIndex = playIndex

    /**
     * Number of reloads in the current failure round. While it is above zero, STATE_IDLE is
     * ignored. It returns to zero on STATE_READY or when the round gives up.
     */
    private var retryCount = 0

    private var streamItem: StreamItem? = null

    private var landscapeVideo = true

    private var listener: VodPlayerListener? = null

    private var captionNestVisible = false

    /**
     * Whether captions are on. setCaptionVisibility flips it, and that starts or stops
     * captionManager reading.
     */
    private var captionVisible = false

    /**
     * Holds the latest non-empty caption. It is cleared on view setup and on a language change.
     */
    private val captionBuffer = StringBuilder()

    private var ttsInteractor: TextToSpeechInteractor? = null

    private var captionLanguageName = ""

    private var ttsLanguageName = ""

    private var ttsAvailable = false

    /**
     * Mute state captured when text-to-speech is turned on, so that turning it off can restore it.
     */
    private var mutedBeforeTts = false

    private var ttsEnabled = false

    private var settingsAvailable = false

    /**
     * Added to the player position in getPlaybackPositionMs. The seek bar and both caption readers
     * therefore run one second ahead of the decoder position.
     */
    private var seekOffsetMs = 1000L

    private var autoCaption = true

    private var mediaRouter: MediaRouter? = null

    /**
     * Parent composite. seekDisposables is added to it in init, so clearing this one also disposes
     * seekDisposables. Under RxJava rules, a disposed composite then disposes anything added to it
     * later.
     */
    private val disposables = CompositeDisposable()

    /**
     * Holds only the seek bar ticker. It is cleared before each restart, so at most one ticker
     * runs.
     */
    private val seekDisposables = CompositeDisposable()

    /**
     * Language code "en", given to both caption managers as their starting language.
     */
    private val defaultLanguage = Locale.ENGLISH.language

    /*
     * Interfaces for handling caption
     */

    private val captionManager : CaptionInteractor<VodPlayerView> =
        CaptionManager(defaultLanguage, false, vodServiceSingle = vodServiceSingle)

    /**
     * Second CaptionManager with its own language and start/stop state. It feeds speakText instead
     * of the caption views, so speech and on-screen captions can use different languages.
     */
    private val ttsCaptionManager : CaptionInteractor<VodPlayerView> =
        CaptionManager(defaultLanguage, false, vodServiceSingle = vodServiceSingle)


    /*
     * End of interfaces
     */

    /*
     * Media router
     */

    private val mediaRouterCallback = object : MediaRouter.Callback() {

        // A route gaining or losing a presentation display changes the result of isMediaCasting,
        // so the cast icon visibility is recomputed.
        override fun onRoutePresentationDisplayChanged(router: MediaRouter, route: MediaRouter.RouteInfo) {
            super.onRoutePresentationDisplayChanged(router, route)
            Logger.debug(TAG, "onRoutePresentationDisplayChanged() called with: router = $router, route = $route")
            updateCastVisibility()
        }
    }

    /*
     * End of media router
     */

    /*
     * Player listener
     */

    private val playerListener = object : Player.Listener {

        // Only logs. Caption text shown by this class comes from captionManager, not from player
        // cues.
        override fun onCues(cueGroup: CueGroup) {
            super.onCues(cueGroup)
            Logger.debug(TAG, "onCues() called with: cueGroup = $cueGroup")
        }

        // The seek bar ticker runs only while the player reports playing. The false branch stops
        // it but leaves the play flag to the state and pause handlers.
        override fun onIsPlayingChanged(isPlaying: Boolean) {
            super.onIsPlayingChanged(isPlaying)
            Logger.debug(TAG, "onIsPlayingChanged() called with: isPlaying = $isPlaying")
            if (isPlaying) {
                baseView.play()
                setPlayingState(true)
                startSeekBarProgress()
            } else {
                stopSeekBarProgress()
            }
        }

        override fun onMediaMetadataChanged(mediaMetadata: MediaMetadata) {
            super.onMediaMetadataChanged(mediaMetadata)
            Logger.debug(TAG, "onMediaMetadataChanged() called with: mediaMetadata = $mediaMetadata")
        }

        override fun onMetadata(metadata: Metadata) {
            super.onMetadata(metadata)
            Logger.debug(TAG, "onMetadata() called with: metadata = $metadata")
        }

        override fun onPlayWhenReadyChanged(playWhenReady: Boolean, reason: Int) {
            super.onPlayWhenReadyChanged(playWhenReady, reason)
            Logger.debug(TAG, "onPlayWhenReadyChanged() called with: playWhenReady = $playWhenReady, reason = $reason")
        }

        override fun onPlaybackStateChanged(playbackState: Int) {
            super.onPlaybackStateChanged(playbackState)
            Logger.debug(TAG, "onPlaybackStateChanged() called with: playbackState = $playbackState")
            when (playbackState) {
                // During a retry round, the IDLE state from a failed or reloading item is skipped,
                // so the UI is not switched to the stopped state mid-retry.
                Player.STATE_IDLE -> {
                    if (retryCount > 0) {
                       return
                    }
                    baseView.play()
                    setPlayingState(false)
                }
                // The play flag is set to true so the pause icon shows while content loads.
                Player.STATE_BUFFERING -> {
                    baseView.release()
                    setPlayingState(true)
                }
                // The order matters. The size and duration are read first. setMediaInitiated then
                // sets mediaInitiated, hides the error layer and resets retries. Only after that
                // can play() pass its checkMediaInitiated test. The flag is set to false just
                // before play() sets it back to true.
                Player.STATE_READY -> {
                    updateVideoSizeFromFormat()
                    updateDuration()
                    baseView.play()
                    setMediaInitiated()
                    listener?.onPlayerReady()
                    setPlayingState(false)
                    play()
                }
                // On end, checkAndTryNext is tried first. If it reloaded another URL, the stopped
                // UI is not shown.
                Player.STATE_ENDED -> {
                    if (checkAndTryNext()) {
                        return
                    }
                    baseView.play()
                    setPlayingState(false)
                }
                else -> baseView.play()
            }
        }

        // Connection failures and timeouts show message w1 straight away without trying other
        // URLs. Any other error first asks checkAndTryNext for another URL, and shows E3 only when
        // no reload happened. For example, with three URLs a decoder error reloads index 1 and
        // shows nothing yet.
        override fun onPlayerError(error: PlaybackException) {
            super.onPlayerError(error)
            Logger.debug(TAG, "onPlayerError() called with: error = $error")
            val baseViewTextId : Int

            when(error.errorCode) {
                PlaybackException.ERROR_CODE_IO_NETWORK_CONNECTION_FAILED,
                PlaybackException.ERROR_CODE_IO_NETWORK_CONNECTION_TIMEOUT
                -> baseViewTextId = R.string.w1
                else -> {
                    if (checkAndTryNext()) {
                        return
                    }
                    baseViewTextId = R.string.E3
                }
            }

            baseView.play()
            showError(true, ResourceHelper.getStringRes(baseViewTextId))
        }

        override fun onPositionDiscontinuity(
            oldPosition: Player.PositionInfo, newPosition: Player.PositionInfo, reason: Int
        ) {
            super.onPositionDiscontinuity(oldPosition, newPosition, reason)
            Logger.debug(TAG, "onPositionDiscontinuity() called with: "
                    + "oldPosition = $oldPosition, newPosition = $newPosition, reason = $reason")
        }

        override fun onRenderedFirstFrame() {
            super.onRenderedFirstFrame()
            Logger.debug(TAG, "onRenderedFirstFrame() called")
        }

        override fun onSeekBackIncrementChanged(seekBackIncrementMs: Long) {
            super.onSeekBackIncrementChanged(seekBackIncrementMs)
            Logger.debug(TAG, "onSeekBackIncrementChanged() called with: seekBackIncrementMs = $seekBackIncrementMs")
        }

        override fun onSeekForwardIncrementChanged(seekForwardIncrementMs: Long) {
            super.onSeekForwardIncrementChanged(seekForwardIncrementMs)
            Logger.debug(TAG, "onSeekForwardIncrementChanged() called with: seekForwardIncrementMs = $seekForwardIncrementMs")
        }

        override fun onSurfaceSizeChanged(width: Int, height: Int) {
            super.onSurfaceSizeChanged(width, height)
            Logger.debug(TAG, "onSurfaceSizeChanged() called with: width = $width, height = $height")
        }

        // Also called directly by updateVideoSizeFromFormat. A size equal to the stored one
        // returns early, so repeated READY states do not refit the surface.
        override fun onVideoSizeChanged(videoSize: VideoSize) {
            super.onVideoSizeChanged(videoSize)
            Logger.debug(TAG, "onVideoSizeChanged() called with: videoSize = $videoSize")
            val width = videoSize.width
            val height = videoSize.height
            landscapeVideo = width > height
            if (videoWidth != null && width == videoWidth!! && videoHeight != null && height == videoHeight!!) {
                return
            }
            videoWidth = width
            videoHeight = height
            updateVideoLayout(width, height)
        }

        override fun onVolumeChanged(volume: Float) {
            super.onVolumeChanged(volume)
            Logger.debug(TAG, "onVolumeChanged() called with: volume = $volume")
        }
    }

    /*
     * End of player listener
     */

    /*
     * Layout listeners
     */

    private val layoutChangeListener = object : View.OnLayoutChangeListener {

        // Any change to the surface bounds, such as on rotation, schedules a refit. The refit runs
        // only when a video size is known and the new view size differs from it.
        @Synchronized
        override fun onLayoutChange(
            view: View, left: Int, top: Int, right: Int, bottom: Int,
            oldLeft: Int, oldTop: Int, oldRight: Int, oldBottom: Int
        ) {
            Logger.debug(TAG, "onLayoutChange() called with: "
                    + "v = " + view + ", left = " + left + ", top = " + top + ", right = " + right +
                    ", bottom = " + bottom + ", oldLeft = " + oldLeft + ", oldTop = " + oldTop + ", oldRight = " + oldRight +
                    ", oldBottom = " + oldBottom)
            if (left != oldLeft || top != oldTop || right != oldRight || bottom != oldBottom) {
                val initialWidth = right - left
                val initialHeight = bottom - top
                Logger.debug(TAG, "onLayoutChange: On rotation player layout params changed initialWidth: $initialWidth initialHeight: $initialHeight")
                // The post runs after the current layout pass. It copies videoWidth and
                // videoHeight into locals so a concurrent release cannot null them between the
                // check and the use.
                surfaceView?.post {
                    val videoWidth = videoWidth
                    val videoHeight = videoHeight
                    if (videoWidth != null && videoHeight != null && (initialWidth != videoWidth || initialHeight != videoHeight)) {
                        Logger.debug(TAG, "onLayoutChange: On rotation player layout params changed videoWidth: $videoWidth videoHeight: $videoHeight")
                        updateVideoLayout(videoWidth, videoHeight)
                    }
                }
            }
        }
    }

    private val surfaceCallback = object : SurfaceHolder.Callback {
        override fun surfaceChanged(holder: SurfaceHolder, format: Int, width: Int, height: Int) {
            Logger.debug(TAG, "surfaceChanged() called with: holder = $holder, format = $format, width = $width, height = $height")
        }

        // Hands the new surface to the player. If the player is still null, the surface is only
        // stored.
        override fun surfaceCreated(holder: SurfaceHolder) {
            Logger.debug(TAG, "surfaceCreated() called with: holder = $holder")
            surface = holder.surface
            player?.setVideoSurface(surface)
        }

        // Detaches the player from the surface before the surface goes away, so frames are not
        // rendered into a destroyed surface.
        override fun surfaceDestroyed(holder: SurfaceHolder) {
            Logger.debug(TAG, "surfaceDestroyed() called with: holder = $holder")
            player?.setVideoSurface(null)
        }
    }

    /*
     * End of layout listeners
     */



    /*
     * Bottom Sheet Behavior
     */

    private val bottomSheetCallback = object : BottomSheetBehavior.BottomSheetCallback() {

        // slideOffset goes from 0 (collapsed) to 1 (expanded). The caption box and text size grow
        // with it.
        override fun onSlide(bottomSheet: View, slideOffset: Float) {
            Logger.debug(TAG, "onSlide() called with: bottomSheet = $bottomSheet, slideOffset = $slideOffset")
            updateCaptionDimensions(slideOffset)
        }

        // The show-more icon and its label follow the expanded state, and expanding also calls
        // baseView.pause().
        override fun onStateChanged(bottomSheet: View, newState: Int) {
            Logger.debug(TAG, "onStateChanged() called with: bottomSheet = $bottomSheet, newState = $newState")
            val expanded = BottomSheetBehavior.STATE_EXPANDED == newState
            imageCcShowMore.isSelected = expanded
            textCcShowMore.text = ResourceHelper.getStringRes(if (expanded) R.string.z5 else R.string.y5)
            if (expanded) {
                baseView.pause()
            }
        }
    }

    /*
     * End of BottomSheet Behavior
     */

    /*= Main Methods start =*/

    init {
        // Nests the seek ticker composite inside the main one, so clearDisposable also disposes
        // the ticker.
        addDisposable(seekDisposables)
    }

    /*
     * Initializing stuff
     */

    @Synchronized
    private fun initCaptionViews(view: View) {
        // Binds the caption views and attaches the sheet behavior of bottomSheetCaption.
        viewCcCtaRoot = view.findViewById(R.id.r1)
        viewCcCtaNest = view.findViewById(R.id.L4)
        imageCcCta = view.findViewById(R.id.b3)
        viewCcCtaNestLandscape = view.findViewById(R.id.M4)
        imageCcCtaLandscape = view.findViewById(R.id.c3)
        bottomSheetCaption = view.findViewById(R.id.y)
        imageCcShowMore = view.findViewById(R.id.d3)
        textCcShowMore = view.findViewById(R.id.K9)
        textCc = view.findViewById(R.id.I9)
        textCcLandscape = view.findViewById(R.id.J9)
        bottomSheetBehavior = BottomSheetBehavior.from(bottomSheetCaption)
        // Removing the callback before adding it keeps one registration when init runs more than
        // once on the same views.
        captionBuffer.clear()
        bottomSheetBehavior.removeBottomSheetCallback(bottomSheetCallback)
        bottomSheetBehavior.addBottomSheetCallback(bottomSheetCallback)
    }

    @Synchronized
    private fun initTtsViews(view: View) {
        viewTtsRoot = view.findViewById(R.id.L7)
        imageTtsCta = view.findViewById(R.id.e3)
    }

    @Synchronized
    private fun initSettingsViews(view: View) {
        viewSettingsRoot = view.findViewById(R.id.K7)
    }

    @Synchronized
    private fun initCastViews(context: Context, view: View) {
        // Registers for routes in the live video, live audio or remote playback categories.
        // release removes this callback.
        mediaRouter = MediaRouter.getInstance(context)
        mediaRouter?.addCallback(
            MediaRouteSelector.Builder()
                .addControlCategory(MediaControlIntent.CATEGORY_LIVE_VIDEO)
                .addControlCategory(MediaControlIntent.CATEGORY_LIVE_AUDIO)
                .addControlCategory(MediaControlIntent.CATEGORY_REMOTE_PLAYBACK)
                .build(),
            mediaRouterCallback
        )
        imageCast = view.findViewById(R.id.Z2)
    }

    @Synchronized
    private fun initSeekBarViews(view: View) {
        relativeSeekBar = view.findViewById(R.id.V7)
        textProgress = view.findViewById(R.id.Ua)
        textDuration = view.findViewById(R.id.U9)
        seekBar = view.findViewById(R.id.c8)
        // The seek bar works in whole seconds, because updateDuration sets max to duration / 1000.
        // Dragging to 75 seeks to 75,000 ms and updates the progress text at once, instead of
        // waiting for the next tick.
        seekBar.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
                Logger.debug(TAG, "onProgressChanged() called with: seekBar = $seekBar, progress = $progress, fromUser = $fromUser")
                // updateSeekBar also changes progress from code, which fires this callback. The
                // fromUser check keeps those ticks from seeking.
                if (fromUser) {
                    player?.let {
                        val progressMs = progress * 1000L
                        it.seekTo(progressMs)
                        updateSeekBar(progressMs)
                    }
                }
            }

            override fun onStartTrackingTouch(seekBar: SeekBar) {
                Logger.debug(TAG, "onStartTrackingTouch() called with: seekBar = $seekBar")
            }

            override fun onStopTrackingTouch(seekBar: SeekBar) {
                Logger.debug(TAG, "onStopTrackingTouch() called with: seekBar = $seekBar")
            }
        })
    }

    /**
     * The session wraps the player in a ForwardingPlayer that reports the reduced command set, so
     * connected controllers and the notification see playback without seeking or a timeline. The
     * notification manager is built on that session.
     */
    private fun initMediaNotification(
        context: Context, player: ExoPlayer, contentTitle: String, contentText: String) {
        // Seeking and timeline commands are not offered to media controllers
        val playerCommands: Player.Commands =
            MediaSession.ConnectionResult.DEFAULT_PLAYER_COMMANDS.buildUpon()
                .remove(Player.COMMAND_SEEK_TO_DEFAULT_POSITION)
                .remove(Player.COMMAND_SEEK_IN_CURRENT_MEDIA_ITEM)
                .remove(Player.COMMAND_SEEK_TO_MEDIA_ITEM)
                .remove(Player.COMMAND_SEEK_BACK)
                .remove(Player.COMMAND_SEEK_FORWARD)
                .remove(Player.COMMAND_SEEK_TO_NEXT)
                .remove(Player.COMMAND_SEEK_TO_NEXT_MEDIA_ITEM)
                .remove(Player.COMMAND_SEEK_TO_PREVIOUS)
                .remove(Player.COMMAND_SEEK_TO_PREVIOUS_MEDIA_ITEM)
                .remove(Player.COMMAND_GET_TIMELINE)
                .build()

        // Empty: the session offers no custom commands.
        val sessionCommands: SessionCommands = SessionCommands.Builder().build()

        val mediaSessionBuilder = MediaSession.Builder(
            context,
            object : ForwardingPlayer(player) {
                // Both methods are overridden so the wrapper's reported commands and its
                // per-command check agree.
                override fun getAvailableCommands(): Player.Commands = playerCommands

                override fun isCommandAvailable(command: Int): Boolean = playerCommands.contains(command)
            }).setCallback(
            object : MediaSession.Callback {
                override fun onConnect(
                    session: MediaSession, controller: MediaSession.ControllerInfo
                ): MediaSession.ConnectionResult {
                    // Every controller is accepted, but only with the reduced command set.
                    return MediaSession.ConnectionResult.AcceptedResultBuilder(session)
                        .setAvailableSessionCommands(sessionCommands)
                        .setAvailablePlayerCommands(playerCommands)
                        .build()
                }
            })

        mediaSession = mediaSessionBuilder.build()

        // mediaSession is non-null here, because it was built on the line above.
        notificationManager = NotificationHelper
            .createPlayerNotificationManager(context, contentTitle, contentText, player, mediaSession!!)
    }

    /**
     * The view and stream item are set on ttsCaptionManager, and the speech engine is created and
     * initialised, before setTtsLanguage runs. The stored language therefore reaches both the
     * engine and the caption reader.
     */
    @Synchronized
    private fun initTtsInteractor(context: Context, streamItem: StreamItem, view: VodPlayerView) {
        setTtsView(view)
        setTtsStreamItem(streamItem)
        ttsInteractor = TextToSpeechManager()
        ttsInteractor?.init(context)
        setTtsLanguage(CaptionManager.getTtsLanguageName(context))
    }

    /**
     * Sets up captionManager with the view, the stream item and the stored caption language from
     * CaptionManager.getCaptionLanguageName.
     */
    @Synchronized
    private fun initCaptionInteractor(context: Context, streamItem: StreamItem, view: VodPlayerView) {
        setCaptionView(view)
        setCaptionStreamItem(streamItem)
        setCaptionLanguage(CaptionManager.getCaptionLanguageName(context))
    }

    /*
     * Click listeners
     */

    @Synchronized
    private fun initPlayPauseClick() {
        // Clicks are ignored until the first STATE_READY. After that the click toggles according
        // to the UI play flag.
        imagePlayPause.setOnClickListener {
            if (!isMediaReady()) {
                return@setOnClickListener
            }
            if (isPlaying()) {
                pause()
            } else {
                play()
            }
        }
    }

    @Synchronized
    private fun initTouchClick() {
        // Toggles the controls. Showing them still requires media to be ready; otherwise this only
        // hides them.
        viewTouchClick.setOnClickListener { setControlsVisibility(!isActive()) }
    }

    @Synchronized
    private fun initCastClick(context: Context) {
        // Opens the system display-casting settings once media is ready.
        imageCast.setOnClickListener {
            if (!isMediaReady()) {
                return@setOnClickListener
            }
            openWiFiDisplay(context)
        }
    }

    @Synchronized
    private fun initTtsClick() {
        // The icon is synced at setup, because auto caption may already have enabled
        // text-to-speech.
        imageTtsCta.isSelected = isTtsEnabled()
        imageTtsCta.setOnClickListener {
            if (!isMediaReady()) {
                return@setOnClickListener
            }
            updateTtsEnabled(!isTtsEnabled())
        }
    }

    @Synchronized
    private fun initCaptionClick() {
        // Shared by the portrait and landscape caption buttons. It flips caption visibility and
        // passes the new value to baseView.setPlaying.
        val listener = View.OnClickListener {
            if (!isMediaReady()) {
                return@OnClickListener
            }
            val visibility = !isCaptionVisible()
            setCaptionVisibility(visibility)
            baseView.setPlaying(visibility)
        }
        imageCcCta.isSelected = isCaptionVisible()
        imageCcCta.setOnClickListener(listener)
        imageCcCtaLandscape.isSelected = isCaptionVisible()
        imageCcCtaLandscape.setOnClickListener(listener)
    }

    @Synchronized
    private fun initMuteClick() {
        // The muted state is read once for the initial icons. The click listener reads it again on
        // every click.
        val isMuted = isMuted()
        val listener = View.OnClickListener {
            if (!isMediaReady()) {
                return@OnClickListener
            }
            setMuted(!isMuted())
        }
        imageMute.isSelected = isMuted
        imageMute.setOnClickListener(listener)
        imageMuteLandscape.isSelected = isMuted
        imageMuteLandscape.setOnClickListener(listener)
        imageMuteSheet.isSelected = isMuted
        imageMuteSheet.setOnClickListener(listener)
    }

    /*
     * End of click listeners
     */

    @Synchronized
    private fun updateBottomSheetPeekHeight(surfaceHeight: Int) {
        // The peek height is the space left below the video and the caption button row. For
        // example, root 1800, surface 600 and row 150 give a peek of 1050 px. The sheet is then
        // collapsed and the caption box reset to slideOffset 0.
        val peekHeight = relativePlayerRoot.height - (surfaceHeight + viewCcCtaRoot.height)
        bottomSheetBehavior.peekHeight = peekHeight
        bottomSheetBehavior.state = BottomSheetBehavior.STATE_COLLAPSED
        updateCaptionDimensions()
    }

    @Synchronized
    private fun updateCaptionDimensions(slideOffset: Float = 0f) {
        // Without a surface view the height is taken as 0, so the caption box stays at the peek
        // height.
        val surfaceHeight: Int = surfaceView?.height ?: 0
        // Example: with a peek of 1050, a surface of 600 and a slide of 0.5, the box is 1350 px
        // high and the text is 1.3 times captionBaseSize.
        val resultHeight: Float = bottomSheetBehavior.peekHeight + surfaceHeight * slideOffset
        Logger.debug(TAG, "updateCaptionDimensions() called with: slideOffset = $slideOffset,resultHeight = $resultHeight")

        val layoutParams = textCc.layoutParams
        layoutParams.height = resultHeight.toInt()
        textCc.layoutParams = layoutParams
        val newSize: Float = captionBaseSize * (1 + slideOffset * 0.6f)
        textCc.setTextSize(TypedValue.COMPLEX_UNIT_PX, newSize)
    }

    /**
     * Fits the surface to the video size inside relativePlayerRoot, then recomputes the peek
     * height from the surface view's height.
     */
    @Synchronized
    private fun updateVideoLayout(width: Int, height: Int) {
        val view = surfaceView ?: return
        ViewUtils.fitSurface(view, width, height, relativePlayerRoot)
        view.requestLayout()
        viewTouchClick.requestLayout()
        updateBottomSheetPeekHeight(view.height)
    }

    /**
     * In landscape without captions, the surface gets CENTER_VERTICAL and ALIGN_PARENT_BOTTOM
     * rules; in the other cases those rules are removed. The surface is refit only once media is
     * ready and a video size is known.
     */
    @Synchronized
    private fun updateSurfaceLayout(isPortrait: Boolean, captionOn: Boolean) {
        val view = surfaceView ?: return
        val layoutParams = view.layoutParams
        if (layoutParams !is RelativeLayout.LayoutParams) {
            return
        }
        if (!isPortrait && !captionOn) {
            layoutParams.addRule(RelativeLayout.CENTER_VERTICAL)
            layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM)
        } else {
            layoutParams.removeRule(RelativeLayout.CENTER_VERTICAL)
            layoutParams.removeRule(RelativeLayout.ALIGN_PARENT_BOTTOM)
        }
        // Reassigning the params is how the changed rules take effect on the view.
        view.layoutParams = layoutParams
        if (!isMediaReady()) {
            return
        }
        relativePlayerRoot.requestLayout()
        val videoWidth = videoWidth
        val videoHeight = videoHeight
        if (videoWidth != null && videoHeight != null) {
            updateVideoLayout(videoWidth, videoHeight)
        }
    }

    /**
     * Enabling restarts speech reading from cleared captions, stores the current mute state, then
     * mutes so speech is not mixed with the soundtrack. Disabling stops reading and speech. If the
     * player is muted, it restores the stored state: a user who had muted before enabling stays
     * muted, and one who had not is unmuted.
     */
    @Synchronized
    private fun executeTtsEnabling(enabled: Boolean) {
        ttsEnabled = enabled
        if (enabled) {
            autoCaption = false
        }
        imageTtsCta.isSelected = enabled
        if (enabled) {
            ttsCaptionManager.clearCaptions()
            ttsCaptionManager.startCaptionReading(::getPlaybackPositionMs, speechListener = ::speakText)
            rememberMuted(isMuted())
            setMuted(true)
        } else {
            ttsCaptionManager.pauseCaptionReading()
            ttsCaptionManager.stopCaptionReading()
            ttsInteractor?.stop()
            if (isMuted()) {
                setMuted(wasMutedBeforeTts())
            }
        }
    }

    @Synchronized
    override fun isCaptionVisible(): Boolean {
        return captionVisible
    }

    /**
     * The layout is refreshed first. Reading then starts from cleared captions, keyed by
     * getPlaybackPositionMs, with each caption going to showCaptionText.
     */
    @Synchronized
    override fun setCaptionVisibility(visible: Boolean) {
        captionVisible = visible
        refreshCaptionLayout()
        if (visible) {
            captionManager.clearCaptions()
            captionManager.startCaptionReading(::getPlaybackPositionMs, ::showCaptionText)
        } else {
            captionManager.pauseCaptionReading()
            captionManager.stopCaptionReading()
        }
    }

    /**
     * The display name is turned into a language tag for captionManager. The text on screen is
     * blanked at once, so text in the old language does not stay up. Loaded captions are cleared
     * only while captions are showing.
     */
    @Synchronized
    override fun setCaptionLanguage(languageVisibleName: String) {
        captionLanguageName = languageVisibleName
        captionBuffer.clear()
        showCaptionText("")
        val languageKey: String = LocaleManager.getLanguageTagForDisplayName(languageVisibleName)
        captionManager.setLanguage(languageKey)
        if (isCaptionVisible()) {
            captionManager.clearCaptions()
        }
    }

    /**
     * Null or empty text blanks both views. Otherwise portrait shows the full caption and
     * landscape only its last two lines.
     */
    @Synchronized
    fun showCaptionText(captionVisibleText: String?) {
        if (captionVisibleText != null && TextUtilsFrame.isNotEmpty(captionVisibleText)) {
            captionBuffer.clear()
            captionBuffer
                .append(captionVisibleText)
            TextUtilsFrame.setTextAndLayout(textCc, captionBuffer.toString())
            TextUtilsFrame.setTextAndLayout(textCcLandscape, CaptionManager.takeLastLines(captionVisibleText, 2))
            return
        }
        TextUtilsFrame.setTextAndLayout(textCc, "")
        TextUtilsFrame.setTextAndLayout(textCcLandscape, "")
    }

    @Synchronized
    private fun setCaptionStreamItem(streamItem: StreamItem) {
        captionManager.setStreamItem(streamItem)
    }

    @Synchronized
    private fun setCaptionView(view: VodPlayerView) {
        captionManager.onCaptionCue(view)
    }

    @Synchronized
    private fun setCaptionsEnabled(enabled: Boolean) {
        captionManager.setCaptionsVisible(enabled)
        ttsCaptionManager.setCaptionsVisible(enabled)
    }

    @Synchronized
    override fun isTtsEnabled(): Boolean {
        return ttsEnabled
    }

    /**
     * Passes baseView.isPlaying() as the isPortrait argument of updateCaptionLayout.
     * refreshTtsLayout and refreshSettingsLayout do the same.
     */
    @Synchronized
    private fun refreshCaptionLayout() {
        updateCaptionLayout(baseView.isPlaying())
    }

    /**
     * Disabling the nest also turns captions off and stops reading through
     * setCaptionVisibility(false).
     */
    @Synchronized
    override fun setCaptionNestEnabled(enabled: Boolean) {
        captionNestVisible = enabled
        if (enabled) {
            ViewUtils.setViewVisible(viewCcCtaNest, true)
            refreshCaptionLayout()
        } else {
            ViewUtils.setViewVisible(viewCcCtaNest, false)
            setCaptionVisibility(false)
        }
    }

    @Synchronized
    fun isCaptionNestEnabled(): Boolean {
        return captionNestVisible
    }

    /**
     * In portrait, the landscape buttons and text are hidden and the sheet follows caption
     * visibility. In landscape, the sheet is hidden and the mute icon is hidden while the
     * landscape caption buttons are shown. Both cases then update surface anchoring, the cast icon
     * and the seek bar padding.
     */
    @Synchronized
    fun updateCaptionLayout(isPortrait: Boolean) {
        val captionVisible = isCaptionVisible()
        imageCcCta.isSelected = captionVisible
        imageCcCtaLandscape.isSelected = captionVisible
        val nestEnabled = isCaptionNestEnabled()
        if (isPortrait) {
            ViewUtils.setViewVisible(viewCcCtaNestLandscape, false)
            ViewUtils.setViewVisible(textCcLandscape, false)
            ViewUtils.setViewVisible(viewCcCtaNest, nestEnabled)
            setMuteVisibility(true)
            ViewUtils.setViewVisible(bottomSheetCaption, captionVisible)
        } else {
            ViewUtils.setViewVisible(viewCcCtaNest, false)
            ViewUtils.setViewVisible(bottomSheetCaption, false)
            setMuteVisibility(!nestEnabled)
            ViewUtils.setViewVisible(viewCcCtaNestLandscape, nestEnabled)
            ViewUtils.setViewVisible(textCcLandscape, captionVisible)
            if (captionVisible) {
                textCcLandscape.requestLayout()
            }
        }
        updateSurfaceLayout(isPortrait, captionVisible)
        updateCastVisibility()
        updateSeekBarLayout(isPortrait)
    }

    /**
     * Extra right padding is needed only in landscape with the nest enabled and captions off. The
     * nested posts wait for the root, the surface and the button row in turn, so measuredWidth
     * values are current.
     */
    @Synchronized
    private fun updateSeekBarLayout(isDevicePortrait: Boolean) {
        Logger.debug(TAG, "updateSeekBarLayout() called with: isDevicePortrait = $isDevicePortrait")
        if (isCaptionNestEnabled() && !isDevicePortrait && !isCaptionVisible()) {
            // Keep the seek bar clear of the landscape caption buttons once everything is measured
            relativePlayerRoot.post {
                surfaceView?.let {
                    it.post {
                        viewCcCtaNestLandscape.post {
                            try {
                                // The gap is the margin on each side of the centred video. For
                                // example, root 2400 and surface 2000 give 200; buttons 180 plus a
                                // 24 px dimen give padding 4.
                                val gapLandscape: Int = ((relativePlayerRoot.measuredWidth - it.measuredWidth) / 2)
                                val rightPadding: Int = viewCcCtaNestLandscape.measuredWidth + ResourceHelper.getDimensionPixelSize2(R.dimen.y) - gapLandscape
                                relativeSeekBar.setPadding(0, relativeSeekBar.paddingTop, rightPadding, relativeSeekBar.paddingBottom)
                            } catch (e: Exception) {
                                Logger.errorWithThrowable(TAG, "updateSeekBarLayout: ", e)
                            }
                        }
                    }
                }
            }
        } else {
            // In every other case the right padding goes back to 0, and the top and bottom padding
            // are kept.
            relativeSeekBar.setPadding(0, relativeSeekBar.paddingTop, 0, relativeSeekBar.paddingBottom)
        }
    }

    /**
     * The cast icon is offered only once media is ready, and setCastVisibility also hides it while
     * casting.
     */
    @Synchronized
    private fun updateCastVisibility() {
        setCastVisibility(isMediaReady())
    }

    /**
     * The icon needs active controls and, in addition, either baseView.isPlaying() or a disabled
     * caption nest.
     */
    @Synchronized
    private fun setMuteVisibility(showIcon: Boolean) {
        ViewUtils.setViewVisible(imageMute, shouldShow(showIcon) && (baseView.isPlaying() || !isCaptionNestEnabled()))
    }

    @Synchronized
    private fun refreshTtsLayout() {
        updateTtsLayout(baseView.isPlaying())
    }

    /**
     * The text-to-speech button shows only when text-to-speech is available and the isPortrait
     * flag is true.
     */
    @Synchronized
    fun updateTtsLayout(isPortrait: Boolean) {
        ViewUtils.setViewVisible(viewTtsRoot, isTtsAvailable() && isPortrait)
    }

    private fun refreshSettingsLayout() {
        updateSettingsLayout(baseView.isPlaying())
    }

    @Synchronized
    fun updateSettingsLayout(isPortrait: Boolean) {
        ViewUtils.setViewVisible(viewSettingsRoot, isSettingsAvailable() && isPortrait)
    }

    /**
     * The list is copied, so later changes by the caller do not affect retries. The index wraps
     * with floorMod: index 5 with three URLs loads index 2, and -1 also loads index 2. Without
     * URLs or a player, the call logs and shows E3 instead of loading.
     */
    @Synchronized
    private fun loadUrl(urls: ArrayList<String> = urlList, index: Int = 0) {
        Logger.debug(TAG, "loadUrl() called with: inputUrlArrayList = $urls, index = $index")
        val urlCopy = ArrayList<String>(urls)
        urlList = urlCopy
        if (ListUtils.isNotEmpty(urlCopy)) {
            val finalPlayIndex: Int = Math.floorMod(index, urlCopy.size)
            updatePlayIndex(finalPlayIndex)
            val player = player
            if (player != null) {
                baseView.release()
                val nextPlayUrl: String = urlCopy[finalPlayIndex]
                Logger.debug(TAG, "loadUrl() called with: nextIndex = $finalPlayIndex nextPlayUrl: $nextPlayUrl")
                val item : MediaItem = MediaItem.fromUri(Uri.parse(nextPlayUrl))
                player.setMediaItem(item)
                // The single item is set to repeat, and prepare starts loading. The STATE_READY
                // handler then starts playback.
                player.repeatMode = Player.REPEAT_MODE_ALL
                preparePlayer(player)
                return
            }
        }
        Logger.warning(
            TAG,
            "loadUrl() is not successful inputUrlArrayList = $urls and index: $index"
        )
        baseView.play()
        baseView.showMessage(R.string.E3)
    }

    @Synchronized
    fun setActive(active: Boolean) {
        uiActive = active
    }

    @Synchronized
    fun isActive(): Boolean {
        return uiActive
    }

    /**
     * Any running ticker is stopped first, so repeated playing callbacks never stack tickers.
     * Ticks run on the main thread every 1000 ms, and the first comes after one second.
     */
    @Synchronized
    private fun startSeekBarProgress() {
        stopSeekBarProgress()
        val observer = Observable.interval(
            1000L, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread())
            .subscribeWith(object : DisposableObserver<Long>() {
                override fun onNext(tick: Long) {
                    Logger.debug(TAG, "onNext() called with: tick = $tick")
                    updateSeekBar()
                }

                override fun onComplete() {
                    Logger.debug(TAG, "onComplete() called")
                }

                override fun onError(e: Throwable) {
                    Logger.errorWithThrowable(TAG, "onError: ", e)
                }
            })
        addDisposableToSeekBarProgress(observer)
    }

    @Synchronized
    private fun stopSeekBarProgress() {
        clearDisposableSeekBarProgress()
    }

    @Synchronized
    private fun preparePlayer(player: ExoPlayer?) {
        player?.prepare()
    }

    /**
     * Duration is in whole seconds for the seek bar. For example, 5,430,000 ms gives max 5430, and
     * hours are shown because 5,430,000 / 3,600,000 is 1.
     */
    @Synchronized
    private fun updateDuration() {
        player?.let {
            setSeekBarPanelVisibility(true)
            val duration = it.duration
            seekBar.max = (duration / 1000L).toInt()
            val isHourNeeded = duration / 3600000L > 0L
            textDuration.text = DateHelper.formatDuration(duration, isHourNeeded, true, true)
            textDuration.requestLayout()
            updateSeekBar()
        }
    }

    /**
     * showError(true) shows the error layer, message and refresh button and hides the controls.
     * showError(false) hides them and asks for the controls to show. The refresh listener is
     * reassigned on each call and reloads through baseView.loadIndexStream.
     */
    private fun showError(showMediaLayout: Boolean, message: String = "") {
        textErrorMessage.text = message
        viewErrorLayer.visibility = if (showMediaLayout) View.VISIBLE else View.GONE
        setRefreshVisibility(showMediaLayout)
        imageRefresh.setOnClickListener {
            baseView.release()
            setRefreshVisibility(false)
            baseView.loadIndexStream()
        }
        setControlsVisibility(!showMediaLayout)
    }

    /**
     * Runs on every STATE_READY. Clearing the error and resetting retries means the next failure
     * starts a fresh round from the index now playing.
     */
    @Synchronized
    private fun setMediaInitiated() {
        Logger.debug(TAG, "setMediaInitiated() called peekHeight")
        mediaInitiated = true
        showError(false)
        resetRetry()
    }

    @Synchronized
    private fun setPlayingState(isPlaying: Boolean) {
        Logger.debug(TAG, "setPlaying() called with: isPlaying = $isPlaying")
        playing = isPlaying
        setPlayPauseImage(isPlaying)
    }

    @Synchronized
    fun isPlaying(): Boolean {
        return playing
    }

    /**
     * Feeds the current format's size through the same path as onVideoSizeChanged, using a pixel
     * ratio of 1. An unchanged size is skipped there.
     */
    @Synchronized
    private fun updateVideoSizeFromFormat() {
        player?.let {
            val currentVideoFormat = it.videoFormat
            if (currentVideoFormat != null) {
                playerListener.onVideoSizeChanged(
                    VideoSize(currentVideoFormat.width, currentVideoFormat.height, 0, 1.0f)
                )
            }
        }
    }

    /**
     * Every control visibility goes through this, so nothing shows while the controls are
     * inactive.
     */
    @Synchronized
    private fun shouldShow(visible: Boolean): Boolean {
        return visible && isActive()
    }

    private fun setRefreshVisibility(showMediaLayout: Boolean) {
        val visibility = if (showMediaLayout) {
            View.VISIBLE
        } else {
            View.GONE
        }
        imageRefresh.visibility = visibility
        textErrorMessage.visibility = visibility
    }

    /**
     * Showing needs both the request and ready media. Any other case hides everything and marks
     * the controls inactive. setActive runs first, because the setters below read it through
     * shouldShow.
     */
    private fun setControlsVisibility(visible: Boolean) {
        if (visible && isMediaReady()) {
            setActive(true)
            setPlayPauseImage(isPlaying())
            updatePlayPauseVisibility(true)
            setMuteVisibility(true)
            setCastVisibility(true)
            setSeekBarPanelVisibility(true)
        } else {
            setActive(false)
            updatePlayPauseVisibility(false)
            setMuteVisibility(false)
            setCastVisibility(false)
            setSeekBarPanelVisibility(false)
        }
    }

    @Synchronized
    private fun setPlayPauseImage(isPlaying: Boolean) {
        imagePlayPause.setImageResource(
            if (isPlaying) {
                R.drawable.u0
            } else {
                R.drawable.v0
            })
    }

    @Synchronized
    private fun setCastVisibility(imageCastVisible: Boolean) {
        ViewUtils.setViewVisible(imageCast, shouldShow(imageCastVisible) && !isMediaCasting())
    }

    @Synchronized
    private fun setSeekBarPanelVisibility(visible: Boolean) {
        Logger.debug(TAG, "setSeekBarPanelVisibility() called with: isVisible = $visible")
        ViewUtils.setViewVisible(relativeSeekBar, (shouldShow(visible) && visible))
    }

    /**
     * With no argument it uses getPlaybackPositionMs, which includes the one-second offset. A user
     * seek passes its exact target instead. For example, 3,725,000 ms sets progress to 3725 and
     * formats the time with hours.
     */
    @Synchronized
    private fun updateSeekBar(progressMs: Long? = null) {
        val passProgressMs : Long = (progressMs ?: getPlaybackPositionMs())
        Logger.debug(TAG, "updateSeekBar() called with: inputProgress = " + progressMs
            + " progressMs = " + passProgressMs)
        seekBar.progress = (passProgressMs / 1000L).toInt()
        player?.let {
            val isHourNeeded = it.duration / 3600000L > 0L
            textProgress.text = DateHelper.formatDuration(passProgressMs, isHourNeeded, true, true)
            textProgress.requestLayout()
        }
    }

    @Synchronized
    private fun wasMutedBeforeTts(): Boolean {
        return mutedBeforeTts
    }

    @Synchronized
    private fun rememberMuted(isMuted: Boolean) {
        mutedBeforeTts = isMuted
    }

    /**
     * A volume of 0 or below counts as muted. With no player, the result is false.
     */
    @Synchronized
    fun isMuted(): Boolean {
        val player = player ?: return false
        return player.volume <= 0f
    }

    /**
     * Muting sets volume to 0 and unmuting sets it to 1, so any other volume level is lost.
     * Without a player, neither the volume nor the icons change.
     */
    @Synchronized
    fun setMuted(isMuted: Boolean) {
        val player = player
        if (player != null) {
            player.volume = if (isMuted) 0f else 1f
            imageMute.isSelected = isMuted
            imageMuteLandscape.isSelected = isMuted
            imageMuteSheet.isSelected = isMuted
        }
    }

    /**
     * A route with a presentation display id above -1 counts as casting. An exception on one route
     * is logged and that route skipped.
     */
    @Synchronized
    private fun isMediaCasting(): Boolean {
        val routes: List<MediaRouter.RouteInfo> =
            mediaRouter?.routes ?: ArrayList()
        for (route in routes) {
            try {
                if (route.presentationDisplayId > -1) {
                    return true
                }
            } catch (ex: Exception) {
                Logger.errorWithThrowable(TAG, "isMediaCasting: ", ex)
            }
        }
        return false
    }

    /**
     * Tries the Wi-Fi display settings screen first, then the cast settings screen, and shows a
     * toast when neither can be opened.
     */
    @Synchronized
    private fun openWiFiDisplay(context: Context) {
        try {
            ContextCompat.startActivity(context, Intent("android.settings.WIFI_DISPLAY_SETTINGS"), null)
        } catch (e: Exception) {
            Logger.errorWithThrowable(TAG, "openWiFiDisplay: ", e)
            try {
                ContextCompat.startActivity(context, Intent("android.settings.CAST_SETTINGS"), null)
            } catch (e1: Exception) {
                Logger.errorWithThrowable(TAG, "openWiFiDisplay: ", e1)
                Toast.makeText(context, "Device not supported", Toast.LENGTH_LONG).show()
            }
        }
    }

    /**
     * Current speech is stopped before the switch. The same language tag goes to the engine as a
     * Locale and to ttsCaptionManager, whose loaded captions are cleared only while text-to-speech
     * is on.
     */
    @Synchronized
    override fun setTtsLanguage(languageVisibleName: String) {
        ttsLanguageName = languageVisibleName
        ttsInteractor?.stop()
        val languageKey = LocaleManager.getLanguageTagForDisplayName(languageVisibleName)
        ttsInteractor?.setLanguage(LocaleManager.parseLocale(languageKey))
        ttsCaptionManager.setLanguage(languageKey)
        if (isTtsEnabled()) {
            ttsCaptionManager.clearCaptions()
        }
    }

    /**
     * Drops null or empty text, and drops text that arrives while text-to-speech is off, such as a
     * reading still in flight right after disabling.
     */
    @Synchronized
    fun speakText(text: String?) {
        if (text != null && TextUtilsFrame.isNotEmpty(text)) {
            ttsInteractor?.let {
                if (isTtsEnabled()) {
                    it.speak(text)
                }
            }
        }
    }

    @Synchronized
    private fun setTtsView(view: VodPlayerView) {
        ttsCaptionManager.onCaptionCue(view)
    }

    @Synchronized
    private fun setTtsStreamItem(streamItem: StreamItem) {
        ttsCaptionManager.setStreamItem(streamItem)
    }

    /**
     * Failures to add are logged and not thrown, and the same applies to the seek composite below.
     */
    @Synchronized
    private fun addDisposable(disposable: Disposable) {
        try {
            disposables.add(disposable)
        } catch (e: Exception) {
            Logger.errorWithThrowable(TAG, "addDisposable: ", e)
        }
    }

    @Synchronized
    private fun addDisposableToSeekBarProgress(disposable: Disposable) {
        try {
            seekDisposables.add(disposable)
        } catch (e: Exception) {
            Logger.errorWithThrowable(TAG, "addDisposableToSeekBarProgress: ", e)
        }
    }

    /**
     * Each URL other than the one that started the round gets three loads. With three URLs from
     * index 0 and max 6: retry 0 goes to index 1; retries 1 and 2 stay on 1; retry 3 goes to 2;
     * retries 4 and 5 stay on 2; at retry 6 the round ends and the call returns false. With one
     * URL, or no stream item, it resets and returns false.
     */
    @Synchronized
    private fun checkAndTryNext(): Boolean {
        Logger.debug(TAG, "checkAndTryNext() called nextRetryCount: $retryCount, playIndex: $playIndex")
        val list = urlList
        val item = streamItem
        if (item != null) {
            val size = list.size
            // Every URL except the current one gets three attempts
            val maxRetryCount = (size - 1) * 3
            if (size > 1 && retryCount < maxRetryCount) {
                if (retryCount == 0) {
                    // The first retry records where the round started, so wrapping back to that
                    // index ends the round.
                    updateLastPlayIndex(playIndex)
                }
                // Move on to the next URL on every third retry
                val nextIndex = if (Math.floorMod(retryCount, 3) == 0) {
                    // baseView.play() is called only when the round moves to a new index.
                    baseView.play()
                    playIndex + 1
                } else {
                    playIndex
                }
                val finalIndex = Math.floorMod(nextIndex, size)
                if (finalIndex != lastPlayIndex) {
                    updatePlayIndex(finalIndex)
                    baseView.release()
                    increaseRetryCount()
                    // loadStream reloads through loadUrl with the updated playIndex.
                    loadStream(list, item)
                    return true
                }
            }
        }
        resetRetry()
        return false
    }

    @Synchronized
    private fun checkMediaInitiated(): Boolean {
        if (mediaInitiated) {
            return true
        }
        Logger.warning(TAG, "checkMediaInitiated: media was not initiated")
        return false
    }

    @Synchronized
    private fun updateLastPlayIndex(index: Int) {
        lastPlayIndex = index
    }

    @Synchronized
    private fun updatePlayIndex(index: Int) {
        playIndex = index
    }

    @Synchronized
    private fun increaseRetryCount() {
        retryCount++
    }

    @Synchronized
    private fun clearAllDisposables() {
        clearDisposableSeekBarProgress()
        clearDisposable()
    }

    @Synchronized
    private fun clearDisposableSeekBarProgress() {
        try {
            seekDisposables.clear()
        } catch (e: Exception) {
            Logger.errorWithThrowable(TAG, "clearDisposableSeekBarProgress: ", e)
        }
    }

    @Synchronized
    private fun clearDisposable() {
        try {
            disposables.clear()
        } catch (e: Exception) {
            Logger.errorWithThrowable(TAG, "clearDisposable: ", e)
        }
    }

    /**
     * The round's start becomes the current index, so the next failure round starts from the URL
     * that last played.
     */
    @Synchronized
    private fun resetRetry() {
        retryCount = 0
        updateLastPlayIndex(playIndex)
    }

    @Synchronized
    private fun refreshTtsAvailabilityLayout() {
        refreshTtsLayout()
    }

    /**
     * Player listeners and surface callbacks are removed before the player is released, so no
     * callback reaches a released player. The stored video size is nulled so a pending layout post
     * does not refit the surface.
     */
    @Synchronized
    override fun release(context: Context) {
        videoWidth = null
        videoHeight = null
        mediaRouter?.removeCallback(mediaRouterCallback)
        clearAllDisposables()
        captionManager.releaseCaptionReading()
        ttsCaptionManager.releaseCaptionReading()
        ttsInteractor?.shutdown()
        surfaceView?.removeOnLayoutChangeListener(layoutChangeListener)
        surfaceView?.holder?.removeCallback(surfaceCallback)
        player?.let {
            it.removeListener(playerListener)
            it.release()
        }
        mediaSession?.release()
        notificationManager?.setPlayer(null)
        NotificationHelper.stopMediaNotification(context)
    }

    /**
     * Example: a player position of 59,500 ms returns 60,500 ms. Without a player, it returns 1000
     * ms.
     */
    @Synchronized
    fun getPlaybackPositionMs(): Long {
        return (player?.currentPosition ?: 0L) + seekOffsetMs
    }

    @Synchronized
    override fun setSettingsAvailability(available: Boolean) {
        settingsAvailable = available
        refreshSettingsLayout()
    }

    @Synchronized
    fun isSettingsAvailable(): Boolean {
        return settingsAvailable
    }

    @Synchronized
    override fun setTtsAvailability(available: Boolean) {
        ttsAvailable = available
        refreshTtsAvailabilityLayout()
    }

    @Synchronized
    fun isTtsAvailable(): Boolean {
        return ttsAvailable
    }

    /**
     * A null view is ignored and the current one is kept.
     */
    @Synchronized
    override fun updateBaseView(view: VodPlayerView?) {
        if (view != null) {
            this.baseView = view
        }
    }

    @Synchronized
    override fun isMediaReady(): Boolean {
        return checkMediaInitiated()
    }

    /**
     * On STATE_ENDED, this only seeks to 0 and returns without calling player.play(). Otherwise it
     * sets the play flag, calls baseView.release() and starts the player. If media is not ready or
     * there is no player, it shows E3.
     */
    @Synchronized
    fun play() {
        Logger.debug(TAG, "play() called")
        if (checkMediaInitiated()) {
            val player = player
            if (player != null) {
                if (player.playbackState == Player.STATE_ENDED) {
                    player.seekTo(0L)
                    return
                }
                setPlayingState(true)
                baseView.release()
                player.play()
                return
            }
        }
        Logger.warning(TAG, "play() is not successful")
        baseView.showMessage(R.string.E3)
    }

    /**
     * Sets the flag and calls baseView.play() before pausing the player. If media is not ready, it
     * shows E3 as play does.
     */
    @Synchronized
    fun pause() {
        Logger.debug(TAG, "pause() called")
        if (checkMediaInitiated()) {
            val player = player
            if (player != null) {
                setPlayingState(false)
                baseView.play()
                player.pause()
                return
            }
        }
        Logger.warning(TAG, "pause() is not successful")
        baseView.showMessage(R.string.E3)
    }

    @Synchronized
    override fun onResume() {}

    @Synchronized
    override fun onPause() {}

    @Synchronized
    override fun updateTtsEnabled(enabled: Boolean) {
        executeTtsEnabling(enabled)
    }

    @Synchronized
    override fun updatePlayPauseVisibility(show: Boolean) {
        // Requires active controls, and the icon is hidden when baseView.getPlayerLayoutId()
        // returns 3.
        ViewUtils.setViewVisible(imagePlayPause, shouldShow(show) && baseView.getPlayerLayoutId() != 3)
    }

    /**
     * Requires a context, a base view, a root view, a non-empty URL list and a stream item. The
     * views are bound before the caption and text-to-speech interactors use them. The player
     * listener and surface callbacks are attached before loadUrl, so the first state changes are
     * seen, and the click handlers are installed last.
     */
    @Synchronized
    override fun init(builder: Builder) {
        val context: Context? = builder.context
        val initialBaseView: VodPlayerView? = builder.baseView
        val rootView: View? = builder.rootView
        val inputUrlList: ArrayList<String> = builder.urlList
        val streamItem: StreamItem? = builder.streamItem
        // A null autoCaption counts as false.
        val needInitialAutoCaption: Boolean = builder.autoCaption ?: false
        val listener: VodPlayerListener? = builder.listener
        if (context != null && initialBaseView != null && rootView != null && ListUtils.isNotEmpty(inputUrlList) && streamItem != null) {
            baseView = initialBaseView
            this.streamItem = streamItem
            relativePlayerRoot = rootView.findViewById(R.id.T7)
            surfaceView = rootView.findViewById(R.id.p8)
            viewTouchClick = rootView.findViewById(R.id.rc)
            imagePlayPause = rootView.findViewById(R.id.M3)
            viewErrorLayer = rootView.findViewById(R.id.C1)
            imageRefresh = rootView.findViewById(R.id.P3)
            textErrorMessage = rootView.findViewById(R.id.Pa)
            imageMute = rootView.findViewById(R.id.F3)
            imageMuteLandscape = rootView.findViewById(R.id.G3)
            imageMuteSheet = rootView.findViewById(R.id.H3)
            initCaptionViews(rootView)
            initTtsViews(rootView)
            initSettingsViews(rootView)
            initCastViews(context, rootView)
            initSeekBarViews(rootView)
            initCaptionInteractor(context, streamItem, baseView)
            initTtsInteractor(context, streamItem, baseView)
            // Auto caption turns on both the caption display and text-to-speech reading before the
            // player is created.
            if (needInitialAutoCaption) {
                setCaptionVisibility(true)
                executeTtsEnabling(true)
            }
            this.listener = listener
            player = ExoPlayer.Builder(context).build()
            player?.let { exoPlayer ->
                initMediaNotification(context, exoPlayer, builder.contentTitle, builder.contentText)
                exoPlayer.addListener(playerListener)
                surfaceView?.addOnLayoutChangeListener(layoutChangeListener)
                surfaceView?.holder?.addCallback(surfaceCallback)
                setCaptionsEnabled(true)
                loadUrl(inputUrlList)
                initTouchClick()
                initPlayPauseClick()
                initCaptionClick()
                initTtsClick()
                initMuteClick()
                initCastClick(context)
                return
            }
        }
        Logger.warning(TAG, "initPlayer() is not successful")
        baseView.showMessage(R.string.E3)
    }

    /**
     * A non-empty list reloads at the current playIndex, so retries keep their index. A different
     * stream item, compared by equals, goes to both caption managers. Captions are cleared when
     * the item changed or a URL was loaded.
     */
    @Synchronized
    override fun loadStream(inputUrlArrayList: ArrayList<String>, inputStreamItem: StreamItem) {
        var urlLoaded = false
        if (ListUtils.isNotEmpty(inputUrlArrayList)) {
            loadUrl(inputUrlArrayList, playIndex)
            urlLoaded = true
        }

        var refresh = true
        if (inputStreamItem != streamItem) {
            streamItem = inputStreamItem
            setCaptionStreamItem(inputStreamItem)
            setTtsStreamItem(inputStreamItem)
        } else {
            refresh = urlLoaded
        }

        if (refresh) {
            if (isCaptionVisible()) {
                captionManager.clearCaptions()
            }
            if (isTtsEnabled()) {
                ttsCaptionManager.clearCaptions()
            }
        }
    }

    /**
     * Fluent holder of init arguments. Each setter returns the same instance, and build returns it
     * unchanged.
     */
    class Builder {

        var context: Context? = null
            private set

        var baseView: VodPlayerView? = null
            private set

        var rootView: View? = null
            private set

        var listener: VodPlayerListener? = null
            private set

        var streamItem: StreamItem? = null
            private set

        var autoCaption: Boolean? = null
            private set

        /**
         * urlList(list) replaces the contents, and a null list leaves them as they were.
         */
        val urlList = ArrayList<String>()

        var contentTitle = ""
            private set

        var contentText = ""
            private set

        fun build(): Builder {
            return this
        }

        fun contentText(contentText: String): Builder {
            this.contentText = contentText
            return this
        }

        fun contentTitle(contentTitle: String): Builder {
            this.contentTitle = contentTitle
            return this
        }

        fun context(context: Context): Builder {
            this.context = context
            return this
        }

        fun baseView(inputBaseView: VodPlayerView): Builder {
            baseView = inputBaseView
            return this
        }

        fun rootView(rootView: View): Builder {
            this.rootView = rootView
            return this
        }

        fun streamItem(streamItem: StreamItem): Builder {
            this.streamItem = streamItem
            return this
        }

        fun urlList(list: ArrayList<String>?): Builder {
            if (list != null) {
                urlList.clear()
                urlList.addAll(list)
            }
            return this
        }

        fun listener(listener: VodPlayerListener?): Builder {
            this.listener = listener
            return this
        }
    }

    /**
     * onPlayerReady fires on every STATE_READY, not only the first.
     */
    interface VodPlayerListener {
        fun onPlayerReady()
    }

}
