package com.zalviren.carbon.model.amazon

import com.google.gson.annotations.SerializedName

/**
 * A viewer-count cue sent inside the live stream as timed metadata.
 */
data class AmazonCue(
    @SerializedName("viewer_count") val viewerCount: Long = 0,
    @SerializedName("is_viewer_count_enabled") val isViewerCountEnabled: Boolean = true
)
