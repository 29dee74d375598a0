/*
 * Wraps a full VideoRoom in a realtime record, read from the video_room key by Gson or by the
 * Firebase mapper.
 */
package com.zalviren.carbon.model.entity.realtime;

import com.google.firebase.database.PropertyName;
import com.google.gson.annotations.SerializedName;
import com.zalviren.carbon.model.entity.VideoRoom;

/**
 * The changed video room itself, sent with its update record.
 */
public class VideoRoomDetailRealtime extends RealTime {

    /**
     * Null when the record has no video_room key, so receivers must check it before use.
     */
    @SerializedName("video_room")
    @PropertyName("video_room")
    private VideoRoom videoRoom;

    public VideoRoom getVideoRoom() {
        return videoRoom;
    }

    public void setVideoRoom(VideoRoom videoRoom) {
        this.videoRoom = videoRoom;
    }
}
