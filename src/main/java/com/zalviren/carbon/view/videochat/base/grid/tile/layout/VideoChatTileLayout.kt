/*
 * Renders one participant's tile as either an audio view (name, mic icon, avatar) or a video view
 * (name, mic icon, render surface), and switches between them using a two-value view state. Each
 * view is inflated the first time it is needed and inserted at child index 0; after that, only its
 * visibility between VISIBLE and GONE changes. bindParticipant picks the state from whether the
 * participant has a tile state. The VIDEO path sizes and mirrors the render view, then posts
 * onVideoViewReadyForVideo to the tile owner, so setTileOwner must be called before any video is
 * bound.
 */
package com.zalviren.carbon.view.videochat.base.grid.tile.layout

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.LayoutRes
import com.amazonaws.services.chime.sdk.meetings.audiovideo.video.VideoTileState
import com.amazonaws.services.chime.sdk.meetings.audiovideo.video.gl.TextureRenderView
import com.zalviren.carbon.R
import com.zalviren.carbon.model.base.TileOwner
import com.zalviren.carbon.model.entity.VideoChatParticipant
import com.bumptech.glide.request.RequestOptions
import com.drarerex.frame.provider.helper.Logger
import com.drarerex.frame.provider.helper.ResourceHelper
import com.drarerex.frame.provider.manager.GlideProvider
import com.drarerex.frame.provider.utils.ViewUtils

/**
 * [FrameLayout] that holds:
 * - an audio only view: Shows the name, the microphone status and an avatar.
 * - a video view that binds to a [VideoTileState]
 */
class VideoChatTileLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    defStyleRes: Int = 0
) :
    FrameLayout(context, attrs, defStyleAttr, defStyleRes), VideoChatTileLayoutView {
    private val logTag = VideoChatTileLayout::class.java.simpleName
    private var participant: VideoChatParticipant? = null
    /**
     * Must be set through setTileOwner before the runnable posted by bindVideo runs, which is the
     * only place it is read.
     */
    private lateinit var tileOwner: TileOwner
    private var videoView: View? = null
    private var audioView: View? = null
    private var videoNameView: TextView? = null
    private var audioNameView: TextView? = null
    /**
     * Stays -1 only until init replaces it with the styled attribute or the default resource.
     */
    private var videoLayoutRes: Int = -1
    private var audioLayoutRes: Int = -1
    /**
     * Found inside the video layout. Any View can be resized, but only a TextureRenderView can be
     * mirrored.
     */
    private var videoRenderView: View? = null
    private var audioMicView: ImageView? = null
    private var videoMicView: ImageView? = null
    private var avatarView: ImageView? = null
    /**
     * Looked up in onAttachedToWindow, so it stays null until the tile is attached, and speaker
     * updates do nothing before then.
     */
    private var activeSpeakerView: View? = null
    private var activeSpeakerViewId: Int = -1
    var inflater: LayoutInflater = LayoutInflater.from(context)
    /**
     * Starts as AUDIO with nothing inflated; setViewState treats a missing view as a reason to
     * apply the state even when it has not changed.
     */
    private var viewState: ViewState = ViewState.AUDIO

    /**
     * Reads overrides for the video layout, the audio layout and the active speaker id, falling
     * back to defaults; recycle sits in finally so the TypedArray is released even if a lookup
     * throws.
     */
    init {
        val array = context.obtainStyledAttributes(attrs, R.styleable.Z2)
        try {
            videoLayoutRes = array.getResourceId(R.styleable.Z2_c3, R.layout.P2)
            audioLayoutRes = array.getResourceId(R.styleable.Z2_a3, R.layout.O2)
            activeSpeakerViewId = array.getResourceId(R.styleable.Z2_b3, R.id.uc)
        } finally {
            array.recycle()
        }
    }

    private fun inflateView(@LayoutRes layoutRes: Int): View? {
        // attachToRoot is false so the XML layout params are generated against this FrameLayout,
        // and addView attaches the child afterwards.
        return inflater.inflate(layoutRes, this, false)
    }

    private fun applyViewState() {
        when (viewState) {
            ViewState.AUDIO -> {
                // Inflates only once. refreshStatus runs right after inflation so the new name,
                // avatar and mic views show current data.
                if (audioView == null) {
                    audioView = inflateView(audioLayoutRes)
                    if (audioView != null) {
                        audioNameView = audioView!!.findViewById(R.id.wb)
                        audioMicView = audioView!!.findViewById(R.id.tc)
                        avatarView = audioView!!.findViewById(R.id.b4)
                        // Index 0 puts the content beneath any existing children, so those draw on
                        // top.
                        addView(audioView, 0, audioView!!.layoutParams)
                    }
                    refreshStatus()
                }
                setViewsVisibility(View.GONE, videoView)
                audioView?.visibility = View.VISIBLE
            }
            ViewState.VIDEO -> {
                if (videoView == null) {
                    videoView = inflateView(videoLayoutRes)
                    if (videoView != null) {
                        videoNameView = videoView!!.findViewById(R.id.xb)
                        videoMicView = videoView!!.findViewById(R.id.vc)
                        videoRenderView = videoView!!.findViewById(R.id.Mb)
                        addView(videoView, 0, videoView?.layoutParams)
                    }
                    refreshStatus()
                }
                setViewsVisibility(View.GONE, audioView)
                videoView?.visibility = VISIBLE
                // Mirroring and binding are reapplied every time VIDEO is applied. bindVideo's own
                // setViewState(VIDEO) then does nothing, because the state already matches and the
                // view exists.
                updateVideoMirror()
                bindVideo()
            }
        }
    }

    /**
     * Set list of views to the same visibility
     */
    private fun setViewsVisibility(
        visibility: Int,
        vararg views: View?
    ) {
        for (v in views) {
            v?.visibility = visibility
        }
    }

    private fun setAvatar(pictureUrl: String) {
        avatarView?.let {
            GlideProvider.loadUrlDefault(context, pictureUrl, it, RequestOptions.circleCropTransform(),
                RequestOptions.placeholderOf(R.drawable.o0)
            )
        }
    }

    private fun setName(name: String) {
        // For content tiles the name gets a suffix from a string resource, so "name" becomes "name
        // (suffix)".
        val displayName = if (participant?.tileState?.isContent == true) "$name (${ResourceHelper.getString(R.string.e6)})"
            else name
        setTexts(displayName, audioNameView, videoNameView)
    }

    private fun setTexts(text: String, vararg views: TextView?) {
        for (view in views) {
            view?.text = text
        }
    }

    override fun bindParticipant(participant: VideoChatParticipant) {
        this.participant = participant
        if (participant.tileState != null) {
            setViewState(ViewState.VIDEO)
        } else {
            setViewState(ViewState.AUDIO)
        }
    }

    private fun setViewState(state: ViewState) {
        // Applies when the state changes or when its view is not inflated yet, so the first bind
        // without a tile state still inflates the audio view even though viewState is already
        // AUDIO. This guard also stops bindVideo and applyViewState from calling each other again.
        if (state != viewState
            || getViewForState(state) == null) {
            viewState = state
            applyViewState()
        }
    }

    /**
     * Resizes the video view to match the video tile size sent from [VideoTileState].
     */
    override fun updateVideoSize(width: Int, height: Int): Boolean = synchronized(this) {
        Logger.debug(logTag, "updateVideoSize() called with: width = $width, height = $height")
        // Non-positive sizes are rejected; for example, 0 x 720 returns false and leaves the view
        // untouched.
        if (width <= 0 || height <= 0) {
            Logger.debug(logTag, "updateVideoSize: video width: $width and height: $height are not valid")
            return false
        }

        videoRenderView?.let {
            // Posted so fitView runs later on the UI thread. The method still returns true when
            // the render view is missing and only logs it.
            it.post(Runnable { ViewUtils.fitView(it, width, height) })
        } ?: Logger.error(logTag, "updateVideoSize: videoView is null")

        return true
    }

    /**
     * Mirror the video when needed
     */
    override fun updateVideoMirror() {
        // Does nothing without a bound participant or when the render view is not a
        // TextureRenderView.
        participant?.let {
            (videoRenderView as? TextureRenderView)?.setMirror(it.isMirrored)
        }
    }

    override fun refreshStatus() {
        updateParticipantInfo()
        updateMicrophoneStatus()
        updateActiveSpeakerStatus()
    }

    /**
     * Locks on this, the same monitor used by bindVideo, applyVideoState and updateVideoSize. JVM
     * monitors are reentrant, so the nested calls from bindVideo do not block.
     */
    @Synchronized
    override fun showAudioView() {
        setViewState(ViewState.AUDIO)
    }

    override fun updateParticipantInfo(participant: VideoChatParticipant?) {
        // An explicit participant is used for this update only and is not stored.
        val targetState = participant ?: this.participant
        targetState?.user?.let {
            setAvatar(it.profilePicture)
            setName(it.fullName)

        }
    }

    /**
     * Shows [activeSpeakerView] for [isActiveSpeaker],
     * or from the current [participant] if [isActiveSpeaker] is null.
     */
    override fun updateActiveSpeakerStatus(isActiveSpeaker: Boolean?) {
        Logger.debug(logTag, "updateActiveSpeakerStatus() called with: " +
                "isActiveSpeaker = $isActiveSpeaker, attendeeId = ${participant?.attendeeId}")

        // Posted to the UI thread, and the field is read again inside the runnable. INVISIBLE
        // keeps its layout space. For example, a null argument with participant.isSelected true
        // shows the view, and a null participant hides it.
        activeSpeakerView?.post {
            activeSpeakerView?.let {
                val showSpeaker = isActiveSpeaker ?: participant?.isSelected
                it.visibility = if (showSpeaker == true) VISIBLE else INVISIBLE
            }
        }
    }

    @Synchronized
    override fun bindVideo(state: VideoTileState?) {
        // A passed state takes priority over the participant's; with neither, nothing happens.
        val targetState = state ?: participant?.tileState
        targetState?.let {
            // An exception from switching or resizing falls back to the audio view. The owner
            // callback is posted and runs later, outside this try.
            try {
                setViewState(ViewState.VIDEO)
                applyVideoState(it)
                videoRenderView?.let { stepVideoView ->
                    stepVideoView.post { tileOwner.onVideoViewReadyForVideo(stepVideoView, it.tileId) }
                }
            } catch (ex: Exception) {
                Logger.errorWithThrowable(logTag, "onViewCreated: ", ex)
                setViewState(ViewState.AUDIO)
            }
        }
    }

    /**
     * Resizes the video view for [state], or for the current [participant]'s tile if [state] is null.
     * Returns false when there is no tile state.
     */
    fun applyVideoState(state: VideoTileState?): Boolean = synchronized(this) {
        (state ?: participant?.tileState)
            ?.let {
                // The elvis fires only when there is no tile state, because updateVideoSize always
                // returns a Boolean; an invalid size still ends in true.
                updateVideoSize(
                    it.videoStreamContentWidth,
                    it.videoStreamContentHeight
                )
            } ?: return false

        return true
    }

    override fun updateMicrophoneStatus(isMuted: Boolean?) {
        // With no explicit value, the mic icon shows only when the participant is muted and no
        // content is active; for example, muted with content active gives GONE.
        val showMicStatus = isMuted ?: ((participant?.isContentActive != true) && (participant?.isMuted == true))
        setViewsVisibility(if (showMicStatus) View.VISIBLE else View.GONE, audioMicView, videoMicView)
    }

    /**
     * Null means the view for that state has not been inflated yet.
     */
    fun getViewForState(state: ViewState): View? {
        return when (state) {
            ViewState.AUDIO -> audioView
            ViewState.VIDEO -> videoView
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Searched among descendants on every attach. A participant bound before attach has its
        // view state reapplied here.
        activeSpeakerView = findViewById(activeSpeakerViewId)
        participant?.let {
            applyViewState()
        }
    }

    override fun onResume() {
        // Only the VIDEO state rebinds on resume; the audio view needs nothing.
        if (viewState == ViewState.VIDEO) {
            bindVideo()
        }
    }

    override fun setTileOwner(tileOwner: TileOwner) {
        this.tileOwner = tileOwner
    }


    enum class ViewState {
        AUDIO, VIDEO
    }
}
