/*
 * Live stream change event. The short constructor sets the removed flag to false; with the long
 * one, the caller chooses it.
 */
package com.zalviren.carbon.model.event;

import com.zalviren.carbon.model.entity.LiveStream;

public class UpdateLiveStreamEvent extends BaseUpdateEvent<LiveStream> {

    public UpdateLiveStreamEvent(LiveStream liveStream) {
        super(liveStream);
    }

    public UpdateLiveStreamEvent(LiveStream liveStream, boolean isRemoved) {
        super(liveStream, isRemoved);
    }
}
