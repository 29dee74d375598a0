/*
 * Holds stream data with two parts, live and replay. Both have the same type,
 * StreamInnerDataJsonApi, and either is null when its key is absent.
 */
package com.zalviren.carbon.model.entity.jsonapi;

import moe.banana.jsonapi2.JsonApi;
import moe.banana.jsonapi2.Resource;

@JsonApi(type = "stream_data")
public class StreamDataJsonApi extends Resource {

    private static final long serialVersionUID = 6024872453809048353L;

    private StreamInnerDataJsonApi live;
    private StreamInnerDataJsonApi replay;

    public StreamInnerDataJsonApi getLive() {
        return live;
    }

    public StreamInnerDataJsonApi getReplay() {
        return replay;
    }
}
