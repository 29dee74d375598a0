/*
 * Runs one live video session on the IVS Player and keeps the player's overlay controls, captions,
 * text-to-speech and viewer count in step with it. initPlayer binds views from a root layout and
 * registers the media-route, surface, layout and bottom-sheet callbacks. It then loads the stream
 * URL chosen by playIndex from a URL list. Player events arrive in playerListener, which updates
 * the play state, reads JSON text-metadata cues for caption timing and viewer counts, and on
 * errors or stream end rotates through alternate URLs through checkAndTryNext and setTrackLists.
 * Two caption managers share one clock, getStreamCaptionPosition: one fills the caption views and
 * the other feeds lines to text-to-speech. initPlayer must run before any method that touches the
 * lateinit views, and release tears the callbacks and the player down.
 */
package com.zalviren.carbon.provider.manager.amazonplayer

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.util.Log
import android.util.TypedValue
import android.view.Surface
import android.view.SurfaceHolder
import android.view.SurfaceView
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast
import androidx.core.content.ContextCompat
import androidx.mediarouter.media.MediaControlIntent
import androidx.mediarouter.media.MediaRouteSelector
import androidx.mediarouter.media.MediaRouter
import com.amazonaws.ivs.player.Cue
import com.amazonaws.ivs.player.ErrorType
import com.amazonaws.ivs.player.Player
import com.amazonaws.ivs.player.PlayerException
import com.amazonaws.ivs.player.PlayerView
import com.amazonaws.ivs.player.Quality
import com.amazonaws.ivs.player.TextMetadataCue
import com.zalviren.carbon.R
import com.zalviren.carbon.core.CarbonApp
import com.zalviren.carbon.model.amazon.AmazonCue
import com.zalviren.carbon.model.amazon.PlayerTimeMetadata
import com.zalviren.carbon.provider.helper.NotificationHelper
import com.zalviren.carbon.provider.manager.amazonplayer.caption.CaptionInteractor
import com.zalviren.carbon.provider.manager.amazonplayer.caption.CaptionManager
import com.zalviren.carbon.provider.manager.tts.TextToSpeechInteractor
import com.zalviren.carbon.provider.manager.tts.TextToSpeechManager
import com.zalviren.carbon.view.amazon.AmazonPlayerView
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.drarerex.frame.provider.helper.Logger
import com.drarerex.frame.provider.helper.ResourceHelper
import com.drarerex.frame.provider.manager.LocaleManager
import com.drarerex.frame.provider.utils.ListUtils
import com.drarerex.frame.provider.utils.TextUtilsFrame
import com.drarerex.frame.provider.utils.ViewUtils
import java.util.Locale

/**
 * Only create can build an instance, and it returns it typed as the interactor. Public functions
 * without override, such as play, pause and setMuted, are not part of that interface, so outside
 * code can reach them only by casting.
 */
class AmazonPlayerManager private constructor() : AmazonPlayerInteractor {

    companion object {

        /**
         * Each call returns a new, unbound manager; nothing is loaded until initPlayer is called
         * on it.
         */
        fun create(): AmazonPlayerInteractor {
            return AmazonPlayerManager()
        }

    }

    /**
     * The surface the video is drawn into. It stays null until initPlayer finds it in the root
     * view, and every use of it is null-checked.
     */
    private var surfaceView: SurfaceView? = null

    /**
     * These error-layer views are bound in initPlayer and used by showErrorLayer and
     * updateErrorVisibility.
     */
    private lateinit var viewErrorLayer: View
    private lateinit var textErrorMessage: TextView
    private lateinit var imageRefresh: ImageView

    /**
     * Set in initPlayer. isMediaCasting reads its routes, and release removes mediaRouterCallback
     * from it.
     */
    private var mediaRouter: MediaRouter? = null
    /**
     * isMediaCasting depends on each route's presentationDisplayId, so a change to a route's
     * presentation display re-evaluates whether the cast button may show.
     */
    private val mediaRouterCallback: MediaRouter.Callback = object : MediaRouter.Callback() {
        override fun onRoutePresentationDisplayChanged(router: MediaRouter, route: MediaRouter.RouteInfo) {
            super.onRoutePresentationDisplayChanged(router, route)
            Logger.debug(
                "AmazonPlayerManager",
                "onRoutePresentationDisplayChanged() called with: router = $router, route = $route"
            )
            refreshCastButton()
        }
    }

    /**
     * The last video size the player reported. The pair is null until the first onVideoSizeChanged
     * and again after release. It is used to skip repeated size events and to re-fit the surface
     * when the layout changes.
     */
    private var videoWidth: Int? = null
    private var videoHeight: Int? = null

