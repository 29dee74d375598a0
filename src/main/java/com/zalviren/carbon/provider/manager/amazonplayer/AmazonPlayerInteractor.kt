/*
 * Declares the calls a player controller offers: attaching a view, initialising from an
 * AmazonPlayerManager.Builder, pause, resume and release, plus boolean state queries and setters
 * for captions, TTS, controls and track lists.
 */
package com.zalviren.carbon.provider.manager.amazonplayer

import android.content.Context

import com.zalviren.carbon.view.amazon.AmazonPlayerView

import java.util.ArrayList

interface AmazonPlayerInteractor {

    /**
     * The view parameter is nullable, so callers may pass null here.
     */
    fun attachView(videoView: AmazonPlayerView?)

    fun initPlayer(builder: AmazonPlayerManager.Builder)

    fun setCaptionLanguage(url: String)

    fun release(context: Context)

    fun onPause()

    fun isTtsEnabled(): Boolean

    fun isCaptionsVisible(): Boolean

    fun isBuffering(): Boolean

    fun isLandscapeVideo(): Boolean

    fun setViewerCount(position: Long, fromUser: Boolean)

    fun handleCcCtaStateChanged(loop: Boolean)

    fun setCaptionVisibility(fullscreen: Boolean)

    fun onResume()

    fun setTtsAvailable(enabled: Boolean)

    fun setSettingsEnabled(mute: Boolean)

    fun setControlsVisible(visible: Boolean)

    fun setTtsLanguage(title: String)

    fun handleTtsCtaStateChange(enabled: Boolean)

    /**
     * Both track lists are typed as a mutable java.util.ArrayList of String.
     */
    fun setTrackLists(audioTracks: ArrayList<String>, videoTracks: ArrayList<String>)
}
