/*
 * Carries the live stats count, which stays -1 when the reply omits it.
 */
package com.zalviren.carbon.model.response

import com.google.gson.annotations.SerializedName

class VCSStatsResponse : BaseResponse() {
    @SerializedName("live_stats")
    val liveStats: Long = -1
}
