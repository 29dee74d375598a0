/*
 * A private Function0 that returns the manager's playback position in milliseconds, read afresh on
 * every call.
 */
package com.zalviren.carbon.provider.manager.vodplayer

private class VodPlayerManagerSetCaptionVisibility1(private val receiver: VodPlayerManager) : kotlin.jvm.functions.Function0<Long> {
    override fun invoke(): Long {
        return receiver.getPlaybackPositionMs()
    }
}
