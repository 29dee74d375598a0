/*
 * Extends the base player view with a single loadIndexStream call.
 */
package com.zalviren.carbon.view.vod

import com.zalviren.carbon.view.player.BasePlayerView

interface VodPlayerView : BasePlayerView {
    fun loadIndexStream()
}
