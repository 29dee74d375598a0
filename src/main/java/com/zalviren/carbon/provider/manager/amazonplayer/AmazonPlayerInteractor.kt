package com.zalviren.carbon.provider.manager.amazonplayer

import android.content.Context

import com.zalviren.carbon.view.amazon.AmazonPlayerView

import java.util.ArrayList

/**
 * Nullability differs by method: attachView needs a view, while configure and initialize both
 * accept null.
 */
interface AmazonPlayerInteractor {

    fun attachView(videoView: AmazonPlayerView)

    fun configure(builder: AmazonPlayerManager.Builder?)

    fun loadUrl2(url: String)

    fun initialize(context: Context?)

    fun play2()

    fun isReady(): Boolean

    fun isPlaying(): Boolean

    fun isBuffering(): Boolean

    fun isLive(): Boolean

    fun seekTo(position: Long, fromUser: Boolean)

    fun setLooping(loop: Boolean)

    fun setFullscreen(fullscreen: Boolean)

    fun release()

    fun setCaptionsEnabled(enabled: Boolean)

    fun setMuted(mute: Boolean)

    fun setControlsVisible(visible: Boolean)

    fun setTitle(title: String)

    fun setAudioEnabled(enabled: Boolean)

    fun setTrackLists(audioTracks: ArrayList<String>, videoTracks: ArrayList<String>)
}
