/*
 * Declares the "mini_speaker" type for MiniItemJsonApi's fields, adding only a serialization id.
 */
package com.zalviren.carbon.model.entity.jsonapi;

import moe.banana.jsonapi2.JsonApi;

@JsonApi(type = "mini_speaker")
public class MiniSpeakerJsonApi extends MiniItemJsonApi {
    private static final long serialVersionUID = 3384761562821125427L;
}