    /**
     * Receives every player event. The cue handlers and the state handler are the only places
     * where caption timing, viewer counts, the retry rotation and the play/pause icon change in
     * response to the stream.
     */
    private val playerListener: Player.Listener = object : Player.Listener() {
        override fun onAnalyticsEvent(name: String, properties: String) {
            super.onAnalyticsEvent(name, properties)
            Logger.debug(
                "AmazonPlayerManager",
                "onAnalyticsEvent() called with: name = $name, properties = $properties"
            )
        }

        // Every cue goes to both handlers. Each handler parses the cue only if its text contains
        // its own JSON key, so a single cue can feed both caption timing and the viewer count.
        override fun onCue(cue: Cue) {
            Logger.debug("AmazonPlayerManager", "onCue() called with: cue = $cue")
            handleTimeMetadataCue(cue)
            handleViewerCountCue(cue)
        }

        // Derives captionOffsetMillis as the largest gap seen between the stream's
        // total_milliseconds and the player position, and the offset only ever grows. Example:
        // totalMillis 125000 with position 120000 gives 5000, which is above the starting 1000, so
        // the offset becomes 5000. A later cue with a gap of 4000 leaves it at 5000. latency,
        // bufferDuration, latencyDiff and pastDuration are only logged. Any exception thrown while
        // parsing is caught and logged, and the offset is left unchanged.
        @Synchronized
        private fun handleTimeMetadataCue(cue: Cue) {
            try {
                if (cue is TextMetadataCue) {
                    val text = cue.text
                    Logger.debug("AmazonPlayerManager", "onCue: caption text: $text")
                    // This cheap substring test keeps other metadata cues away from the JSON
                    // parser.
                    if (text.contains("\"total_milliseconds\"")) {
                        val carbonApp = CarbonApp.getInstance()
                        val jsonParser = carbonApp.getGson()
                        val playerTimeMetadata = jsonParser.fromJson(text, PlayerTimeMetadata::class.java)
                        val totalMilliseconds = playerTimeMetadata.totalMillis
                        if (null != totalMilliseconds) {
                            // The value passes through Double, so any fractional milliseconds are
                            // truncated toward zero before the subtraction.
                            val totalMillis = totalMilliseconds.toDouble().toLong()
                            val tempPlayer = player
                            if (null != tempPlayer) {
                                val position = tempPlayer.position
                                val latency = tempPlayer.liveLatency
                                val bufferPosition = tempPlayer.bufferedPosition
                                val bufferDuration = bufferPosition - position
                                val latencyDiff = latency - bufferDuration
                                val pastDuration = position - latencyDiff
                                val currentDiff = totalMillis - position
                                if (currentDiff > captionOffsetMillis) {
                                    captionOffsetMillis = currentDiff
                                }
                                Logger.debug(
                                    "AmazonPlayerManager",
                                    "onCue: totalMillis: $totalMillis, position: $position, latency: $latency, bufferedPosition: $bufferPosition, bufferedDuration: $bufferDuration, latencyDifference: $latencyDiff, pastDuration: $pastDuration, offset: $captionOffsetMillis, captionPosition: ${captionOffsetMillis + position}"
                                )
                                // Both caption managers are switched on only after a timing cue
                                // arrives while a player exists. onStateChanged switches them off
                                // again for every state other than PLAYING.
                                setCaptionsActive(true)
                            }
                        }
                    }
                }
            } catch (e: Exception) {
                Logger.errorWithThrowable("AmazonPlayerManager", "onCue: ", e)
            }
        }

        // Returns at once when baseView.willUseVCS() is true. Otherwise every viewer-count cue
        // goes to the listener and then to setViewerCount. Failures are logged through Log rather
        // than Logger.
        @Synchronized
        private fun handleViewerCountCue(cue: Cue) {
            if (baseView.willUseVCS()) {
                return
            }
            try {
                if (cue is TextMetadataCue) {
                    val text = cue.text
                    Logger.debug("AmazonPlayerManager", "onCue: viewerCount text: $text")
                    if (text.contains("\"viewer_count\"")) {
                        val amazonCue = CarbonApp
                            .getInstance()
                            .getGson()
                            .fromJson(text, AmazonCue::class.java)
                        Logger.debug("AmazonPlayerManager", "onCue: amazonCue.viewerCount: ${amazonCue.viewerCount}")
                        // viewerCountShown goes from false to true on the first viewer-count cue
                        // and stays true after that.
                        if (!isViewerCountShown()) {
                            markViewerCountShown()
                        }

                        listener?.onCueReceived(amazonCue)
                        setViewerCount(amazonCue.viewerCount, amazonCue.isViewerCountEnabled)
                    }
                }
            } catch (e: Exception) {
                Log.e("AmazonPlayerManager", "onCue: ", e)
            }
        }

        override fun onDurationChanged(duration: Long) {
            Logger.debug("AmazonPlayerManager", "onDurationChanged() called with: duration = $duration")
        }

        // Network errors show the network message straight away. Every other error type first
        // tries the next stream URL, and shows the stream error only once the rotation has run
        // out. showErrorLayer(true) also disables and hides the controls.
        override fun onError(exception: PlayerException) {
            Logger.errorWithThrowable("AmazonPlayerManager", "onError: ", exception)
            val messageId: Int
            when (exception.errorType) {
                ErrorType.ERROR_NETWORK,
                ErrorType.ERROR_NETWORK_IO,
                -> {
                    messageId = R.string.error_network
                }

                else -> {
                    // A true result means checkAndTryNext has already started a new load, so the
                    // error layer is not shown for this failure.
                    if (checkAndTryNext()) {
                        return
                    }
                    messageId = R.string.error_stream
                }
            }
            baseView.play()
            val message = ResourceHelper.getStringRes(messageId)
            showErrorLayer(true, message)
        }

        override fun onQualityChanged(quality: Quality) {
            Logger.debug("AmazonPlayerManager", "onQualityChanged() called with: quality = $quality")
        }

        // Makes the same baseView.release() call used for the BUFFERING state and before every
        // load.
        override fun onRebuffering() {
            Logger.debug("AmazonPlayerManager", "onRebuffering() called")
            baseView.release()
        }

        override fun onSeekCompleted(seekDuration: Long) {
            Logger.debug("AmazonPlayerManager", "onSeekCompleted() called with: seekDuration = $seekDuration")
            baseView.play()
        }

        // Captions are deactivated for every state except PLAYING, before the state is handled.
        override fun onStateChanged(state: Player.State) {
            Logger.debug("AmazonPlayerManager", "onStateChanged() called with: state = $state")
            if (Player.State.PLAYING != state) {
                setCaptionsActive(false)
            }
            when (state) {
                Player.State.BUFFERING -> {
                    baseView.release()
                    setPlaying(true)
                }

                // setMediaInitiated must run before play(), because play() calls
                // checkMediaInitiated and shows the error message when media is not yet initiated.
                // setMediaInitiated also hides the error layer and resets the retry rotation.
                // setPlaying(false) is then overridden by play(), which sets the icon back to
                // playing.
                Player.State.READY -> {
                    setPlayerQuality()
                    baseView.play()
                    setMediaInitiated()
                    listener?.onPlayerReady()
                    setPlaying(false)
                    play()
                }

                // A non-zero retry count means checkAndTryNext has just reloaded a URL. The IDLE
                // state this reload causes is ignored, so the play state is left as it is.
                Player.State.IDLE -> {
                    if (nextRetryCount > 0) {
                        return
                    }
                    baseView.play()
                    setPlaying(false)
                }

                // The end of a stream triggers the same URL rotation as a non-network error.
                Player.State.ENDED -> {
                    if (checkAndTryNext()) {
                        return
                    }
                    baseView.play()
                    setPlaying(false)
                }

                Player.State.PLAYING -> {
                    baseView.play()
                    setPlaying(true)
                }

                else -> {
                    baseView.play()
                }
            }
        }

        // Repeated events with an unchanged size are ignored, so the surface is re-fitted only
        // when the video size really changes.
        override fun onVideoSizeChanged(width: Int, height: Int) {
            Logger.debug("AmazonPlayerManager", "onVideoSizeChanged() called with: width = $width, height = $height")
            if (width == videoWidth && height == videoHeight) {
                return
            }
            videoWidth = width
            videoHeight = height
            updatePlayerLayout(width, height)
        }
    }
    /**
     * Taken from a PlayerView in initPlayer. It is null before that or when the view yields no
     * player, and the methods that use it check it first.
     */
    private var player: Player? = null
    /**
     * The most recent surface from the holder. surfaceCreated stores it and hands it to the
     * player.
     */
    private var surface: Surface? = null
    private lateinit var viewTouchClick: View
    private lateinit var imagePlayPause: ImageView
    private lateinit var viewStreamState: View
    private lateinit var viewViewerCount: View
    private lateinit var textViewCount: TextView
    private lateinit var imageMute: View
    private lateinit var imageMuteLandscape: View
    private lateinit var imageMuteSheet: View
    private lateinit var imageCast: View
    private lateinit var relativePlayerRoot: View
    /**
     * The caption CTA row. Its height is subtracted from the root height when updatePeekHeight
     * computes the bottom sheet's peek height.
     */
    private lateinit var viewCcCtaRoot: View

    private lateinit var viewCcCtaNest: View
    private lateinit var viewCcCtaNestLandscape: View
    private lateinit var imageCcCta: View
    private lateinit var imageCcCtaLandscape: View

    private lateinit var bottomSheetCaption: View
    private lateinit var imageCcShowMore: View
    private lateinit var textCcShowMore: TextView
    private lateinit var textCc: TextView
    private lateinit var textCcLandscape: TextView

    /**
     * The behavior attached to bottomSheetCaption. Its peekHeight and slide offset set the height
     * and text size of the caption text.
     */
    private lateinit var bottomSheetBehavior: BottomSheetBehavior<View>

    /**
     * Both caption managers start with this language code.
     */
    private val defaultLanguage: String = Locale.ENGLISH.language
    private val captionUrl = ResourceHelper.getStringRes(R.string.caption_url)
    /**
     * On-screen captions read through this manager, and its output goes to updateCaption.
     */
    private val captionInteractor: CaptionInteractor<AmazonPlayerView> =
        CaptionManager<AmazonPlayerView>(defaultLanguage, path = captionUrl)
    /**
     * This second manager is built with the same arguments but keeps its own reading state and
     * caption language. Its output goes to speak, so spoken captions can run while on-screen
     * captions are off, or the other way round.
     */
    private val ttsCaptionInteractor: CaptionInteractor<AmazonPlayerView> =
        CaptionManager<AmazonPlayerView>(defaultLanguage, path = captionUrl)
    /**
     * The caption text size in pixels at slide offset zero. updateCaptionDimensions scales it up
     * to 1.6 times this value when the sheet is fully expanded.
     */
    private val captionBaseTextSize: Int = ResourceHelper.getDimensionPixelSize2(R.dimen.caption_text_size)

