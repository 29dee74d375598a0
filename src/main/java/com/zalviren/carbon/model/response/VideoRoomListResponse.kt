/*
 * Lists the video rooms under "video_rooms", giving an empty list rather than null when the key is
 * absent.
 */
package com.zalviren.carbon.model.response

import com.zalviren.carbon.model.entity.VideoRoom
import com.google.gson.annotations.SerializedName

data class VideoRoomListResponse(@SerializedName("video_rooms") val videoRooms: ArrayList<VideoRoom> = arrayListOf()) : BaseResponse()
