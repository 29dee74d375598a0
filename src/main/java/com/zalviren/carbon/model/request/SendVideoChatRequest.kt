/*
 * Request body naming a conversation and the member ids for a video chat.
 */
package com.zalviren.carbon.model.request

import com.google.gson.annotations.SerializedName

data class SendVideoChatRequest(
        @SerializedName("conversation_id")
        val conversationId: String,
        @SerializedName("member_ids")
        val memberIds: List<Long>
)
