/*
 * Caption request body, where Gson writes streamParentType and streamId as streamable_type and
 * streamable_id, and url and language keep their names.
 */
package com.zalviren.carbon.model.request

import com.google.gson.annotations.SerializedName

data class CaptionContentRequest(

    @SerializedName("streamable_type")
    var streamParentType: String,

    @SerializedName("streamable_id")
    var streamId: Long,

    var url: String,

    var language: String
)
