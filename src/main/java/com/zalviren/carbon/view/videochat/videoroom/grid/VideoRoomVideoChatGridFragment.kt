/*
 * A grid fragment for video room meetings. The nested Builder copies the two moderator id arrays
 * onto the fragment it builds. onPreInit injects the presenter through the HomeActivity controller
 * component, and createPresenter returns that injected instance, so injection has to happen first.
 * Each participant tile is a CommonTileFragment that shares the presenter's EGL factory and
 * audio-video facade. Two settings launchers react when the user comes back from the system audio
 * or camera settings.
 */
package com.zalviren.carbon.view.videochat.videoroom.grid

import android.content.Intent
import androidx.activity.result.ActivityResultLauncher
import com.amazonaws.services.chime.sdk.meetings.audiovideo.video.gl.TextureRenderView
import com.zalviren.carbon.dagger.controller.home.videochat.VideoChatModule
import com.zalviren.carbon.model.entity.VideoChatParticipant
import com.zalviren.carbon.view.home.HomeActivity
import com.zalviren.carbon.view.videochat.base.grid.BaseVideoChatGridFragment
import com.zalviren.carbon.view.videochat.common.tile.CommonTileFragment
import com.drarerex.frame.provider.helper.Logger
import javax.inject.Inject

class VideoRoomVideoChatGridFragment : BaseVideoChatGridFragment<TextureRenderView>(),
    VideoRoomVideoChatGridFragmentView {
    @Inject
    lateinit var presenterVideoRoomVideoChatGrid: VideoRoomVideoChatGridPresenter

    /**
     * The grid presenter reads this array through the view interface to decide moderator status.
     * It stays empty unless the Builder sets it, and only this class can assign it.
     */
    override var videoRoomModeratorUserIds = longArrayOf()
        private set
    private var videoRoomModeratorIds = longArrayOf()

    // region Static Fragment Builder
    class Builder : BaseVideoChatGridFragment.Builder<VideoRoomVideoChatGridFragment>() {
        // Both arrays are lateinit, so both setters must be called before build2. Otherwise
        // UninitializedPropertyAccessException is thrown.
        private lateinit var videoRoomModeratorIds: LongArray
        private lateinit var videoRoomModeratorUserIds: LongArray

        override fun getFragmentClass(): Class<VideoRoomVideoChatGridFragment> =
            VideoRoomVideoChatGridFragment::class.java


        override fun build2(): VideoRoomVideoChatGridFragment {
            // The arrays are assigned after the base builder creates the instance, so they
            // overwrite the empty defaults.
            return super.build2().also { fragment ->
                fragment.videoRoomModeratorIds = videoRoomModeratorIds
                fragment.videoRoomModeratorUserIds = videoRoomModeratorUserIds
            }
        }

        fun setVideoRoomModeratorIds(videoRoomModeratorIds: LongArray) = apply {
            this.videoRoomModeratorIds = videoRoomModeratorIds
        }

        fun setVideoRoomModeratorUserIds(videoRoomModeratorUserIds: LongArray) = apply {
            this.videoRoomModeratorUserIds = videoRoomModeratorUserIds
        }
    }
    // endregion Static Fragment Builder

    // region Base class methods
    override fun onPreInit() {
        super.onPreInit()
        // Injection fills presenterVideoRoomVideoChatGrid. createPresenter reads that lateinit
        // field, so it would throw if called before this runs.
        HomeActivity.getHomeControllerComponent().videoChat(
            VideoChatModule()
        )
            .inject(this)
    }

    override fun createPresenter(): VideoRoomVideoChatGridPresenter {
        return presenterVideoRoomVideoChatGrid
    }

    /**
     * The method is synchronized on the fragment, so concurrent tile requests are built one at a
     * time. Tiles keep their state and render through the presenter's shared EGL core and
     * audio-video.
     */
    @Synchronized
    override fun createTileFragment(participant: VideoChatParticipant): CommonTileFragment {
        Logger.info(
            tag,
            "TileFragmentCallback::buildFragment(participant: $participant)"
        )
        return CommonTileFragment
            .Builder()
            .setParticipant(participant)
            .setRetainState(true)
            .setEglCoreFactory(presenter.eglCoreFactory)
            .setAudioVideo(presenter.audioVideo)
            .build2()
    }

    /**
     * The launcher is created as a property initializer, which registers it while the fragment is
     * being constructed. Returning from audio settings disconnects the session.
     */
    private val audioPermissionLauncher = createSettingsActivityResultLauncher(this) {
        onSessionDisconnected()
    }

    override fun getAudioSettingsLauncher(): ActivityResultLauncher<Intent> {
        return audioPermissionLauncher
    }

    /**
     * Returning from camera settings refreshes the grid so new camera permissions take effect.
     */
    private val videoPermissionLauncher = createSettingsActivityResultLauncher(this) {
        onGridRefreshed()
    }

    override fun getCameraSettingsLauncher(): ActivityResultLauncher<Intent> {
        return videoPermissionLauncher
    }
    // endregion Base class methods
}
