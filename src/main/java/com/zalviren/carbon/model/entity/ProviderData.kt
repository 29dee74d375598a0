/*
 * A Realm-stored record of one stream provider's settings, whose JSON keys come from the Gson
 * SerializedName annotations or, where none is given, from the field name. Every field except id
 * is private and nullable, and is read only through a getter that replaces null with a default: an
 * empty string for most text, "native" for the web platform and false for each flag. The setters
 * store whatever they get, null included. Because of this, callers cannot tell a missing value
 * from one set to the default, and toString shows the defaulted values rather than the raw fields.
 */
package com.zalviren.carbon.model.entity

import androidx.compose.runtime.internal.StabilityInferred
import com.google.gson.annotations.SerializedName
import io.realm.RealmModel
import io.realm.annotations.PrimaryKey
import io.realm.annotations.RealmClass

@RealmClass
@StabilityInferred(parameters = 0)
open class ProviderData : RealmModel {

    /**
     * The primary key, starting at 0. It has no SerializedName, so Gson maps it from the JSON key
     * "id".
     */
    @PrimaryKey
    var id: Long = 0
    @SerializedName("provider_type") private var streamProviderType: String? = null
    @SerializedName("is_recording") private var isRecording: Boolean? = null
    /**
     * Like code below, this has no SerializedName, so its JSON key is the field name itself.
     */
    private var url: String? = null
    @SerializedName("url_secondary")
    private var urlSecondary: String? = null
    private var code: String? = null
    @SerializedName("web_platform") private var webPlatform: String? = null
    @SerializedName("is_cc_enabled")
    private var isCcEnabled: Boolean? = null
    @SerializedName("cc_provider") private var ccProvider: String? = null
    @SerializedName("cc_data") private var ccData: String? = null
    @SerializedName("is_tts_enabled") private var isTtsEnabled: Boolean? = null
    @SerializedName("cc_widget_text_code") private var ccWidgetTextCode: String? = null
    @SerializedName("cc_widget_audio_code")
    private var ccWidgetAudioCode: String? = null
    @SerializedName("ecdn_provider") private var ecdnProvider: String? = null
    @SerializedName("is_ecdn_enabled") private var isEcdnEnabled: Boolean? = null
    @SerializedName("player_url") private var playerUrl: String? = null
    @SerializedName("topic_uid") private var topicUID: String? = null

    fun getStreamProviderType(): String {
        return streamProviderType ?: ""
    }

    fun setStreamProviderType(streamProviderType: String?) {
        this.streamProviderType = streamProviderType
    }

    /**
     * The declared type is Boolean?, but the elvis operator means it never returns null. A stored
     * null comes back as false. The other is-getters follow the same pattern.
     */
    fun isRecording(): Boolean? {
        return isRecording ?: false
    }

    /**
     * Passing null here does not clear the flag to null for readers. It makes isRecording() report
     * false again.
     */
    fun setRecording(isRecording: Boolean?) {
        this.isRecording = isRecording
    }

    fun getUrl(): String {
        return url ?: ""
    }

    fun setUrl(url: String?) {
        this.url = url
    }

    fun getUrlSecondary(): String {
        return urlSecondary ?: ""
    }

    fun setUrlSecondary(urlSecondary: String?) {
        this.urlSecondary = urlSecondary
    }

    fun getCode(): String {
        return code ?: ""
    }

    fun setCode(code: String?) {
        this.code = code
    }

    fun getWebPlatform(): String {
        // Only null falls back to "native". An empty string stored through setWebPlatform("") is
        // returned unchanged, because the elvis operator does not treat it as missing.
        return webPlatform ?: "native"
    }

    fun setWebPlatform(webPlatform: String?) {
        this.webPlatform = webPlatform
    }

    fun isCcEnabled(): Boolean? {
        return isCcEnabled ?: false
    }

    fun setCcEnabled(isCcEnabled: Boolean?) {
        this.isCcEnabled = isCcEnabled
    }

    fun getCcProvider(): String {
        return ccProvider ?: ""
    }

    fun setCcProvider(ccProvider: String?) {
        this.ccProvider = ccProvider
    }

    fun getCcData(): String {
        return ccData ?: ""
    }

    fun setCcData(ccData: String?) {
        this.ccData = ccData
    }

    fun isTtsEnabled(): Boolean? {
        return isTtsEnabled ?: false
    }

    fun setTtsEnabled(isTtsEnabled: Boolean?) {
        this.isTtsEnabled = isTtsEnabled
    }

    fun getCcWidgetTextCode(): String {
        return ccWidgetTextCode ?: ""
    }

    fun setCcWidgetTextCode(ccWidgetTextCode: String?) {
        this.ccWidgetTextCode = ccWidgetTextCode
    }

    fun getCcWidgetAudioCode(): String {
        return ccWidgetAudioCode ?: ""
    }

    fun setCcWidgetAudioCode(ccWidgetAudioCode: String?) {
        this.ccWidgetAudioCode = ccWidgetAudioCode
    }

    fun getEcdnProvider(): String {
        return ecdnProvider ?: ""
    }

    fun setEcdnProvider(ecdnProvider: String?) {
        this.ecdnProvider = ecdnProvider
    }

    fun isEcdnEnabled(): Boolean? {
        return isEcdnEnabled ?: false
    }

    fun setEcdnEnabled(isEcdnEnabled: Boolean?) {
        this.isEcdnEnabled = isEcdnEnabled
    }

    fun getPlayerUrl(): String {
        return playerUrl ?: ""
    }

    fun setPlayerUrl(playerUrl: String?) {
        this.playerUrl = playerUrl
    }

    fun getTopicUID(): String {
        return topicUID ?: ""
    }

    fun setTopicUID(topicUID: String?) {
        this.topicUID = topicUID
    }

    /**
     * Built from the getters rather than the fields, so a null field prints as its default, for
     * example webPlatform=native.
     */
    override fun toString(): String {
        return "ProviderData{" +
                "id=" + id +
                "', streamProviderType='" + getStreamProviderType() +
                "', isRecording='" + isRecording() +
                "', url='" + getUrl() +
                "', urlSecondary='" + getUrlSecondary() +
                "', code=" + getCode() +
                "', webPlatform=" + getWebPlatform() +
                ", ccEnabled=" + isCcEnabled() +
                "', ccProvider=" + getCcProvider() +
                "', ccData=" + getCcData() +
                "', isTtsEnabled=" + isTtsEnabled() +
                "', ccWidgetTextCode=" + getCcWidgetTextCode() +
                "', ccWidgetAudioCode=" + getCcWidgetAudioCode() +
                "', ecdnProvider=" + getEcdnProvider() +
                "', isEcdnEnabled=" + isEcdnEnabled() +
                "', playerUrl=" + getPlayerUrl() +
                "', topicUID=" + getTopicUID() +
                '}'
    }
}
