/*
 * Registers "session_exchange" for the fields of BaseSessionExchangeJsonApi. Because it extends
 * that base, SessionExchange.fromJsonApi accepts it.
 */
package com.zalviren.carbon.model.entity.jsonapi;

import com.zalviren.carbon.model.entity.jsonapi.base.BaseSessionExchangeJsonApi;

import moe.banana.jsonapi2.JsonApi;

@JsonApi(type = "session_exchange")
public class SessionExchangeJsonApi extends BaseSessionExchangeJsonApi {

    private static final long serialVersionUID = 7378262234392044401L;
}
