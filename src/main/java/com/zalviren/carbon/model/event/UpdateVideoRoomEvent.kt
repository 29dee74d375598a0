/*
 * Passes a VideoRoom and a removal flag (default false) to BaseUpdateEvent, and @JvmOverloads adds
 * a one-argument constructor for Java callers.
 */
package com.zalviren.carbon.model.event

import com.zalviren.carbon.model.entity.VideoRoom

class UpdateVideoRoomEvent @JvmOverloads constructor(
    videoRoom: VideoRoom,
    isRemoved: Boolean = false
) : BaseUpdateEvent<VideoRoom>(
    videoRoom,
    isRemoved
)
