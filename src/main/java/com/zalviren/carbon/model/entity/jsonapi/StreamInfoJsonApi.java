/*
 * Registers the stream_info resource type with the JSON:API parser; it adds no attributes beyond
 * those Resource already has.
 */
package com.zalviren.carbon.model.entity.jsonapi;

import moe.banana.jsonapi2.JsonApi;
import moe.banana.jsonapi2.Resource;

@JsonApi(type = "stream_info")
public class StreamInfoJsonApi extends Resource {

    private static final long serialVersionUID = 6313359460423139669L;
}
