/*
 * Binds the "profile" resource type to the fields inherited from BaseProfileJsonApi, adding only a
 * serialization id.
 */
package com.zalviren.carbon.model.entity.jsonapi;

import com.zalviren.carbon.model.entity.jsonapi.base.BaseProfileJsonApi;

import moe.banana.jsonapi2.JsonApi;

@JsonApi(type = "profile")
public class ProfileJsonApi extends BaseProfileJsonApi {

    private static final long serialVersionUID = -520137880057267063L;
}
