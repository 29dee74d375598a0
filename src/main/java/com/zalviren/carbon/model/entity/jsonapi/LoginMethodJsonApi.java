/*
 * Holds a "login_method" resource that carries one attribute, the login method, as a plain string
 * that is not checked here.
 */
package com.zalviren.carbon.model.entity.jsonapi;

import com.squareup.moshi.Json;

import moe.banana.jsonapi2.JsonApi;
import moe.banana.jsonapi2.Resource;

@JsonApi(type = "login_method")
public class LoginMethodJsonApi extends Resource {

    private static final long serialVersionUID = 1636319836982318221L;

    @Json(name = "login_method")
    private String loginMethod;

    public String getLoginMethod() {
        return loginMethod;
    }
}
