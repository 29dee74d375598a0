/*
 * JSON:API resource of type "tos" that holds two TosVersionJsonApi blocks, one read from
 * "custom_tos" and one from the second key. The getters return each block unchanged, so either one
 * is null when its key was missing; only the nested getters supply defaults.
 */
package com.zalviren.carbon.model.entity.jsonapi;

import com.squareup.moshi.Json;

import moe.banana.jsonapi2.JsonApi;
import moe.banana.jsonapi2.Resource;

@JsonApi(type = "tos")
public class TosVersionsJsonApi extends Resource {

    private static final long serialVersionUID = -3894021049277411647L;

    @Json(name = "custom_tos")
    private TosVersionJsonApi customTosVersion;
    @Json(name = "socio_tos")
    private TosVersionJsonApi socioTosVersion;

    public TosVersionJsonApi getCustomTosVersion() {
        return customTosVersion;
    }

    public TosVersionJsonApi getSocioTosVersion() {
        return socioTosVersion;
    }

    public void setCustomTosVersion(TosVersionJsonApi customTosVersion) {
        this.customTosVersion = customTosVersion;
    }

    public void setSocioTosVersion(TosVersionJsonApi socioTosVersion) {
        this.socioTosVersion = socioTosVersion;
    }
}