    /**
     * Set to true on the first READY state and not set back to false anywhere in this class. It
     * gates play, pause and isBuffering, and so gates every click handler.
     */
    private var mediaInitiated: Boolean = false
    private var viewerCountShown: Boolean = false
    private var viewerCountReceived: Boolean = false
    private var viewerCountEnabled: Boolean = false
    private var playing: Boolean = false
    private var controlsEnabled: Boolean = false
    /**
     * Indexes both streamUrls and sseTokens, taking the index modulo each list's size, so one
     * index picks both a URL and its caption token.
     */
    private var playIndex: Int = 0
    /**
     * The number of reloads checkAndTryNext has made since the last reset. A non-zero value also
     * tells the IDLE handler that a retry is under way.
     */
    private var nextRetryCount: Int = 0
    /**
     * The playIndex at which the current retry rotation began. The rotation stops rather than wrap
     * back to this index.
     */
    private var retryStartIndex: Int = playIndex
    private var landscapeVideo: Boolean = true
    /**
     * Added to the player position to get the caption clock. It starts at 1000 ms and only grows
     * as timing cues arrive.
     */
    private var captionOffsetMillis: Long = 1000L
    /**
     * A private copy of the last non-empty URL list given to loadUrl. checkAndTryNext reloads from
     * it.
     */
    private var streamUrls: ArrayList<String> = ArrayList()
    /**
     * A private copy of the last token list given to getSseToken.
     */
    private var sseTokens: ArrayList<String> = ArrayList()

    /**
     * Collects every caption chunk since the last language change or initPlayer. The portrait
     * caption view shows all of it.
     */
    private var captionBuffer: StringBuilder = StringBuilder()
    private var captionVisible: Boolean = false
    private var captionCtaVisible: Boolean = false

    private var ttsAvailable: Boolean = false
    private lateinit var viewTtsRoot: View
    private lateinit var imageTtsCta: View
    /**
     * Created in initPlayer and shut down in release. speak and setTtsLanguage skip it while it is
     * null.
     */
    private var tts: TextToSpeechInteractor? = null
    private var ttsEnabled: Boolean = false
    private var captionLanguageName: String = ""
    private var ttsLanguageName: String = ""
    /**
     * Set to false the first time text-to-speech is enabled.
     */
    private var ttsFirstRun: Boolean = true
    /**
     * The player's mute state at the moment text-to-speech was turned on, so it can be restored
     * when text-to-speech is turned off.
     */
    private var mutedBeforeTts: Boolean = false

    private var settingsEnabled: Boolean = false
    private lateinit var viewSettingsRoot: View

    /**
     * Assigned in initPlayer or attachView. Any call on it before either of these has run throws,
     * because the property is lateinit.
     */
    private lateinit var baseView: AmazonPlayerView
    private var listener: AmazonPlayerListener? = null

    /**
     * surfaceCreated gives the new surface to the player, and surfaceDestroyed clears it, so the
     * player never keeps a destroyed surface. The player is assigned before this callback is
     * registered in initPlayer.
     */
    private val surfaceCallback: SurfaceHolder.Callback = object : SurfaceHolder.Callback {
        override fun surfaceChanged(holder: SurfaceHolder, format: Int, width: Int, height: Int) {
            Logger.debug(
                "AmazonPlayerManager",
                "surfaceChanged() called with: holder = $holder, format = $format, width = $width, height = $height"
            )
        }

        override fun surfaceCreated(holder: SurfaceHolder) {
            Logger.debug("AmazonPlayerManager", "surfaceCreated() called with: holder = $holder")
            surface = holder.surface
            player?.setSurface(surface)
        }

        override fun surfaceDestroyed(holder: SurfaceHolder) {
            Logger.debug("AmazonPlayerManager", "surfaceDestroyed() called with: holder = $holder")
            player?.setSurface(null)
        }
    }

    /**
     * Dragging the sheet rescales the caption text. Reaching the expanded state flips the
     * show-more control to show-less and calls baseView.pause().
     */
    private val bottomSheetCallback = object : BottomSheetBehavior.BottomSheetCallback() {
        override fun onSlide(bottomSheet: View, slideOffset: Float) {
            Logger.debug(
                "AmazonPlayerManager",
                "onSlide() called with: bottomSheet = $bottomSheet, slideOffset = $slideOffset"
            )
            updateCaptionDimensions(slideOffset)
        }

        override fun onStateChanged(bottomSheet: View, newState: Int) {
            Logger.debug(
                "AmazonPlayerManager",
                "onStateChanged() called with: bottomSheet = $bottomSheet, newState = $newState"
            )
            val isExpanded = (BottomSheetBehavior.STATE_EXPANDED == newState)
            imageCcShowMore.isSelected = isExpanded
            textCcShowMore.text = ResourceHelper.getStringRes(
                if (isExpanded) {
                    R.string.caption_show_less
                } else {
                    R.string.caption_show_more
                }
            )

            if (isExpanded) {
                baseView.pause()
            }
        }
    }

    /**
     * Copies the list into streamUrls, then plays the URL at index modulo the list size. Example:
     * with 3 URLs, index 4 loads URL 1, and index -1 loads URL 2, because mod never returns a
     * negative value for a positive size. With an empty list or no player, it logs a warning and
     * shows the player error message instead. Called with no arguments, it reloads the current
     * list from index 0.
     */
    @Synchronized
    private fun loadUrl(inputUrlArrayList: ArrayList<String> = streamUrls, index: Int = 0) {
        Logger.debug("AmazonPlayerManager", "loadUrl() called with: inputUrlArrayList = $inputUrlArrayList, index = $index")
        // The copy means later changes to the caller's list do not change the list that is
        // playing.
        val urlList = ArrayList(inputUrlArrayList)
        streamUrls = urlList
        if (ListUtils.isNotEmpty(urlList)) {
            val size = urlList.size
            val nextIndex = index.mod(size)
            setPlayIndex(nextIndex)
            val tempPlayer = player
            if (null != tempPlayer) {
                baseView.release()
                val nextPlayUrl = urlList[nextIndex]
                Logger.debug(
                    "AmazonPlayerManager",
                    "loadUrl() called with: nextIndex = $nextIndex nextPlayUrl: $nextPlayUrl"
                )
                tempPlayer.load(Uri.parse(nextPlayUrl))
                return
            }
        }
        Logger.warning(
            "AmazonPlayerManager",
            "loadUrl() is not successful inputUrlArrayList = $inputUrlArrayList and index: $index"
        )
        baseView.play()
        baseView.showMessage(R.string.error_player)
    }

    /**
     * Opens the system Wi-Fi display settings. If that fails, it tries the cast settings. If both
     * fail, it shows a toast. Each failure is logged.
     */
    @Synchronized
    private fun openWiFiDisplay(context: Context) {
        try {
            ContextCompat.startActivity(context, Intent("android.settings.WIFI_DISPLAY_SETTINGS"), null)
        } catch (e: Exception) {
            Logger.errorWithThrowable("AmazonPlayerManager", "openWiFiDisplay: ", e)
            try {
                ContextCompat.startActivity(context, Intent("android.settings.CAST_SETTINGS"), null)
            } catch (e: Exception) {
                Logger.errorWithThrowable("AmazonPlayerManager", "openWiFiDisplay: ", e)
                Toast.makeText(context, "Device not supported", Toast.LENGTH_LONG).show()
            }
        }
    }

    /**
     * The token chosen for the current playIndex is passed as the caption manager's language.
     * Through getSseToken, this also replaces sseTokens.
     */
    @Synchronized
    private fun updateCaptionToken(inputSseTokenArrayList: ArrayList<String>) {
        captionInteractor.setLanguage(getSseToken(inputSseTokenArrayList))
    }

    /**
     * Switches both caption managers together, so on-screen captions and spoken captions follow
     * the same playback state.
     */
    @Synchronized
    private fun setCaptionsActive(isVisible: Boolean) {
        captionInteractor.setCaptionsVisible(isVisible)
        ttsCaptionInteractor.setCaptionsVisible(isVisible)
    }

    /**
     * Rebinds the refresh click on every call, replacing the previous click listener. A refresh
     * click calls baseView.release(), hides the refresh icon and message but not the layer itself,
     * and calls baseView.onPlayerReady(). The controls are then set to the opposite of the layer,
     * so showing the error disables and hides them.
     */
    private fun showErrorLayer(isVisible: Boolean, message: String = "") {
        textErrorMessage.text = message
        val visibility = if (isVisible) {
            View.VISIBLE
        } else {
            View.GONE
        }
        viewErrorLayer.visibility = visibility
        updateErrorVisibility(isVisible)
        imageRefresh.setOnClickListener {
            baseView.release()
            updateErrorVisibility(false)
            baseView.onPlayerReady()
        }
        updateControlsState(!isVisible)
    }

