package com.zalviren.carbon.model.entity.jsonapi;

import moe.banana.jsonapi2.JsonApi;
import moe.banana.jsonapi2.Resource;

/**
 * A bare resource identifier, for answers that carry no attributes.
 */
@JsonApi(type = "identifier")
public class IdentifierJsonApi extends Resource {

    private static final long serialVersionUID = 1665618938226599180L;
}
