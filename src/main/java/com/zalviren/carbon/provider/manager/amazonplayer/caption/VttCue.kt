package com.zalviren.carbon.provider.manager.amazonplayer.caption

import androidx.annotation.OptIn
import androidx.media3.common.util.UnstableApi
import androidx.media3.extractor.text.webvtt.WebvttCueInfo

/**
 * Класс для хранения Cue на основе [WebvttCueInfo]
 *
 * @param id id
 * @param webVttCueInfo информация о Cue
 */
@OptIn(markerClass = [UnstableApi::class])
class VttCue(val id: Long, val webVttCueInfo: WebvttCueInfo) {

    /**
     * Equal only when id, start and end time all match. Cue text and settings are never compared.
     */
    override fun equals(other: Any?) =
        if (other is VttCue) {
            other.id == id && other.webVttCueInfo.startTimeUs == webVttCueInfo.startTimeUs && other.webVttCueInfo.endTimeUs == webVttCueInfo.endTimeUs
        } else false

    /**
     * Hashes start time alone. Equal cues always share it, so this agrees with equals.
     */
    override fun hashCode() = webVttCueInfo.startTimeUs.hashCode()

    override fun toString() = "VttCue(id=$id, webVttCueInfo=$webVttCueInfo)"
}
