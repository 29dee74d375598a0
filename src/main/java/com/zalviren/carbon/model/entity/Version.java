/*
 * Holds the version data the server returns: current and minimum version strings for Android and
 * iOS, plus the two store links. Each field carries both a Gson @SerializedName and a Moshi @Json
 * annotation with the same snake_case key, so either parser fills it the same way. Versions stay
 * raw strings, and nothing here parses or compares them.
 */
package com.zalviren.carbon.model.entity;

import com.google.gson.annotations.SerializedName;
import com.squareup.moshi.Json;

public class Version {

    /**
     * Keep both annotations in sync; if only one is renamed, that parser leaves the field null.
     */
    @SerializedName("current_android_version")
    @Json(name = "current_android_version")
    private
    String currentAndroidVersion;

    @SerializedName("min_android_version")
    @Json(name = "min_android_version")
    private
    String minAndroidVersion;

    @SerializedName("app_store_url")
    @Json(name = "app_store_url")
    private
    String appStoreUrl;

    @SerializedName("play_store_url")
    @Json(name = "play_store_url")
    private
    String playStoreUrl;

    @SerializedName("min_ios_version")
    @Json(name = "min_ios_version")
    private
    String minIosVersion;
    @SerializedName("current_ios_version")
    @Json(name = "current_ios_version")
    private
    String currentIosVersion;

    public String getAppStoreUrl() {
        return appStoreUrl;
    }

    public void setAppStoreUrl(String appStoreUrl) {
        this.appStoreUrl = appStoreUrl;
    }

    public String getCurrentAndroidVersion() {
        return currentAndroidVersion;
    }

    public void setCurrentAndroidVersion(String currentAndroidVersion) {
        this.currentAndroidVersion = currentAndroidVersion;
    }

    public String getCurrentIosVersion() {
        return currentIosVersion;
    }

    public void setCurrentIosVersion(String currentIosVersion) {
        this.currentIosVersion = currentIosVersion;
    }

    public String getMinAndroidVersion() {
        return minAndroidVersion;
    }

    public void setMinAndroidVersion(String minAndroidVersion) {
        this.minAndroidVersion = minAndroidVersion;
    }

    public String getMinIosVersion() {
        return minIosVersion;
    }

    public void setMinIosVersion(String minIosVersion) {
        this.minIosVersion = minIosVersion;
    }

    public String getPlayStoreUrl() {
        return playStoreUrl;
    }

    public void setPlayStoreUrl(String playStoreUrl) {
        this.playStoreUrl = playStoreUrl;
    }
}
