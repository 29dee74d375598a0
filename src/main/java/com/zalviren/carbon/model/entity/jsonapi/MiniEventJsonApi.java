/*
 * Registers the JSON:API type "mini_event" for the fields in BaseMiniEventJsonApi, adding only a
 * serialVersionUID.
 */
package com.zalviren.carbon.model.entity.jsonapi;

import com.zalviren.carbon.model.entity.jsonapi.base.BaseMiniEventJsonApi;

import moe.banana.jsonapi2.JsonApi;

@JsonApi(type = "mini_event")
public class MiniEventJsonApi extends BaseMiniEventJsonApi {

    private static final long serialVersionUID = 4368673728523372257L;
}
