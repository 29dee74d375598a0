/*
 * Registers the JSON:API type "item_exchange" for the fields in BaseItemExchangeJsonApi, adding
 * only a serialVersionUID.
 */
package com.zalviren.carbon.model.entity.jsonapi;

import com.zalviren.carbon.model.entity.jsonapi.base.BaseItemExchangeJsonApi;

import moe.banana.jsonapi2.JsonApi;

@JsonApi(type = "item_exchange")
public class ItemExchangeJsonApi extends BaseItemExchangeJsonApi {

    private static final long serialVersionUID = 4104353232511541584L;
}
