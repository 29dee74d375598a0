/*
 * Base fragment that renders one participant's tile in the video chat grid and keeps its tile
 * layout view in step with that participant. A Builder stores the render factory, audio-video
 * facade and participant, and injects them through protected setters once the fragment is built.
 * onViewCreated looks up the cell and layout, registers this fragment as the layout's tile owner,
 * and installs a callback on the participant. That callback routes focus, mute, video
 * add/remove/pause/resume and size events into helpers that update the layout. Render views are
 * bound to a tile id through the facade when ready and unbound in onDestroyView, and most layout
 * updates lock this fragment instance so they run one at a time.
 */
package com.zalviren.carbon.view.videochat.base.grid.tile

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.amazonaws.services.chime.sdk.meetings.audiovideo.AudioVideoFacade
import com.amazonaws.services.chime.sdk.meetings.audiovideo.SignalStrength
import com.amazonaws.services.chime.sdk.meetings.audiovideo.VolumeLevel
import com.amazonaws.services.chime.sdk.meetings.audiovideo.video.VideoTileState
import com.amazonaws.services.chime.sdk.meetings.audiovideo.video.gl.EglCoreFactory
import com.amazonaws.services.chime.sdk.meetings.audiovideo.video.gl.EglVideoRenderView
import com.zalviren.carbon.R
import com.zalviren.carbon.databinding.FragmentVideoChatRemoteTileBinding
import com.zalviren.carbon.model.base.TileOwner
import com.zalviren.carbon.model.entity.VideoChatParticipant
import com.zalviren.carbon.view.videochat.base.grid.delegation.VideoChatCallback
import com.zalviren.carbon.view.videochat.base.grid.tile.layout.VideoChatTileLayoutView
import com.drarerex.frame.provider.helper.Logger
import com.drarerex.frame.provider.utils.ViewUtils
import com.drarerex.frame.view.fragment.BaseFragment

