/*
 * Registers the JSON:API type "event" for the fields defined in BaseEventJsonApi, adding only a
 * serialVersionUID.
 */
package com.zalviren.carbon.model.entity.jsonapi;

import com.zalviren.carbon.model.entity.jsonapi.base.BaseEventJsonApi;

import moe.banana.jsonapi2.JsonApi;

@JsonApi(type = "event")
public class EventJsonApi extends BaseEventJsonApi {

    private static final long serialVersionUID = 5269903886593908181L;
}
