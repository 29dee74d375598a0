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
class VttCue(val cueId: Long, val cueInfo: WebvttCueInfo) {

    /**
     * Equal only when id, start and end time all match. Cue text and settings are never compared.
     */
    override fun equals(other: Any?) =
        if (other is VttCue) {
            other.cueId == cueId && other.cueInfo.startTimeUs == cueInfo.startTimeUs && other.cueInfo.endTimeUs == cueInfo.endTimeUs
        } else false

    /**
     * Hashes start time alone. Equal cues always share it, so this agrees with equals.
     */
    override fun hashCode() = cueInfo.startTimeUs.hashCode()

    override fun toString() = "VttCue(id=$cueId, webVttCueInfo=$cueInfo)"
}