abstract class BaseVideoChatTileFragment<T : EglVideoRenderView> :
    BaseFragment<
            FragmentVideoChatRemoteTileBinding,
            BaseVideoChatTileFragmentView,
            BaseVideoChatTilePresenter>(),
    BaseVideoChatTileFragmentView,
    TileOwner {

    /**
     * Stays null until the Builder sets it; while null, onVideoViewReadyForVideo neither
     * initialises nor binds any view.
     */
    private var eglCoreFactory: EglCoreFactory? = null
    /**
     * Binds and unbinds render views by tile id; while null, both steps are skipped with no error.
     */
    private var audioVideo: AudioVideoFacade? = null
    /**
     * Supplies cell size, tile state and the event callback; it must be set before onViewCreated,
     * or no callback is installed and nothing is bound.
     */
    private var participant: VideoChatParticipant? = null

    /**
     * Both layout references are assigned only in onViewCreated, so any helper that calls them
     * earlier throws UninitializedPropertyAccessException.
     */
    lateinit var videoCell: View
    lateinit var videoChatTileLayout: VideoChatTileLayoutView

    @Synchronized
    private fun removeVideo() {
        videoChatTileLayout.showAudioView()
    }

    private fun pauseVideo() {
        videoChatTileLayout.updateVideoMirror()
    }

    private fun resumeVideo() {
        videoChatTileLayout.refreshStatus()
    }

    @Synchronized
    private fun bindTileState(state: VideoTileState?) {
        videoChatTileLayout.bindVideo(state)
    }

    override fun inflateBinding(
        inflater: LayoutInflater,
        container: ViewGroup,
        attachToParent: Boolean
    ): FragmentVideoChatRemoteTileBinding {
        return FragmentVideoChatRemoteTileBinding.inflate(
            inflater,
            container,
            attachToParent
        )
    }

    override fun getPresenterView(): BaseVideoChatTileFragmentView {
        return this
    }

    override fun createPresenter(): BaseVideoChatTilePresenter {
        return BaseVideoChatTilePresenterImpl()
    }

    protected fun setAudioVideo(audioVideo: AudioVideoFacade?) {
        this.audioVideo = audioVideo
    }

    protected fun setEglCoreFactory(eglCoreFactory: EglCoreFactory?) {
        this.eglCoreFactory = eglCoreFactory
    }

    protected fun setParticipant(participant: VideoChatParticipant?) {
        this.participant = participant
    }

    protected fun getParticipant(): VideoChatParticipant? {
        return participant
    }

    @Synchronized
    protected fun applyFocus(focused: Boolean) {
        videoChatTileLayout.updateActiveSpeakerStatus(focused)
    }

    @Synchronized
    protected fun setMuted(muted: Boolean) {
        videoChatTileLayout.updateMicrophoneStatus(muted)
    }

    /**
     * The posted block runs later on the view's UI thread, outside this lock, and reads the
     * participant's cell width and height at that moment rather than when the post was made.
     */
    @Synchronized
    protected fun postCellSizeUpdate() {
        participant?.let { participant ->
            videoCell.post {
                ViewUtils.fitView(videoCell, participant.cellWidth, participant.cellHeight)
                videoCell.invalidate()
            }
        }
    }

    /**
     * The layout's result is passed back here, but updateVideoSize below ignores it.
     */
    @Synchronized
    protected fun setVideoSize(width: Int, height: Int): Boolean {
        return videoChatTileLayout.updateVideoSize(width, height)
    }

    // Returns false only when there is no tile state to take the video size from.
    protected fun updateVideoSize(state: VideoTileState? = participant?.tileState): Boolean {
        // The default argument reads the participant's current tileState on every call. For
        // example, content of 1280x720 is passed on as (1280, 720); true only means a state
        // existed, not that the layout accepted the size.
        synchronized(this) {
            state ?: return false
            setVideoSize(state.videoStreamContentWidth, state.videoStreamContentHeight)
        }
        return true
    }

    /**
     * Runs after super so the view teardown happens first; if the participant has no tile state,
     * no unbind call is made.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        participant?.tileState?.let {
            audioVideo?.unbindVideoView(it.tileId)
        }
    }

    override fun onResume() {
        super.onResume()

        videoChatTileLayout.onResume()
    }


    /**
     * Only EglVideoRenderView instances are bound; the view is initialised with the factory before
     * the facade binds it to tileId, and other view types are just logged.
     */
    override fun onVideoViewReadyForVideo(videoView: View, tileId: Int) {
        Logger.info(tag, "binding video of participant: $participant")
        if (videoView is EglVideoRenderView) {
            eglCoreFactory?.let {
                videoView.init(it)
                audioVideo?.bindVideoView(videoView, tileId)
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Fails fast: !! throws if the cell is missing, and the cast throws if the layout view has
        // another type.
        videoCell = view.findViewById<View>(R.id.uc)!!
        videoChatTileLayout = view.findViewById<View>(R.id.Vb) as VideoChatTileLayoutView
        videoChatTileLayout.setTileOwner(this)

        // The callback is assigned each time the view is created, so a recreated view points the
        // participant at its new layout; overrides with no body of their own do nothing beyond the
        // empty defaults.
        participant?.videoChatCallback = (
            object : VideoChatCallback {
                override fun onFocusChanged(focused: Boolean) {
                    super.onFocusChanged(focused)
                    applyFocus(focused)
                }

                override fun onUnmute() {
                    super.onUnmute()
                    Logger.debug(tag, "onUnMute() called attendeeId: ${getParticipant()?.attendeeId}")
                    setMuted(false)
                }

                override fun onVideoPaused() {
                    super.onVideoPaused()
                    pauseVideo()
                }

                override fun onMute() {
                    super.onMute()
                    Logger.debug(tag, "onMute() called attendeeId: ${getParticipant()?.attendeeId}")
                    setMuted(true)
                }

                override fun onVolumeChanged(volumeLevel: VolumeLevel) {
                    super.onVolumeChanged(volumeLevel)
                }

                override fun onVideoRemoved() {
                    super.onVideoRemoved()
                    Logger.debug(tag, "onVideoRemoved() called")
                    removeVideo()
                }

                override fun onVideoAdded() {
                    super.onVideoAdded()
                    Logger.debug(tag, "onVideoAdded() called")
                    // The tile is rebound only when the participant already holds a tile state;
                    // otherwise the event has no effect.
                    getParticipant()?.tileState?.let(::bindTileState)
                }

                override fun onVideoSizeChanged() {
                    super.onVideoSizeChanged()
                    updateVideoSize()
                }

                override fun onSignalStrengthChanged(signalStrength: SignalStrength) {
                    super.onSignalStrengthChanged(signalStrength)
                }

                override fun onVideoResumed() {
                    super.onVideoResumed()
                    resumeVideo()
                }

            }
        )
        // Applies the cell size and participant data once, right after the callback is in place;
        // later changes reach the layout only through that callback.
        bindParticipant()
    }

    /**
     * postCellSizeUpdate also locks this instance, and the nested call re-enters the same monitor,
     * so it does not block.
     */
    @Synchronized
    protected fun bindParticipant() {
        postCellSizeUpdate()
        participant?.apply(videoChatTileLayout::bindParticipant)
    }

    /**
     * Collects the three dependencies and copies them onto the fragment that super.build2 returns.
     */
    abstract class Builder<
            RenderViewT : EglVideoRenderView,
            FragmentT : BaseVideoChatTileFragment<RenderViewT>,
            >
        : CoreBuilder<Builder<RenderViewT, FragmentT>, FragmentT>() {

        /**
         * All three are lateinit, so build2 throws if any setter was skipped.
         */
        private lateinit var eglCoreFactory: EglCoreFactory
        private lateinit var audioVideo: AudioVideoFacade
        private lateinit var participant: VideoChatParticipant

        fun setAudioVideo(audioVideo: AudioVideoFacade) =
            apply { this.audioVideo = audioVideo }

        fun setEglCoreFactory(eglCoreFactory: EglCoreFactory) =
            apply { this.eglCoreFactory = eglCoreFactory }

        fun setParticipant(participant: VideoChatParticipant) =
            apply { this.participant = participant }

        /**
         * The retain and back-stack flags are set before delegating, and the dependencies are
         * injected into the created fragment before it is returned.
         */
        override fun build2(): FragmentT {
            setRetainState(true)
            setKeepInBackStack(false)
            return super.build2().apply {
                setEglCoreFactory(this@Builder.eglCoreFactory)
                setAudioVideo(this@Builder.audioVideo)
                setParticipant(this@Builder.participant)
            }
        }

    }
}
