/*
 * Wraps the single room found under "video_room", which is null when absent.
 */
package com.zalviren.carbon.model.response

import com.zalviren.carbon.model.entity.VideoRoom
import com.google.gson.annotations.SerializedName

data class VideoRoomResponse(@SerializedName("video_room") val videoRoom: VideoRoom? = null) : BaseResponse()
