package com.zalviren.carbon.model.entity.jsonapi.base;

import moe.banana.jsonapi2.JsonApi;
import moe.banana.jsonapi2.Resource;

/**
 * Stands for any resource of a type this app does not know, so such answers still parse.
 */
@JsonApi(type = "unknown")
public class Unknown extends Resource {

    private static final long serialVersionUID = 7391613066777040212L;
}
