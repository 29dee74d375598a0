/*
 * Holds a QR item resource: an optional component id, an event id and the code string.
 */
package com.zalviren.carbon.model.entity.jsonapi;

import com.squareup.moshi.Json;

import moe.banana.jsonapi2.JsonApi;
import moe.banana.jsonapi2.Resource;

@JsonApi(type = "qr_item")
public class QrItemJsonApi extends Resource {

    private static final long serialVersionUID = 5230004894895106248L;

    /**
     * The component id is a boxed Long and may be null. The event id below is a primitive, so a
     * missing key reads as 0.
     */
    @Json(name = "component_id")
    private Long componentId;
    @Json(name = "event_id")
    private long eventId;
    private String code;

    public Long getComponentId() {
        return componentId;
    }

    public long getEventId() {
        return eventId;
    }

    public String getCode() {
        return code;
    }
}
