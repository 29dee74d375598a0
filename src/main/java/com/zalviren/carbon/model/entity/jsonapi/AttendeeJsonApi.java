/*
 * Binds the JSON:API type "attendee" to the fields it inherits from BaseAttendeeJsonApi, and adds
 * only a serialVersionUID.
 */
package com.zalviren.carbon.model.entity.jsonapi;

import com.zalviren.carbon.model.entity.jsonapi.base.BaseAttendeeJsonApi;

import moe.banana.jsonapi2.JsonApi;

@JsonApi(type = "attendee")
public class AttendeeJsonApi extends BaseAttendeeJsonApi {

    private static final long serialVersionUID = 3491393162766510823L;
}
