/*
 * Names a stream by type and id, sent under the keys streamable_type and streamable_id.
 */
package com.zalviren.carbon.model.request

import com.google.gson.annotations.SerializedName

data class WatcherRequest(
    @SerializedName("streamable_type")
    var streamParentType: String,
    @SerializedName("streamable_id")
    var streamId: Long
)
