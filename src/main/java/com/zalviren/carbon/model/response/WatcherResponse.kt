/*
 * Carries the viewer count and whether showing it is enabled, and absent keys give 0 and true.
 */
package com.zalviren.carbon.model.response

import com.google.gson.annotations.SerializedName

data class WatcherResponse(@SerializedName("viewer_count") val viewerCount: Long = 0,
                           @SerializedName("is_viewer_count_enabled") val isViewerCountEnabled: Boolean = true) : BaseResponse()
