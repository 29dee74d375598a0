/*
 * Wraps a room resource whose single attribute is the room id.
 */
package com.zalviren.carbon.model.entity.jsonapi;

import com.squareup.moshi.Json;

import moe.banana.jsonapi2.JsonApi;
import moe.banana.jsonapi2.Resource;

/**
 * The room a shake put the user in.
 */
@JsonApi(type = "room")
public class RoomJsonApi extends Resource {

    private static final long serialVersionUID = 4684846928394851814L;

    /**
     * The room id is kept as a string and is not converted to a number.
     */
    @Json(name = "room_id")
    private String roomId;

    public String getRoomId() {
        return roomId;
    }
}
