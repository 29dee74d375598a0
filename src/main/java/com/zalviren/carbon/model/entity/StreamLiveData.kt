/*
 * Holds one live stream's playback settings as a Realm object that Gson fills from JSON, using the
 * @SerializedName keys, and exposes them through the StreamItem accessors. Each field stores null
 * when the value is absent, but its getter turns null into an empty string, false, or "native" for
 * the web platform, so reads through the class never return null. Caption state is worked out from
 * the enabled flag and the provider name. getParentSession reaches back to the owning Session by
 * querying the default Realm for this object's id.
 */
package com.zalviren.carbon.model.entity

import com.zalviren.carbon.model.base.StreamItem
import com.zalviren.carbon.provider.manager.realm.RealmInteractorImpl
import com.google.gson.annotations.SerializedName
import io.realm.Realm
import io.realm.RealmModel
import io.realm.annotations.PrimaryKey
import io.realm.annotations.RealmClass

@RealmClass
open class StreamLiveData : RealmModel, StreamItem {
    /**
     * Realm keeps at most one StreamLiveData row per id, and getParentSession finds the owning
     * Session by matching streamData.live.id against this value.
     */
    @PrimaryKey
    var id: Long = 0

    @SerializedName("provider_type")
    var streamProviderType: String? = null
        get() = field ?: ""
    var url: String? = null
        get() = field ?: ""

    @SerializedName("url_secondary")
    var urlSecondary: String? = null
        get() = field ?: ""
    var code: String? = null
        get() = field ?: ""

    /**
     * Private, so it changes only through setWebPlatformType. A null value, such as JSON with no
     * web_platform key, reads as "native".
     */
    @SerializedName("web_platform")
    private var webPlatform: String? = null
        get() = field ?: "native"

    @SerializedName("is_cc_enabled")
    var isCcEnabled: Boolean? = null
        get() = field ?: false

    @SerializedName("cc_provider")
    var ccProvider: String? = null
        get() = field ?: ""

    @SerializedName("cc_data")
    var ccData: String? = null
        get() = field ?: ""

    @SerializedName("is_tts_enabled")
    var isTtsEnabled: Boolean? = null
        get() = field ?: false

    @SerializedName("cc_widget_text_code")
    var ccWidgetTextCode: String? = null
        get() = field ?: ""

    @SerializedName("cc_widget_audio_code")
    var ccWidgetAudioCode: String? = null
        get() = field ?: ""

    @SerializedName("ecdn_provider")
    var ecdnProvider: String? = null
        get() = field ?: ""

    @SerializedName("is_ecdn_enabled")
    var isEcdnEnabled: Boolean? = null
        get() = field ?: false

    @SerializedName("player_url")
    var playerUrl: String? = null
        get() = field ?: ""

    @SerializedName("topic_uid")
    var topicUID: String? = null
        get() = field ?: ""

    fun setWebPlatformType(webPlatform: String?) {
        this.webPlatform = webPlatform
    }

    override fun getStreamId(): Long? {
        return id
    }

    /**
     * A constant for every instance; it is neither stored nor serialized.
     */
    override fun getStreamCaller(): Int {
        return 2
    }

    override fun getStreamUrl(): String? = url

    override fun getStreamSecondaryUrl(): String? = urlSecondary

    override fun getProviderTypeOfStream(): String? = streamProviderType

    override fun getWebPlatformType(): String? = webPlatform

    /**
     * Both conditions must hold and the match is case-sensitive. For example, isCcEnabled = true
     * with ccProvider = "Voicea" gives false. Null fields fall back to false and "", so they give
     * false too.
     */
    override fun isCaptionActive(): Boolean {
        // Captions are only supported for the Voicea widget
        return (isCcEnabled ?: false) && "voicea" == (ccProvider ?: "")
    }

    override fun isCaptionSettingsActive(): Boolean {
        return isCaptionActive()
    }

    /**
     * Returns false whatever isTtsEnabled holds.
     */
    override fun isTtsActive(): Boolean {
        return false
    }

    override fun isEcdnEnabled(): Boolean {
        return isEcdnEnabled ?: false
    }

    override fun getEcdnProviderType(): String? {
        return ecdnProvider
    }

    override fun getEcdnPlayerUrl(): String? {
        return playerUrl
    }

    override fun getEcdnTopicUID(): String? {
        return topicUID
    }

    // Finds the session owning this live stream and returns a copy detached from the realm
    override fun getParentSession(): Session? {
        // use closes the Realm when the block exits, including on the early return, so the Session
        // is copied out first; a managed object cannot be used once its Realm is closed. If
        // several sessions match, findFirst returns one of them.
        Realm.getDefaultInstance().use { realm ->
            val session: Session? = realm.where(Session::class.java).equalTo("streamData.live.id", id).findFirst()
            if (session != null) {
                return RealmInteractorImpl.copyObjectFromRealm<Session?>(realm, session)
            }

            return null
        }
    }

    /**
     * Fields are read through their getters, so null values print as their defaults ("", false,
     * "native") instead of null.
     */
    override fun toString(): String {
        return "StreamLiveData{" +
                "id=" + id + "', " +
                "streamProviderType=" + streamProviderType + "', " +
                "url='" + url + "', " +
                "urlSecondary='" + urlSecondary + "', " +
                "code=" + code + ", " +
                "webPlatform=" + webPlatform + "', " +
                "ccEnabled=" + isCcEnabled + "', " +
                "ccProvider=" + ccProvider + "', " +
                "ccData=" + ccData + "', " +
                "isTtsEnabled=" + isTtsEnabled + "', " +
                "ccWidgetTextCode=" + ccWidgetTextCode + "', " +
                "ccWidgetAudioCode=" + ccWidgetAudioCode + "', " +
                "streamCaller=" + getStreamCaller() + "', " +
                "ecdnProvider=" + ecdnProvider + "', " +
                "isEcdnEnabled=" + isEcdnEnabled + "', " +
                "playerUrl=" + playerUrl + "', " +
                "topicUID=" + topicUID + "" +
                "}"
    }
}