    /**
     * The cast button shows only when it is requested, the controls are enabled, and no media
     * route has a presentation display.
     */
    @Synchronized
    private fun updateCastButton(isVisible: Boolean) {
        ViewUtils.setViewVisible(imageCast, isLiveAndEnabled(isVisible) && !isMediaCasting())
    }

    /**
     * The mute button shows when it is requested and the controls are enabled, and then only if
     * baseView.isPlaying() is true or the caption CTA row is hidden.
     */
    @Synchronized
    private fun updateMuteButton(isVisible: Boolean) {
        val muteVisible = if (isLiveAndEnabled(isVisible)) {
            baseView.isPlaying() || !isCaptionCtaNestVisible()
        } else {
            false
        }
        ViewUtils.setViewVisible(imageMute, muteVisible)
    }

    @Synchronized
    private fun updatePlayPauseIcon(isPlaying: Boolean) {
        imagePlayPause.setImageResource(
            if (isPlaying) {
                R.drawable.ic_player_pause
            } else {
                R.drawable.ic_player_play
            }
        )
    }

    private fun updateErrorVisibility(isVisible: Boolean) {
        val visibility = if (isVisible) {
            View.VISIBLE
        } else {
            View.GONE
        }
        imageRefresh.visibility = visibility
        textErrorMessage.visibility = visibility
    }

    @Synchronized
    private fun setRetryStartIndex(retryStartIndex: Int) {
        this.retryStartIndex = retryStartIndex
    }

    /**
     * Runs on every READY state. Hiding the error layer also shows the controls again. Resetting
     * the retry count means a later failure starts a fresh rotation from the stream that just
     * worked.
     */
    @Synchronized
    private fun setMediaInitiated() {
        Logger.debug("AmazonPlayerManager", "setMediaInitiated() called peekHeight")
        mediaInitiated = true
        showErrorLayer(false)
        resetRetryCount()
    }

    @Synchronized
    private fun setMutedBeforeTts(mutedBeforeTts: Boolean) {
        this.mutedBeforeTts = mutedBeforeTts
    }

    @Synchronized
    private fun setPlayIndex(playIndex: Int) {
        this.playIndex = playIndex
    }

    @Synchronized
    private fun markViewerCountShown() {
        viewerCountShown = true
    }

    // Picks the highest quality up to 1080p along the short side of the video
    @Synchronized
    private fun setPlayerQuality() {
        var lastQuality: Quality? = null
        player?.qualities?.forEach { quality ->
            if (quality.width > quality.height) { // landscape
                landscapeVideo = true
                if (quality.height <= 1080
                    && (null == lastQuality || quality.height >= lastQuality!!.height)
                ) {
                    lastQuality = quality
                }
            } else { // portrait
                landscapeVideo = false
                if (quality.width <= 1080
                    && (null == lastQuality || quality.width >= lastQuality!!.width)
                ) {
                    lastQuality = quality
                }
            }
        }
        if (null != lastQuality) {
            Logger.debug("AmazonPlayerManager", "setPlayerQuality: lastQuality: $lastQuality")
            player?.setAutoMaxQuality(lastQuality)
        }
    }

    /**
     * This flag is the one isPlaying() reports and the one the play/pause button uses to decide
     * whether to pause or play.
     */
    @Synchronized
    private fun setPlaying(isPlaying: Boolean) {
        Logger.debug("AmazonPlayerManager", "setPlaying() called with: isPlaying = $isPlaying")
        playing = isPlaying
        updatePlayPauseIcon(isPlaying)
    }

    /**
     * isBuffering() returns the mediaInitiated flag, so controls can appear only after the first
     * READY state. controlsEnabled is set first because the visibility helpers that follow read it
     * through isLiveAndEnabled.
     */
    private fun updateControlsState(isVisible: Boolean) {
        if (isVisible && isBuffering()) {
            setControlsEnabled(true)
            updatePlayPauseIcon(isPlaying())
            setControlsVisible(true)
            updateViewerCountVisibility(true)
            updateMuteButton(true)
            updateCastButton(true)
        } else {
            setControlsEnabled(false)
            setControlsVisible(false)
            updateViewerCountVisibility(false)
            updateMuteButton(false)
            updateCastButton(false)
        }
    }

    @Synchronized
    private fun updateTtsCaptionToken(inputSseTokenArrayList: ArrayList<String>) {
        ttsCaptionInteractor.setLanguage(getSseToken(inputSseTokenArrayList))
    }

    // Moves to the next stream after every third retry, until all streams were tried
    private fun checkAndTryNext(): Boolean {
        // Example with 3 URLs starting at index 0: maxRetryCount is (3 - 1) * 3 = 6. At counts 0
        // to 2 the index moves to 1; the URL changes at count 0 and is reloaded at counts 1 and 2.
        // At counts 3 to 5 it moves to 2. At count 6 the rotation resets and returns false. So
        // each alternate URL gets three loads, and the starting URL is not reloaded. A single URL
        // never rotates.
        synchronized(this) {
            Logger.debug("AmazonPlayerManager", "checkAndTryNext() called nextRetryCount: $nextRetryCount, playIndex: $playIndex")
            val currentStreamUrls = streamUrls
            val size = currentStreamUrls.size
            val maxRetryCount: Int = (size - 1) * 3
            if (size > 1 && nextRetryCount < maxRetryCount) {
                if (0 == nextRetryCount) {
                    setRetryStartIndex(playIndex)
                }
                // The index advances, and baseView.play() is called, only when the count is a
                // multiple of 3. The other counts reload the same index.
                val index = if (0 == nextRetryCount.mod(3)) {
                    baseView.play()
                    playIndex + 1
                } else {
                    playIndex
                }
                val nextIndex = index.mod(size)
                // The rotation stops instead of wrapping back onto the index where it began.
                if (nextIndex != retryStartIndex) {
                    setPlayIndex(nextIndex)
                    baseView.release()
                    incrementRetryCount()
                    // Reloading through setTrackLists also points both caption managers at the
                    // token for the new playIndex before the URL loads.
                    setTrackLists(currentStreamUrls, sseTokens)
                    return true
                }
            }
            // Every path that does not start a reload clears the count and records the current
            // index as the new starting point.
            resetRetryCount()
            return false
        }
    }

    /**
     * Scales the surface to the video's aspect ratio within the player root, then lays out the
     * surface and the touch layer again. The surface's height then sets the caption sheet's peek
     * height.
     */
    @Synchronized
    private fun updatePlayerLayout(width: Int, height: Int) {
        val tempSurface = surfaceView
        if (null != tempSurface) {
            ViewUtils.fitSurface(tempSurface, width, height, relativePlayerRoot)
            tempSurface.requestLayout()
            viewTouchClick.requestLayout()
            updatePeekHeight(tempSurface.height)
        }
    }

    /**
     * Logs a warning when the flag is false, so each refused play, pause or click shows up in the
     * log.
     */
    @Synchronized
    private fun checkMediaInitiated(): Boolean {
        if (mediaInitiated) {
            return true
        }
        Logger.warning("AmazonPlayerManager", "checkMediaInitiated: media was not initiated")
        return false
    }

    private fun setViewerCountEnabled(isViewerCountEnabled: Boolean) {
        viewerCountEnabled = isViewerCountEnabled
    }

    @Synchronized
    private fun resetRetryCount() {
        nextRetryCount = 0
        setRetryStartIndex(playIndex)
    }

    @Synchronized
    private fun markViewerCountReceived() {
        viewerCountReceived = true
    }

