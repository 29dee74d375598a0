/*
 * Registers the JSON:API type "midi_event" for the fields in BaseMidiEventJsonApi, adding only a
 * serialVersionUID.
 */
package com.zalviren.carbon.model.entity.jsonapi;

import com.zalviren.carbon.model.entity.jsonapi.base.BaseMidiEventJsonApi;

import moe.banana.jsonapi2.JsonApi;

@JsonApi(type = "midi_event")
public class MidiEventJsonApi extends BaseMidiEventJsonApi {

    private static final long serialVersionUID = 7413233077122502586L;
}
