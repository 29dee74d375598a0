/*
 * Plain Moshi-mapped pair of terms versions, the current one and the user's, plus a flag for
 * whether confirmation is required. The getters default null to an empty string or false.
 */
package com.zalviren.carbon.model.entity.jsonapi;

import com.squareup.moshi.Json;

public class TosVersionJsonApi {

    @Json(name = "current_version")
    private String currentVersion;
    @Json(name = "user_version")
    private String userVersion;
    @Json(name = "confirm_required")
    private Boolean confirmRequired;

    public String getCurrentVersion() {
        // Null becomes "", so callers can compare the current and user versions with equals
        // without null checks; if both keys are missing the two read as equal.
        return currentVersion == null ? "" : currentVersion;
    }

    public String getUserVersion() {
        return userVersion == null ? "" : userVersion;
    }

    public boolean isConfirmRequired() {
        // A missing confirm_required key reads as false.
        return confirmRequired != null && confirmRequired;
    }

    public void setConfirmRequired(boolean confirmRequired) {
        this.confirmRequired = confirmRequired;
    }

    public void setCurrentVersion(String currentVersion) {
        this.currentVersion = currentVersion;
    }

    public void setUserVersion(String userVersion) {
        this.userVersion = userVersion;
    }
}
