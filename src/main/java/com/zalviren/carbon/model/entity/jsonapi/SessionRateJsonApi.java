/*
 * Registers "session_rate" for the rating fields in BaseRateJsonApi, which ItemRateJsonApi shares.
 */
package com.zalviren.carbon.model.entity.jsonapi;

import com.zalviren.carbon.model.entity.jsonapi.base.BaseRateJsonApi;

import moe.banana.jsonapi2.JsonApi;

@JsonApi(type = "session_rate")
public class SessionRateJsonApi extends BaseRateJsonApi {

    private static final long serialVersionUID = 5661691799541499653L;
}