    @Synchronized
    private fun executeTtsEnabling(isTtsEnabled: Boolean) {
        ttsEnabled = isTtsEnabled
        if (isTtsEnabled) {
            ttsFirstRun = false
        }
        imageTtsCta.isSelected = isTtsEnabled
        if (isTtsEnabled) {
            ttsCaptionInteractor.clearCaptions()
            ttsCaptionInteractor.startCaptionReading(
                ::getStreamCaptionPosition,
                speechListener = ::speak,
            )
            setMutedBeforeTts(isMuted())
            setMuted(true)
        } else {
            ttsCaptionInteractor.pauseCaptionReading()
            ttsCaptionInteractor.stopCaptionReading()
            tts?.stop()
            if (isMuted()) {
                setMuted(isMutedBeforeTts())
            }
        }
    }

    @Synchronized
    private fun updateViewerCountVisibility(isVisible: Boolean) {
        updateStreamStateVisibility(isVisible, isViewerCountEnabled())
    }

    /**
     * Also replaces sseTokens with a copy of the input. It picks the token at playIndex modulo the
     * list size; for example, 2 tokens with playIndex 3 give token 1. An empty list returns an
     * empty string and leaves sseTokens empty.
     */
    @Synchronized
    private fun getSseToken(inputSseTokenArrayList: ArrayList<String>): String {
        val tokenList = ArrayList(inputSseTokenArrayList)
        sseTokens = tokenList
        return if (ListUtils.isNotEmpty(tokenList)) {
            val size = tokenList.size
            val nextIndex = playIndex.mod(size)
            Logger.debug(
                "AmazonPlayerManager",
                "getSseToken() called with: nextIndex = $nextIndex"
            )
            tokenList[nextIndex]
        } else {
            ""
        }
    }

    /**
     * The stream-state container shows only when live display is requested, the controls are
     * enabled, and at least one viewer count has arrived. When the container is hidden, the
     * viewer-count child's visibility is left unchanged.
     */
    @Synchronized
    private fun updateStreamStateVisibility(isLiveExpected: Boolean, isViewerCountVisible: Boolean) {
        if (isLiveExpected && isControlsEnabled() && isViewerCountReceived()) {
            viewStreamState.visibility = View.VISIBLE
            viewViewerCount.visibility = if (isViewerCountVisible) {
                View.VISIBLE
            } else {
                View.GONE
            }
        } else {
            viewStreamState.visibility = View.GONE
        }
    }

    @Synchronized
    private fun isLiveAndEnabled(isLiveExpected: Boolean): Boolean {
        return isLiveExpected && isControlsEnabled()
    }

    @Synchronized
    private fun incrementRetryCount() {
        nextRetryCount++
    }

    /**
     * Blank lines, a missing text-to-speech engine, or text-to-speech being switched off all drop
     * the line silently.
     */
    @Synchronized
    private fun speak(textLine: String?) {
        if (null != textLine && TextUtilsFrame.isNotEmptyString(textLine)) {
            val textToSpeech = tts
            if (null != textToSpeech && isTtsEnabled()) {
                textToSpeech.speak(textLine)
            }
        }
    }

    /**
     * The token must be set before the language, so the caption manager has a stream token when
     * setCaptionLanguage clears and reconfigures it.
     */
    @Synchronized
    private fun initCaptions(context: Context, inputSseTokenArrayList: ArrayList<String>) {
        updateCaptionToken(inputSseTokenArrayList)
        setCaptionLanguage(CaptionManager.getCaptionLanguageName(context))
    }

    /**
     * Portrait shows the whole accumulated buffer. Landscape shows only the last two lines of the
     * newest chunk. Null or empty text clears both views but keeps the buffer, so the next
     * non-empty chunk brings the full history back.
     */
    @Synchronized
    private fun updateCaption(captionText: String?) {
        if (null != captionText && TextUtilsFrame.isNotEmptyString(captionText)) {
            captionBuffer.append(captionText)
            TextUtilsFrame.setTextAndLayout(textCc, captionBuffer.toString())
            TextUtilsFrame.setTextAndLayout(textCcLandscape, CaptionManager.takeLastLines(captionText, 2))
            return
        }
        TextUtilsFrame.setTextAndLayout(textCc, "")
        TextUtilsFrame.setTextAndLayout(textCcLandscape, "")
    }

    /**
     * Example: a root height of 2000, a surface height of 600 and a caption CTA row of 120 give a
     * peek height of 2000 - (600 + 120) = 1280. The sheet is then collapsed, and the caption is
     * resized for slide offset 0.
     */
    @Synchronized
    private fun updatePeekHeight(surfaceViewHeight: Int) {
        val peekHeight = relativePlayerRoot.height - (surfaceViewHeight + viewCcCtaRoot.height)
        bottomSheetBehavior.peekHeight = peekHeight
        bottomSheetBehavior.state = BottomSheetBehavior.STATE_COLLAPSED
        updateCaptionDimensions()
    }

