/*
 * Carries the JSON:API "continue" resource, adding a continue flow value, an email and a custom
 * token to the base profile resource. Each is read and written as a plain string with no default.
 */
package com.zalviren.carbon.model.entity.jsonapi;

import com.zalviren.carbon.model.entity.jsonapi.base.BaseProfileJsonApi;
import com.squareup.moshi.Json;

import moe.banana.jsonapi2.JsonApi;

@JsonApi(type = "continue")
public class ContinueJsonApi extends BaseProfileJsonApi {

    private static final long serialVersionUID = 4566910249066569109L;

    @Json(name = "continue_flow")
    private String continueFlow;

    private String email;

    /**
     * Maps the "custom_token" key, and like the other strings here it stays null when the payload
     * leaves it out.
     */
    @Json(name = "custom_token")
    private String customToken;

    public String getContinueFlow() {
        return continueFlow;
    }

    public String getCustomToken() {
        return customToken;
    }

    public String getEmail() {
        return email;
    }

    public void setContinueFlow(String continueFlow) {
        this.continueFlow = continueFlow;
    }

    public void setCustomToken(String customToken) {
        this.customToken = customToken;
    }

    public void setEmail(String email) {
        this.email = email;
    }
}
