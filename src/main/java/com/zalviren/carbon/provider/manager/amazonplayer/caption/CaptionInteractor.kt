/*
 * Declares caption handling, generic over the cue type T passed to onCaptionCue: visibility, text,
 * language, stream item, and starting, pausing, stopping and releasing caption reading.
 */
package com.zalviren.carbon.provider.manager.amazonplayer.caption

import com.zalviren.carbon.model.base.StreamItem

interface CaptionInteractor<T> {

    fun setCaptionsVisible(visible: Boolean)

    fun setCaptionText(text: String)

    fun pauseCaptionReading()

    fun releaseCaptionReading()

    fun clearCaptions()

    fun stopCaptionReading()

    /**
     * Both callbacks default to null, so a caller may pass only the position provider.
     */
    fun startCaptionReading(positionProvider: () -> Long, onCaptionDownloaded: ((String) -> Unit)? = null, speechListener: ((String) -> Unit)? = null)

    fun onCaptionCue(cue: T)

    fun setLanguage(lang: String?)

    fun setStreamItem(streamItem: StreamItem?)
}
