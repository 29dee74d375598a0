/*
 * Gson request body carrying two terms-of-service version strings, serialized under the keys
 * socio_tos_version and custom_tos_version.
 */
package com.zalviren.carbon.model.request;

import com.google.gson.annotations.SerializedName;

public class UserTosVersionsRequest {

    @SerializedName("socio_tos_version")
    private String webexEventsTosVersion;
    @SerializedName("custom_tos_version")
    private String brandedAppTosVersion;

    /**
     * A null argument is skipped and leaves its field null. Gson leaves null fields out of the
     * JSON by default, so a missing version is simply omitted.
     */
    public UserTosVersionsRequest(String webexEventsTosVersion, String brandedAppTosVersion) {
        if (webexEventsTosVersion != null) {
            this.webexEventsTosVersion = webexEventsTosVersion;
        }
        if (brandedAppTosVersion != null) {
            this.brandedAppTosVersion = brandedAppTosVersion;
        }
    }

    public String getBrandedAppTosVersion() {
        return brandedAppTosVersion;
    }

    public String getWebexEventsTosVersion() {
        return webexEventsTosVersion;
    }

    /**
     * The setters assign without a null check, so they can clear a value that the constructor set.
     */
    public void setBrandedAppTosVersion(String brandedAppTosVersion) {
        this.brandedAppTosVersion = brandedAppTosVersion;
    }

    public void setWebexEventsTosVersion(String webexEventsTosVersion) {
        this.webexEventsTosVersion = webexEventsTosVersion;
    }
}
