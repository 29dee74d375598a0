/*
 * Plain Moshi-mapped object that holds one set of terms-of-service details. It carries an entity
 * name, terms and privacy-policy URLs, a custom version string and texts shown to the user.
 * TosDetailsJsonApi embeds two of these blocks. The getters return fields unchanged, so any key
 * missing from the payload reads as null, with no empty-string default.
 */
package com.zalviren.carbon.model.entity.jsonapi;

import com.squareup.moshi.Json;

public class TosDetailJsonApi {

    @Json(name = "entity_name")
    private String entityName;
    @Json(name = "terms_of_service_url")
    private String termsOfServiceUrl;
    @Json(name = "privacy_policy_url")
    private String privacyPolicyUrl;
    /**
     * Kept as an opaque string; no parsing or comparison happens here.
     */
    @Json(name = "custom_tos_version")
    private String customTosVersion;
    @Json(name = "is_confirm_required")
    private Boolean isConfirmRequired;
    /**
     * Text to show when the user has to accept the terms again; null when the key is absent.
     */
    @Json(name = "modal_re_accept_text")
    private String modalReAcceptText;
    @Json(name = "additional_text")
    private String additionalText;

    public String getAdditionalText() {
        return additionalText;
    }

    public String getCustomTosVersion() {
        return customTosVersion;
    }

    public String getEntityName() {
        return entityName;
    }

    public String getModalReAcceptText() {
        return modalReAcceptText;
    }

    public String getPrivacyPolicyUrl() {
        return privacyPolicyUrl;
    }

    public String getTermsOfServiceUrl() {
        return termsOfServiceUrl;
    }

    public void setAdditionalText(String additionalText) {
        this.additionalText = additionalText;
    }

    public void setCustomTosVersion(String customTosVersion) {
        this.customTosVersion = customTosVersion;
    }

    public void setEntityName(String entityName) {
        this.entityName = entityName;
    }

    public void setModalReAcceptText(String modalReAcceptText) {
        this.modalReAcceptText = modalReAcceptText;
    }

    public void setPrivacyPolicyUrl(String privacyPolicyUrl) {
        this.privacyPolicyUrl = privacyPolicyUrl;
    }

    public void setTermsOfServiceUrl(String termsOfServiceUrl) {
        this.termsOfServiceUrl = termsOfServiceUrl;
    }
}
