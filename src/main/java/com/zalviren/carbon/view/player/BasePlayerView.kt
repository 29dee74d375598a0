/*
 * Declares what a player view must provide: its layout id, playback control and state, release,
 * and string-resource messages.
 */
package com.zalviren.carbon.view.player

import androidx.annotation.StringRes

interface BasePlayerView {

    fun getPlayerLayoutId(): Int

    fun pause()

    fun play()

    fun release()

    fun isPlaying(): Boolean

    fun setPlaying(isPlaying: Boolean)

    fun showMessage(@StringRes messageRes: Int)
}
