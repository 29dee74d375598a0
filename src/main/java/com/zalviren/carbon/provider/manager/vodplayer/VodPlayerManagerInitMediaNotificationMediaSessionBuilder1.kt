/*
 * Wraps an ExoPlayer in a ForwardingPlayer whose getAvailableCommands always returns the command
 * set given at construction, whatever the wrapped player supports. All other player calls still
 * reach the wrapped ExoPlayer.
 */
package com.zalviren.carbon.provider.manager.vodplayer

import androidx.media3.common.ForwardingPlayer
import androidx.media3.common.Player
import androidx.media3.exoplayer.ExoPlayer

class VodPlayerManagerInitMediaNotificationMediaSessionBuilder1(
    player: ExoPlayer,
    private val availableCommands: Player.Commands
) :
    ForwardingPlayer(player) {
    override fun getAvailableCommands(): Player.Commands {
        return availableCommands
    }
}
