/*
 * Player-level callbacks: a VCS-usage query for an optional stream item, and a player-ready
 * notification.
 */
package com.zalviren.carbon.view.amazon

import com.zalviren.carbon.model.base.StreamItem
import com.zalviren.carbon.view.player.BasePlayerView

interface AmazonPlayerView : BasePlayerView {
    fun willUseVCS(item: StreamItem? = null):Boolean
    fun onPlayerReady()
}