    /**
     * Example: with a peek height of 1280, a surface height of 600 and a slide offset of 0.5, the
     * caption view is 1280 + 300 = 1580 px tall. With a base text size of 40 px and an offset of
     * 1, the text is 40 * 1.6 = 64 px. A missing surface counts as height 0.
     */
    @Synchronized
    private fun updateCaptionDimensions(slideOffset: Float = 0f) {
        val initialHeight = surfaceView?.height ?: 0
        val resultHeight = bottomSheetBehavior.peekHeight + initialHeight * slideOffset
        Logger.debug(
            "AmazonPlayerManager",
            "updateCaptionDimensions() called with: slideOffset = $slideOffset,resultHeight = $resultHeight"
        )
        val params = textCc.layoutParams
        params.height = resultHeight.toInt()
        textCc.layoutParams = params
        val textSize = captionBaseTextSize * (1 + slideOffset * 0.6f)
        textCc.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize)
    }

    /**
     * baseView.isPlaying() is passed on as the isPortrait argument.
     */
    @Synchronized
    private fun refreshCaptionState() {
        updateLayoutForOrientation(baseView.isPlaying())
    }

    @Synchronized
    private fun refreshCastButton() {
        updateCastButton(isBuffering())
    }

    private fun refreshSettingsVisibility() {
        updateSettingsVisibility(baseView.isPlaying())
    }

    @Synchronized
    private fun initTts(context: Context, inputSseTokenArrayList: ArrayList<String>) {
        tts = TextToSpeechManager()
        tts?.init(context)
        updateTtsCaptionToken(inputSseTokenArrayList)
        setTtsLanguage(CaptionManager.getTtsLanguageName(context))
    }

    @Synchronized
    private fun refreshTtsVisibility() {
        updateTtsVisibility(baseView.isPlaying())
    }

    /**
     * A route counts as casting when its presentationDisplayId is above -1. An exception from one
     * route is logged, and the check moves on to the next route. With no router, the route list is
     * empty and the result is false.
     */
    @Synchronized
    private fun isMediaCasting(): Boolean {
        val routeList: List<MediaRouter.RouteInfo> = mediaRouter?.routes ?: ArrayList()
        for (route in routeList) {
            try {
                if (route.presentationDisplayId > -1) {
                    return true
                }
            } catch (e: Exception) {
                Logger.errorWithThrowable("AmazonPlayerManager", "isMediaCasting: ", e)
            }
        }
        return false
    }

    @Synchronized
    private fun isViewerCountEnabled(): Boolean {
        return viewerCountEnabled
    }

    @Synchronized
    private fun isViewerCountReceived(): Boolean {
        return viewerCountReceived
    }

    @Synchronized
    private fun isMutedBeforeTts(): Boolean {
        return mutedBeforeTts
    }

    @Synchronized
    private fun isViewerCountShown(): Boolean {
        return viewerCountShown
    }

    /**
     * Only real changes in bounds are handled. The check is posted to the surface's queue so it
     * runs after the current layout pass. It re-fits the surface when the new size differs from
     * the last video size; for example, a 1080x608 surface showing 1920x1080 video is re-fitted.
     */
    private val layoutChangeListener: View.OnLayoutChangeListener = object : View.OnLayoutChangeListener {
        @Synchronized
        override fun onLayoutChange(
            v: View,
            left: Int,
            top: Int,
            right: Int,
            bottom: Int,
            oldLeft: Int,
            oldTop: Int,
            oldRight: Int,
            oldBottom: Int
        ) {
            Logger.debug(
                "AmazonPlayerManager",
                "onLayoutChange() called with: v = $v, left = $left, top = $top, right = $right, bottom = $bottom, oldLeft = $oldLeft, oldTop = $oldTop, oldRight = $oldRight, oldBottom = $oldBottom"
            )
            if (left != oldLeft || top != oldTop || right != oldRight || bottom != oldBottom) {
                val initialWidth = right - left
                val initialHeight = bottom - top
                Logger.debug("AmazonPlayerManager", "onLayoutChange: On rotation player layout params changed initialWidth: $initialWidth initialHeight: $initialHeight")
                surfaceView?.post {
                    val tempVideoWidth = videoWidth
                    val tempVideoHeight = videoHeight
                    if (null != tempVideoWidth && null != tempVideoHeight) {
                        if (initialWidth != tempVideoWidth || initialHeight != tempVideoHeight) {
                            Logger.debug(
                                "AmazonPlayerManager",
                                "onLayoutChange: On rotation player layout params changed videoWidth: $tempVideoWidth videoHeight: $tempVideoHeight"
                            )
                            updatePlayerLayout(tempVideoWidth, tempVideoHeight)
                        }
                    }
                }
            }
        }
    }

    @Synchronized
    fun isTtsAvailable(): Boolean {
        return ttsAvailable
    }

    /**
     * Works only after media is initiated and while a player exists. It sets the icon to play,
     * calls baseView.play(), and pauses the player. Otherwise it logs a warning and shows the
     * player error message.
     */
    @Synchronized
    fun pause() {
        Logger.debug("AmazonPlayerManager", "pause() called")
        if (checkMediaInitiated()) {
            val tempPlayer = player
            if (null != tempPlayer) {
                setPlaying(false)
                baseView.play()
                tempPlayer.pause()
                return
            }
        }
        Logger.warning("AmazonPlayerManager", "pause() is not successful")
        baseView.showMessage(R.string.error_player)
    }

    /**
     * The mirror of pause: it sets the icon to pause, calls baseView.release(), and resumes the
     * player, under the same two preconditions.
     */
    @Synchronized
    fun play() {
        Logger.debug("AmazonPlayerManager", "play() called")
        if (checkMediaInitiated()) {
            val tempPlayer = player
            if (null != tempPlayer) {
                setPlaying(true)
                baseView.release()
                tempPlayer.play()
                return
            }
        }
        Logger.warning("AmazonPlayerManager", "play() is not successful")
        baseView.showMessage(R.string.error_player)
    }

    /**
     * Does nothing without a player. Otherwise it keeps all three mute icons' selected state equal
     * to the player's mute state.
     */
    @Synchronized
    fun setMuted(isMuted: Boolean) {
        val tempPlayer = player
        if (null != tempPlayer) {
            tempPlayer.setMuted(isMuted)
            imageMute.isSelected = isMuted
            imageMuteLandscape.isSelected = isMuted
            imageMuteSheet.isSelected = isMuted
        }
    }

    @Synchronized
    fun setControlsEnabled(enabled: Boolean) {
        controlsEnabled = enabled
    }

    @Synchronized
    override fun setSettingsEnabled(enabled: Boolean) {
        settingsEnabled = enabled
        refreshSettingsVisibility()
    }

    /**
     * Turning captions on clears the caption manager and starts reading, with
     * getStreamCaptionPosition as the clock and updateCaption as the output. Turning them off
     * pauses reading and then stops it. The layout is refreshed first, so the CC icons and the
     * caption views match the new flag.
     */
    @Synchronized
    override fun setCaptionVisibility(isVisible: Boolean) {
        captionVisible = isVisible
        refreshCaptionState()
        if (isVisible) {
            captionInteractor.clearCaptions()
            captionInteractor.startCaptionReading(
                ::getStreamCaptionPosition,
                ::updateCaption,
            )
        } else {
            captionInteractor.pauseCaptionReading()
            captionInteractor.stopCaptionReading()
        }
    }

    @Synchronized
    override fun setTtsAvailable(isActive: Boolean) {
        ttsAvailable = isActive
        refreshTtsVisibility()
    }

    @Synchronized
    override fun isCaptionsVisible(): Boolean {
        return captionVisible
    }

    @Synchronized
    override fun isTtsEnabled(): Boolean {
        return ttsEnabled
    }

    /**
     * Clears the caption history and both views before changing the language, so text in the old
     * language does not stay on screen. The display name is mapped to a language tag and passed to
     * setCaptionText. clearCaptions is called only while captions are visible.
     */
    @Synchronized
    override fun setCaptionLanguage(languageVisibleName: String) {
        captionLanguageName = languageVisibleName
        captionBuffer.clear()
        updateCaption("")
        val languageKey = LocaleManager.getLanguageTagForDisplayName(languageVisibleName)
        captionInteractor.setCaptionText(languageKey)
        if (isCaptionsVisible()) {
            captionInteractor.clearCaptions()
        }
    }

    /**
     * Returns the mediaInitiated flag, through checkMediaInitiated, and does not query the player.
     * Every click handler uses it as its gate.
     */
    @Synchronized
    override fun isBuffering(): Boolean {
        return checkMediaInitiated()
    }

    /**
     * Disabling the CTA also turns captions off, which stops caption reading. Enabling it only
     * shows the row and refreshes the layout; it does not turn captions on.
     */
    @Synchronized
    override fun handleCcCtaStateChanged(enabled: Boolean) {
        captionCtaVisible = enabled
        if (enabled) {
            ViewUtils.setViewVisible(viewCcCtaNest, true)
            refreshCaptionState()
        } else {
            ViewUtils.setViewVisible(viewCcCtaNest, false)
            setCaptionVisibility(false)
        }
    }

    /**
     * The clock both caption managers read. Example: a position of 120000 with an offset of 5000
     * gives 125000. Without a player, the result is just the offset.
     */
    @Synchronized
    fun getStreamCaptionPosition(): Long {
        val tempPlayer = player
        val position = if (null != tempPlayer) {
            tempPlayer.position
        } else {
            0L
        }
        return position + captionOffsetMillis
    }

    /**
     * The play/pause button stays hidden whenever baseView.getPlayerLayoutId() returns 3, even
     * when the controls are enabled.
     */
    @Synchronized
    override fun setControlsVisible(isVisible: Boolean) {
        val canShow = (isLiveAndEnabled(isVisible) && baseView.getPlayerLayoutId() != 3)
        ViewUtils.setViewVisible(imagePlayPause, canShow)
    }

    @Synchronized
    override fun handleTtsCtaStateChange(isActive: Boolean) {
        executeTtsEnabling(isActive)
    }

    @Synchronized
    override fun onResume() {
    }

    /**
     * Speech in progress is stopped before the engine's locale changes. The same language tag also
     * goes to the text-to-speech caption manager, which is cleared only while text-to-speech is
     * on.
     */
    @Synchronized
    override fun setTtsLanguage(languageVisibleName: String) {
        ttsLanguageName = languageVisibleName
        tts?.stop()
        val languageKey = LocaleManager.getLanguageTagForDisplayName(languageVisibleName)
        val textToSpeech = tts
        if (null != textToSpeech) {
            textToSpeech.setLanguage(LocaleManager.parseLocale(languageKey))
        }
        ttsCaptionInteractor.setCaptionText(languageKey)
        if (isTtsEnabled()) {
            ttsCaptionInteractor.clearCaptions()
        }
    }

    /**
     * Removes the router, layout and surface callbacks and releases both caption readers and the
     * text-to-speech engine. Then, only if a player exists, it detaches the listener before
     * releasing the player and stops the media notification. The video size is cleared, so the
     * next size event is always applied.
     */
    @Synchronized
    override fun release(context: Context) {
        videoWidth = null
        videoHeight = null
        mediaRouter?.removeCallback(mediaRouterCallback)
        captionInteractor.releaseCaptionReading()
        ttsCaptionInteractor.releaseCaptionReading()
        tts?.shutdown()
        surfaceView?.removeOnLayoutChangeListener(layoutChangeListener)
        surfaceView?.holder?.removeCallback(surfaceCallback)
        val tempPlayer = player
        if (null != tempPlayer) {
            tempPlayer.removeListener(playerListener)
            tempPlayer.release()
            NotificationHelper.stopMediaNotification(context)
        }
    }

    @Synchronized
    override fun onPause() {
    }

    /**
     * Portrait uses the bottom-sheet caption and the portrait CTA row. Landscape uses the overlay
     * caption text and the landscape CTA row, and the mute button shows only while that row is
     * hidden. The surface is centered and bottom-aligned only in landscape with captions off. Once
     * media is initiated, the surface is re-fitted to the known video size.
     */
    @Synchronized
    fun updateLayoutForOrientation(isPortrait: Boolean) {
        val isSelected = isCaptionsVisible()
        imageCcCta.isSelected = isSelected
        imageCcCtaLandscape.isSelected = isSelected
        val isCaptionCtaNestVisible = isCaptionCtaNestVisible()

        if (isPortrait) {
            ViewUtils.setViewVisible(viewCcCtaNestLandscape, false)
            ViewUtils.setViewVisible(textCcLandscape, false)
            ViewUtils.setViewVisible(viewCcCtaNest, isCaptionCtaNestVisible)
            updateMuteButton(true)
            ViewUtils.setViewVisible(bottomSheetCaption, isSelected)
        } else {
            ViewUtils.setViewVisible(viewCcCtaNest, false)
            ViewUtils.setViewVisible(bottomSheetCaption, false)
            updateMuteButton(!isCaptionCtaNestVisible)
            ViewUtils.setViewVisible(viewCcCtaNestLandscape, isCaptionCtaNestVisible)
            ViewUtils.setViewVisible(textCcLandscape, isSelected)
            if (isSelected) {
                textCcLandscape.requestLayout()
            }
        }

        val tempSurfaceView = surfaceView
        if (null != tempSurfaceView) {
            val layoutParams: ViewGroup.LayoutParams = tempSurfaceView.layoutParams
            if (layoutParams is RelativeLayout.LayoutParams) {
                if (isPortrait || isSelected) {
                    layoutParams.removeRule(RelativeLayout.CENTER_VERTICAL)
                    layoutParams.removeRule(RelativeLayout.ALIGN_PARENT_BOTTOM)
                } else {
                    layoutParams.addRule(RelativeLayout.CENTER_VERTICAL)
                    layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM)
                }
                tempSurfaceView.layoutParams = layoutParams
                if (isBuffering()) {
                    relativePlayerRoot.requestLayout()
                    val tempVideoWidth = videoWidth
                    val tempVideoHeight = videoHeight
                    if (null != tempVideoWidth && null != tempVideoHeight) {
                        updatePlayerLayout(tempVideoWidth, tempVideoHeight)
                    }
                }
            }
        }

        refreshCastButton()
    }

    /**
     * Reflects the qualities seen by setPlayerQuality. It is true until those have been read.
     */
    override fun isLandscapeVideo(): Boolean {
        return landscapeVideo
    }

    /**
     * A count of 0 is shown as 1. A negative count leaves the text unchanged, but still marks a
     * count as received and applies the enabled flag. Example: 0 shows as 1, 12345 goes to
     * formatWithCommas unchanged, and -1 changes no text.
     */
    @Synchronized
    override fun setViewerCount(count: Long, viewerCountEnabled: Boolean) {
        Logger.debug(
            "AmazonPlayerManager",
            "setViewerCount() called with: count = $count, isViewerCountEnabled = $viewerCountEnabled"
        )
        val countResult: Long = if (0L == count) {
            count + 1
        } else {
            count
        }
        if (-1L < count) {
            textViewCount.text = TextUtilsFrame.formatWithCommas(countResult)
        }
        if (!isViewerCountReceived()) {
            markViewerCountReceived()
        }
        setViewerCountEnabled(viewerCountEnabled)

        updateStreamStateVisibility(true, isViewerCountEnabled())
    }

    /**
     * Each list is applied only when it is non-empty. Tokens are set first, so both caption
     * managers follow the same playIndex that loadUrl then uses. Example: with playIndex 2 and a
     * new list of 2 URLs, loadUrl plays URL 0. Captions and speech are cleared only if at least
     * one list was applied.
     */
    @Synchronized
    override fun setTrackLists(inputUrlArrayList: ArrayList<String>, inputSseTokenArrayList: ArrayList<String>) {
        var isChanged: Boolean = false
        if (ListUtils.isNotEmpty(inputSseTokenArrayList)) {
            isChanged = true
            updateCaptionToken(inputSseTokenArrayList)
            updateTtsCaptionToken(inputSseTokenArrayList)
        }
        if (ListUtils.isNotEmpty(inputUrlArrayList)) {
            isChanged = true
            loadUrl(inputUrlArrayList, playIndex)
        }
        if (isChanged) {
            if (isCaptionsVisible()) {
                captionInteractor.clearCaptions()
            }
            if (isTtsEnabled()) {
                ttsCaptionInteractor.clearCaptions()
            }
        }
    }

    /**
     * The settings root shows only when settings are enabled and the view is shown.
     */
    @Synchronized
    fun updateSettingsVisibility(isVisible: Boolean) {
        ViewUtils.setViewVisible(viewSettingsRoot, isSettingsEnabled() && isVisible)
    }

    /**
     * Stops with the player error message if the context, base view or root view is missing, or if
     * there are no URLs. Otherwise it binds the views, registers the callbacks, sets up captions
     * and text-to-speech, creates the player, and loads URL 0. The click handlers it installs act
     * only after media is initiated.
     */
    @Synchronized
    override fun initPlayer(builder: Builder) {
        val context = builder.getContext()
        val inputBaseView = builder.getBaseView()
        val rootView = builder.getRootView()
        val urlArrayList: ArrayList<String> = builder.getUrls()
        val sseTokenArrayList: ArrayList<String> = builder.getSseTokens()
        val isAutoPlay: Boolean = builder.getAutoPlay() ?: false
        val listener: AmazonPlayerListener? = builder.getListener()
        if (null == context
            || null == inputBaseView
            || null == rootView
            || !ListUtils.isNotEmpty(urlArrayList)
        ) {
            Logger.warning("AmazonPlayerManager", "initPlayer() is not successful")
            baseView.showMessage(R.string.error_player)
            return
        }

        baseView = inputBaseView
        relativePlayerRoot = rootView.findViewById(R.id.relative_player_root)
        surfaceView = rootView.findViewById(R.id.surface_view)
        viewTouchClick = rootView.findViewById(R.id.view_touch_click)
        imagePlayPause = rootView.findViewById(R.id.image_play_pause)
        viewStreamState = rootView.findViewById(R.id.view_stream_state)
        viewViewerCount = rootView.findViewById(R.id.view_viewer_count)
        textViewCount = rootView.findViewById(R.id.text_view_count)

        viewErrorLayer = rootView.findViewById(R.id.view_error_layer)
        imageRefresh = rootView.findViewById(R.id.image_refresh)
        textErrorMessage = rootView.findViewById(R.id.text_error_message)

        imageMute = rootView.findViewById(R.id.image_mute)
        imageMuteLandscape = rootView.findViewById(R.id.image_mute_landscape)
        imageMuteSheet = rootView.findViewById(R.id.image_mute_sheet)

        viewCcCtaRoot = rootView.findViewById(R.id.view_cc_cta_root)
        viewCcCtaNest = rootView.findViewById(R.id.view_cc_cta_nest)
        imageCcCta = rootView.findViewById(R.id.image_cc_cta)
        viewCcCtaNestLandscape = rootView.findViewById(R.id.view_cc_cta_nest_landscape)
        imageCcCtaLandscape = rootView.findViewById(R.id.image_cc_cta_landscape)

        bottomSheetCaption = rootView.findViewById(R.id.bottom_sheet_caption)
        imageCcShowMore = rootView.findViewById(R.id.image_cc_show_more)
        textCcShowMore = rootView.findViewById(R.id.text_cc_show_more)
        textCc = rootView.findViewById(R.id.text_cc)
        textCcLandscape = rootView.findViewById(R.id.text_cc_landscape)
        // The callback is removed before it is added, so calling initPlayer again on the same
        // sheet does not register it twice.
        bottomSheetBehavior = BottomSheetBehavior.from(bottomSheetCaption)
        captionBuffer.clear()
        bottomSheetBehavior.removeBottomSheetCallback(bottomSheetCallback)
        bottomSheetBehavior.addBottomSheetCallback(bottomSheetCallback)

        viewTtsRoot = rootView.findViewById(R.id.view_tts_root)
        imageTtsCta = rootView.findViewById(R.id.image_tts_cta)

        viewSettingsRoot = rootView.findViewById(R.id.view_settings_root)

        // The route callback listens for live video, live audio and remote playback routes, so
        // cast state changes can refresh the cast button.
        mediaRouter = MediaRouter.getInstance(context)
        mediaRouter?.addCallback(
            MediaRouteSelector.Builder()
                .addControlCategory(MediaControlIntent.CATEGORY_LIVE_VIDEO)
                .addControlCategory(MediaControlIntent.CATEGORY_LIVE_AUDIO)
                .addControlCategory(MediaControlIntent.CATEGORY_REMOTE_PLAYBACK)
                .build(),
            mediaRouterCallback,
        )
        imageCast = rootView.findViewById(R.id.image_cast)

        initCaptions(context, sseTokenArrayList)
        initTts(context, sseTokenArrayList)

        // Autoplay turns on on-screen captions and text-to-speech together. Enabling
        // text-to-speech also records the mute state and mutes the player, but no player exists
        // yet at this point.
        if (isAutoPlay) {
            setCaptionVisibility(true)
            executeTtsEnabling(true)
        }

        this.listener = listener

        // The PlayerView is used only to obtain a player and is not added to any layout here.
        // Video goes to surfaceView through surfaceCallback instead.
        val tempPlayer = PlayerView(context).player
        player = tempPlayer

        if (null == tempPlayer) {
            Logger.warning("AmazonPlayerManager", "initPlayer() is not successful")
            baseView.showMessage(R.string.error_player)
            return
        }
        NotificationHelper.showMediaNotification(context, builder.getContentTitle(), builder.getContentText())
        tempPlayer.addListener(playerListener)
        surfaceView?.addOnLayoutChangeListener(layoutChangeListener)
        surfaceView?.holder?.addCallback(surfaceCallback)
        // Asks the player to return to the live edge after rebuffering rather than resume from the
        // point where it stalled.
        tempPlayer.setRebufferToLive(true)
        // Uses the default index 0, so playIndex restarts at the first URL on every initPlayer.
        loadUrl(urlArrayList)
        // A tap on the video toggles the controls according to their current enabled state.
        viewTouchClick.setOnClickListener {
            updateControlsState(!isControlsEnabled())
        }
        imagePlayPause.setOnClickListener {
            if (isBuffering()) {
                if (isPlaying()) {
                    pause()
                } else {
                    play()
                }
            }
        }
        // Shared by the portrait and landscape CC icons. It also passes the new caption state to
        // baseView.setPlaying.
        val captionListener: View.OnClickListener = View.OnClickListener {
            if (isBuffering()) {
                val nextVisibility = !isCaptionsVisible()
                setCaptionVisibility(nextVisibility)
                baseView.setPlaying(nextVisibility)
            }
        }
        imageCcCta.isSelected = isCaptionsVisible()
        imageCcCta.setOnClickListener(captionListener)
        imageCcCtaLandscape.isSelected = isCaptionsVisible()
        imageCcCtaLandscape.setOnClickListener(captionListener)
        imageTtsCta.isSelected = isTtsEnabled()
        imageTtsCta.setOnClickListener {
            if (isBuffering()) {
                handleTtsCtaStateChange(!isTtsEnabled())
            }
        }
        // Shared by all three mute icons. setMuted then keeps their selected states in step.
        val muteListener: View.OnClickListener = View.OnClickListener {
            if (isBuffering()) {
                setMuted(!isMuted())
            }
        }
        imageMute.isSelected = isMuted()
        imageMute.setOnClickListener(muteListener)
        imageMuteLandscape.isSelected = isMuted()
        imageMuteLandscape.setOnClickListener(muteListener)
        imageMuteSheet.isSelected = isMuted()
        imageMuteSheet.setOnClickListener(muteListener)
        imageCast.setOnClickListener {
            if (isBuffering()) {
                openWiFiDisplay(context)
            }
        }
    }

    /**
     * A null view is ignored, so the previous base view stays bound.
     */
    @Synchronized
    override fun attachView(view: AmazonPlayerView?) {
        if (null != view) {
            baseView = view
        }
    }

    @Synchronized
    fun isCaptionCtaNestVisible(): Boolean {
        return captionCtaVisible
    }

    @Synchronized
    fun updateTtsVisibility(isVisible: Boolean) {
        ViewUtils.setViewVisible(viewTtsRoot, isTtsAvailable() && isVisible)
    }

    /**
     * Reads the player's own mute state and reports false when there is no player.
     */
    @Synchronized
    fun isMuted(): Boolean {
        return player?.isMuted ?: false
    }

    @Synchronized
    fun isPlaying(): Boolean {
        return playing
    }

    @Synchronized
    fun isSettingsEnabled(): Boolean {
        return settingsEnabled
    }

    @Synchronized
    fun isControlsEnabled(): Boolean {
        return controlsEnabled
    }

    /**
     * onPlayerReady fires on every READY state, including each reload. onCueReceived fires for
     * every viewer-count cue unless baseView.willUseVCS() is true.
     */
    interface AmazonPlayerListener {
        fun onPlayerReady()
        fun onCueReceived(cue: AmazonCue)
    }

    /**
     * Collects the inputs that initPlayer reads, and each setter returns the builder so calls can
     * be chained. autoPlay starts as null, which initPlayer reads as false.
     */
    class Builder {
        private var baseView: AmazonPlayerView? = null
        private var rootView: View? = null
        private var listener: AmazonPlayerListener? = null
        private var context: Context? = null
        private var urls: ArrayList<String> = ArrayList()
        private var sseTokens: ArrayList<String> = ArrayList()
        private var autoPlay: Boolean? = null
        private var contentTitle: String = ""
        private var contentText: String = ""

        fun getListener(): AmazonPlayerListener? {
            return listener
        }

        fun setListener(listener: AmazonPlayerListener?) = apply {
            this.listener = listener
        }

        fun withDefaults() = apply {
        }

        fun getContentText() = contentText

        fun setContentText(contentText: String) = apply {
            this.contentText = contentText
        }

        fun getContentTitle() = contentTitle

        fun setContentTitle(contentTitle: String) = apply {
            this.contentTitle = contentTitle
        }

        fun getContext(): Context? {
            return context
        }

        fun setContext(context: Context) = apply {
            this.context = context
        }

        fun getBaseView(): AmazonPlayerView? {
            return baseView
        }

        fun setBaseView(inputBaseView: AmazonPlayerView) = apply {
            baseView = inputBaseView
        }

        fun getRootView(): View? {
            return rootView
        }

        fun setRootView(rootView: View) = apply {
            this.rootView = rootView
        }

        fun getSseTokens() = sseTokens

        /**
         * A null list is ignored. Otherwise the builder's own list is cleared and refilled, so
         * later changes to the caller's list do not reach the builder.
         */
        fun setSseTokens(inputSseTokenArrayList: ArrayList<String>?) = apply {
            if (null != inputSseTokenArrayList) {
                sseTokens.clear()
                sseTokens.addAll(inputSseTokenArrayList)
            }
        }

        /**
         * Returns the builder's own list rather than a copy. initPlayer hands it to loadUrl, which
         * copies it before playing.
         */
        fun getUrls() = urls

        fun setUrls(inputUrlArrayList: ArrayList<String>?) = apply {
            if (null != inputUrlArrayList) {
                urls.clear()
                urls.addAll(inputUrlArrayList)
            }
        }

        fun getAutoPlay() = autoPlay
    }
}
