/*
 * Holds the JSON:API "privacy" resource: whether to show privacy, whether a new consent question
 * exists, and when the settings were last updated. The two flags stay nullable Booleans for
 * callers to check, while the timestamp getter supplies a fallback.
 */
package com.zalviren.carbon.model.entity.jsonapi;

import com.squareup.moshi.Json;

import moe.banana.jsonapi2.JsonApi;
import moe.banana.jsonapi2.Resource;

@JsonApi(type = "privacy")
public class ConsentActionButtonSettingsJsonApi extends Resource {

    private static final long serialVersionUID = 5402532383287009441L;

    @Json(name = "show_privacy")
    private Boolean showPrivacy;

    @Json(name = "has_new_consent_question")
    private Boolean hasNewConsentQuestion;

    @Json(name = "last_updated_at")
    private Long updatedAt;

    public Boolean getHasNewConsentQuestion() {
        return hasNewConsentQuestion;
    }

    public Boolean getShowPrivacy() {
        return showPrivacy;
    }

    public long getUpdatedAt() {
        // A missing "last_updated_at" reads as -1 rather than null, so callers always get a plain
        // long.
        return updatedAt != null ? updatedAt : -1;
    }

    public void setHasNewConsentQuestion(Boolean hasNewConsentQuestion) {
        this.hasNewConsentQuestion = hasNewConsentQuestion;
    }

    public void setShowPrivacy(Boolean showPrivacy) {
        this.showPrivacy = showPrivacy;
    }

    public void setUpdatedAt(long updatedAt) {
        this.updatedAt = updatedAt;
    }
}
