/*
 * Wraps a "storage_token" resource whose only attribute is the token string, returned through its
 * getter.
 */
package com.zalviren.carbon.model.entity.jsonapi;

import moe.banana.jsonapi2.JsonApi;
import moe.banana.jsonapi2.Resource;

@JsonApi(type = "storage_token")
public class StorageTokenJsonApi extends Resource {

    private static final long serialVersionUID = 5167057575012530230L;

    private String token;

    public String getToken() {
        return token;
    }
}
