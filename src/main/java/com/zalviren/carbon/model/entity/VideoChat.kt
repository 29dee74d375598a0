/*
 * Gson-mapped video chat record plus factories that build it from VideoChatJsonApi; the list
 * factory runs each element through the single-item one and keeps only non-null results.
 */
package com.zalviren.carbon.model.entity

import com.zalviren.carbon.model.entity.jsonapi.VideoChatJsonApi
import com.google.gson.annotations.SerializedName
import com.drarerex.frame.provider.utils.ListUtils
import com.drarerex.frame.provider.utils.TextUtilsFrame

open class VideoChat {

    @SerializedName("id")
    var id: Long? = null

    @SerializedName("user_id")
    var userId: Long? = null

    @SerializedName("message_id")
    var messageId: String? = null

    @SerializedName("conversation_id")
    var conversationId: String? = null

    companion object {

        @JvmStatic
        fun fromJsonApi(videoChatJsonApi: VideoChatJsonApi?): VideoChat? {
            // A null input, or an id that TextUtilsFrame treats as empty, gives null instead of a
            // chat.
            if (videoChatJsonApi == null || !TextUtilsFrame.isNotEmptyString(videoChatJsonApi.id)) {
                return null
            }
            return VideoChat().apply {
                // The string id is parsed to a Long here, so a non-numeric id throws.
                id = videoChatJsonApi.id.toLong()
                userId = videoChatJsonApi.userId
                messageId = videoChatJsonApi.messageId
            }
        }

        @JvmStatic
        fun fromJsonApi(inputJsonApiList: List<VideoChatJsonApi?>): List<VideoChat> {
            return mutableListOf<VideoChat>().also { videoChatList ->
                if (ListUtils.isNotEmpty(inputJsonApiList)) {
                    for (videoChatJsonApi in inputJsonApiList) {
                        // Null conversions are skipped, so three inputs with one blank id give two
                        // chats.
                        fromJsonApi(videoChatJsonApi)?.also { videoChatList.add(it) }
                    }
                }
            }
        }

    }

}
