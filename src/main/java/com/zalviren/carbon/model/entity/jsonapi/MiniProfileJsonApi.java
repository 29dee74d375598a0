/*
 * Binds the "mini_profile" resource type to the fields inherited from BaseMiniProfileJsonApi,
 * adding only a serialization id.
 */
package com.zalviren.carbon.model.entity.jsonapi;

import com.zalviren.carbon.model.entity.jsonapi.base.BaseMiniProfileJsonApi;

import moe.banana.jsonapi2.JsonApi;

@JsonApi(type = "mini_profile")
public class MiniProfileJsonApi extends BaseMiniProfileJsonApi {

    private static final long serialVersionUID = 576945428767711810L;
}
