/*
 * Shows a one-on-one video chat grid whose participant tiles draw onto TextureRenderView surfaces.
 * onPreInit injects the presenter, and createPresenter returns that injected field, so
 * createPresenter must run after injection or reading the lateinit field throws. Returning from
 * audio settings ends the session, and returning from camera settings refreshes the grid. Each
 * tile is built from the presenter's EGL core factory and audio-video object.
 */
package com.zalviren.carbon.view.videochat.oneonone.grid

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

/**
 * Fragment which handles the one on one session
 */
class OneOnOneVideoChatGridFragment : BaseVideoChatGridFragment<TextureRenderView>() {

    /**
     * Activity Result Launcher for settings response
     */
    private val audioPermissionLauncher: ActivityResultLauncher<Intent> =
        createSettingsActivityResultLauncher(this) { onSessionDisconnected() }

    /**
     * Activity Result Launcher for settings response
     */
    private val videoPermissionLauncher: ActivityResultLauncher<Intent> =
        createSettingsActivityResultLauncher(this) { onGridRefreshed() }

    /**
     * Set only by the injection in onPreInit; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    @Inject
    lateinit var presenterOneOnOneVideoChatGrid: OneOnOneVideoChatGridPresenter

    override fun onPreInit() {
        super.onPreInit()
        // Runs after the base pre-init, so the presenter exists before createPresenter needs it.
        HomeActivity.getHomeControllerComponent()
            .videoChat(VideoChatModule())
            .inject(this)
    }

    /**
     * Supplies the base grid with the launcher whose result disconnects the session.
     */
    override fun getAudioSettingsLauncher() = audioPermissionLauncher

    /**
     * Supplies the base grid with the launcher whose result refreshes the grid.
     */
    override fun getCameraSettingsLauncher() = videoPermissionLauncher

    /**
     * Calls from different threads are serialized on this fragment's monitor, so tile builds never
     * interleave.
     */
    @Synchronized
    override fun createTileFragment(participant: VideoChatParticipant): CommonTileFragment {
        Logger.info(tag, "TileFragmentCallback::buildFragment(participant: $participant)")
        // Every tile shares the presenter's EGL core factory and audio-video object and keeps its
        // state.
        return CommonTileFragment.Builder()
            .setParticipant(participant)
            .setEglCoreFactory(presenter.eglCoreFactory)
            .setRetainState(true)
            .setAudioVideo(presenter.audioVideo)
            .build2()
    }

    override fun createPresenter() = presenterOneOnOneVideoChatGrid

    class Builder :
        BaseVideoChatGridFragment.Builder<OneOnOneVideoChatGridFragment>() {

        /**
         * Tells the base builder which concrete fragment class to instantiate.
         */
        override fun getFragmentClass(): Class<OneOnOneVideoChatGridFragment> =
            OneOnOneVideoChatGridFragment::class.java
    }
}
