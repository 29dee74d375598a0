/*
 * A private Function0 that reads receiver.getPlaybackPositionMs() on each invoke, so it returns
 * the current position rather than a captured one.
 */
package com.zalviren.carbon.provider.manager.vodplayer

private class VodPlayerManagerExecuteTtsEnabling1(private val receiver: VodPlayerManager) : Function0<Long> {

    override fun invoke(): Long {
        return receiver.getPlaybackPositionMs()
    }
}
