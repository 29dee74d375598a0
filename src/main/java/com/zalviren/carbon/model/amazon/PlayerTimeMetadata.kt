package com.zalviren.carbon.model.amazon

import com.google.gson.annotations.SerializedName

/**
 * A timing cue sent inside the live stream: the stream's running time in milliseconds, used to
 * line captions up with the picture.
 */
data class PlayerTimeMetadata(@SerializedName("total_milliseconds") val totalMillis: Double? = null)
