/*
 * JSON:API resource of type "tos_details" that carries two TosDetailJsonApi blocks, one under the
 * "app" key and one under the second key, plus a flag for custom privacy terms. It declares no
 * relationships; Moshi parses both nested blocks inline with the attributes.
 */
package com.zalviren.carbon.model.entity.jsonapi;

import com.squareup.moshi.Json;

import moe.banana.jsonapi2.JsonApi;
import moe.banana.jsonapi2.Resource;

@JsonApi(type = "tos_details")
public class TosDetailsJsonApi extends Resource {
    private static final long serialVersionUID = -5704856838287699746L;

    /**
     * Null when the "app" key is missing from the payload.
     */
    @Json(name = "app")
    private TosDetailJsonApi brandedAppTosDetail;
    @Json(name = "socio")
    private TosDetailJsonApi webexEventsTosDetail;
    @Json(name = "has_custom_privacy_terms")
    private Boolean hasCustomPrivacyTerms;

    public TosDetailJsonApi getBrandedAppTosDetail() {
        return brandedAppTosDetail;
    }

    public Boolean getHasCustomPrivacyTerms() {
        // Returns the boxed value unchanged, so it is null when has_custom_privacy_terms was
        // absent; unboxing it without a check throws NullPointerException.
        return hasCustomPrivacyTerms;
    }

    public TosDetailJsonApi getWebexEventsTosDetail() {
        return webexEventsTosDetail;
    }

    public void setBrandedAppTosDetail(TosDetailJsonApi brandedAppTosDetail) {
        this.brandedAppTosDetail = brandedAppTosDetail;
    }

    public void setHasCustomPrivacyTerms(Boolean hasCustomPrivacyTerms) {
        this.hasCustomPrivacyTerms = hasCustomPrivacyTerms;
    }

    public void setWebexEventsTosDetail(TosDetailJsonApi webexEventsTosDetail) {
        this.webexEventsTosDetail = webexEventsTosDetail;
    }
}
