/*
 * Plain Moshi-mapped object, with no JSON:API type or relationships, that holds one stream's
 * settings. It carries identifiers, a primary and a secondary URL, a player URL, provider and
 * platform strings, and options for captions, text-to-speech and ECDN. The recording, TTS and
 * caption flags are read through null-safe getters that default to false. Every other field is
 * returned exactly as stored.
 */
package com.zalviren.carbon.model.entity.jsonapi;

import androidx.annotation.Nullable;

import com.squareup.moshi.Json;

public class StreamInnerDataJsonApi {

    private String id;
    private String code;
    private String url;
    /**
     * Nullable, since a payload may carry only the primary URL.
     */
    @Json(name = "url_secondary")
    @Nullable
    private String urlSecondary;
    @Json(name = "player_url")
    private String playerUrl;
    @Json(name = "provider_type")
    private String streamProviderType;
    @Json(name = "web_platform")
    private String webPlatform;
    @Json(name = "topic_uid")
    private String topicUID;
    /**
     * Boxed so a missing is_recording key stays null instead of failing; isRecording maps null to
     * false.
     */
    @Json(name = "is_recording")
    @Nullable
    private Boolean isRecording;
    @Json(name = "is_tts_enabled")
    @Nullable
    private Boolean isTtsEnabled;
    @Json(name = "is_cc_enabled")
    @Nullable
    private Boolean isCcEnabled;
    @Json(name = "cc_provider")
    @Nullable
    private String ccProvider;
    @Json(name = "cc_data")
    @Nullable
    private String ccData;
    @Json(name = "cc_widget_text_code")
    private String ccWidgetTextCode;
    @Json(name = "cc_widget_audio_code")
    private String ccWidgetAudioCode;
    /**
     * Boxed but, unlike the other flags, read back without a null default.
     */
    @Json(name = "is_ecdn_enabled")
    private Boolean isEcdnEnabled;
    @Json(name = "ecdn_provider")
    private String ecdnProvider;

    @Nullable
    public String getCcData() {
        return ccData;
    }

    @Nullable
    public String getCcProvider() {
        return ccProvider;
    }

    public String getCcWidgetAudioCode() {
        return ccWidgetAudioCode;
    }

    public String getCcWidgetTextCode() {
        return ccWidgetTextCode;
    }

    public String getCode() {
        return code;
    }

    public Boolean getEcdnEnabled() {
        // Returns the boxed value unchanged, so it is null when is_ecdn_enabled was absent;
        // unboxing it straight into a boolean then throws NullPointerException.
        return isEcdnEnabled;
    }

    public String getEcdnProvider() {
        return ecdnProvider;
    }

    public String getId() {
        return id;
    }

    public String getPlayerUrl() {
        return playerUrl;
    }

    public String getStreamProviderType() {
        return streamProviderType;
    }

    public String getTopicUID() {
        return topicUID;
    }

    /**
     * Marked nullable even though the field has no annotation, so callers have to check the result
     * for null.
     */
    @Nullable
    public String getUrl() {
        return url;
    }

    @Nullable
    public String getUrlSecondary() {
        return urlSecondary;
    }

    public String getWebPlatform() {
        return webPlatform;
    }

    public boolean isCcEnabled() {
        // A missing is_cc_enabled key reads as false.
        return isCcEnabled != null && isCcEnabled;
    }

    public boolean isRecording() {
        return isRecording != null && isRecording;
    }

    public boolean isTtsEnabled() {
        return isTtsEnabled != null && isTtsEnabled;
    }

    public void setCcData(@Nullable String ccData) {
        this.ccData = ccData;
    }

    public void setCcEnabled(boolean ccEnabled) {
        // Stores a non-null boxed value, after which the flag no longer reads as absent.
        isCcEnabled = ccEnabled;
    }

    public void setCcProvider(@Nullable String ccProvider) {
        this.ccProvider = ccProvider;
    }

    public void setCcWidgetAudioCode(String ccWidgetAudioCode) {
        this.ccWidgetAudioCode = ccWidgetAudioCode;
    }

    public void setCcWidgetTextCode(String ccWidgetTextCode) {
        this.ccWidgetTextCode = ccWidgetTextCode;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setEcdnEnabled(Boolean ecdnEnabled) {
        // Accepts null, which makes getEcdnEnabled return null again.
        isEcdnEnabled = ecdnEnabled;
    }

    public void setEcdnProvider(String ecdnProvider) {
        this.ecdnProvider = ecdnProvider;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setPlayerUrl(String playerUrl) {
        this.playerUrl = playerUrl;
    }

    public void setRecording(boolean recording) {
        isRecording = recording;
    }

    public void setStreamProviderType(String streamProviderType) {
        this.streamProviderType = streamProviderType;
    }

    public void setTopicUID(String topicUID) {
        this.topicUID = topicUID;
    }

    public void setTtsEnabled(boolean ttsEnabled) {
        isTtsEnabled = ttsEnabled;
    }

    public void setUrl(@Nullable String url) {
        this.url = url;
    }

    public void setUrlSecondary(@Nullable String urlSecondary) {
        this.urlSecondary = urlSecondary;
    }

    public void setWebPlatform(String webPlatform) {
        this.webPlatform = webPlatform;
    }
}
