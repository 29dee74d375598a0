/*
 * A MediaSession.Callback that grants each connecting controller the same fixed session and player
 * command sets, and releases the session after its last controller disconnects.
 */
package com.zalviren.carbon.provider.manager.vodplayer

import androidx.media3.common.Player
import androidx.media3.session.MediaSession
import androidx.media3.session.SessionCommands

class VodPlayerManagerInitMediaNotificationMediaSessionBuilder2(
    private val sessionCommands: SessionCommands,
    private val playerCommands: Player.Commands
) :
    MediaSession.Callback {
    public override fun onConnect(
        session: MediaSession,
        controller: MediaSession.ControllerInfo
    ): MediaSession.ConnectionResult {
        // Sets the same two command sets on the session for this controller and returns them in
        // the accepted result, so every controller is accepted with identical permissions and none
        // is rejected.
        session.setAvailableCommands(controller, sessionCommands, playerCommands)
        return MediaSession.ConnectionResult.AcceptedResultBuilder(session)
            .setAvailableSessionCommands(sessionCommands)
            .setAvailablePlayerCommands(playerCommands)
            .build()
    }

    /**
     * The session is released once no controllers remain connected.
     */
    public override fun onDisconnected(session: MediaSession, controller: MediaSession.ControllerInfo) {
        // super runs first so the default disconnect handling finishes before the session may be
        // released below.
        super.onDisconnected(session, controller)
        if (session.connectedControllers.isEmpty()) {
            session.release()
        }
    }
}
