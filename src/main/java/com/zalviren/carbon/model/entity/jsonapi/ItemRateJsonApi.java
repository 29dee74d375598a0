/*
 * Registers "item_rate" for the rating fields in BaseRateJsonApi. SessionRateJsonApi shares the
 * same base class.
 */
package com.zalviren.carbon.model.entity.jsonapi;

import com.zalviren.carbon.model.entity.jsonapi.base.BaseRateJsonApi;

import moe.banana.jsonapi2.JsonApi;

@JsonApi(type = "item_rate")
public class ItemRateJsonApi extends BaseRateJsonApi {

    private static final long serialVersionUID = 3370726289387824046L;
}
