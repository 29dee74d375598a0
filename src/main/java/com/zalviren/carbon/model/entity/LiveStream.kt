/*
 * Realm-persisted live stream record that also acts as a StreamItem, an attendee interaction item
 * and a lobby block child. Server data enters through fromJsonApi, which copies the component
 * link, provider data, feature flags and custom tabs. Playback and caption queries read through
 * the nullable streamProviderData and fall back to empty strings or false when it is absent. Title
 * and event id are not stored here; they are resolved on each access from the component found by
 * componentId.
 */
package com.zalviren.carbon.model.entity

import com.zalviren.carbon.model.base.AttendeeInteractionItem
import com.zalviren.carbon.model.base.StreamItem
import com.zalviren.carbon.model.entity.jsonapi.LiveStreamJsonApi
import com.zalviren.carbon.provider.helper.ComponentHelper
import com.zalviren.carbon.provider.helper.StreamItemHelper
import com.google.gson.annotations.SerializedName
import com.drarerex.frame.provider.utils.ListUtils
import com.drarerex.frame.provider.utils.TextUtilsFrame
import io.realm.Realm
import io.realm.RealmList
import io.realm.RealmModel
import io.realm.annotations.PrimaryKey
import io.realm.annotations.RealmClass

@RealmClass
open class LiveStream : RealmModel, StreamItem, AttendeeInteractionItem, LobbyBlockChildItem {
    @PrimaryKey
    var id: Long = 0

    @SerializedName("component_id")
    var componentId: Long = 0


    /**
     * Every URL, ECDN, caption, recording and provider-type getter below reads from this object,
     * so a null value makes them all return their defaults.
     */
    @SerializedName("data")
    var streamProviderData: ProviderData? = null


    @SerializedName("is_chat_enabled")
    private var isChatEnabled: Boolean = false


    @SerializedName("is_qa_enabled")
    private var isQaEnabled: Boolean = false


    @SerializedName("is_polling_enabled")
    private var isPollingEnabled: Boolean = false


    @SerializedName("is_custom_tab_enabled")
    private var isCustomTabEnabled: Boolean = false


    /**
     * Starts as an empty RealmList; setCustomTabs refills it in place and only creates a new list
     * if it has become null.
     */
    @SerializedName("custom_tab_data")
    private var customTabs: RealmList<CustomTab>? = RealmList()


    constructor(
    ) {

    }

    constructor(
        id: Long
    ) : this() {

        this.id = id

    }


    /**
     * Looked up again on every read and not cached, so interactorTitle and eventId each trigger
     * their own lookup.
     */
    open val component: Component?
        get() = ComponentHelper.findComponent(componentId)

    open fun getComponent(realm: Realm): Component? {
        return ComponentHelper.detachComponent(realm, componentId)
    }

    override fun getParentLiveStream(): LiveStream? = this
    override val interactorId: Long
        get() = id
    override val interactorComponentId: Long
        get() = componentId
    override val interactorTitle: String
        get() {
            // Gives an empty title when no component with this componentId is found.
            val component = component
            return if (component != null) component.name else ""
        }

    override val eventId: Long?
        get() {
            val component = component
            return component?.eventId
        }

    override fun getStreamSecondaryUrl(): String {
        return streamProviderData?.getUrlSecondary() ?: ""
    }
    override fun getEcdnProviderType(): String {
        return streamProviderData?.getEcdnProvider() ?: ""
    }
    override fun isEcdnEnabled(): Boolean {
        return streamProviderData?.isEcdnEnabled() ?: false
    }
    override fun getStreamUrl(): String {
        return streamProviderData?.getUrl() ?: ""
    }
    override fun getEcdnPlayerUrl(): String {
        return streamProviderData?.getPlayerUrl() ?: ""
    }
    override fun getEcdnTopicUID(): String {
        return streamProviderData?.getTopicUID() ?: ""
    }
    override fun isCaptionActive(): Boolean {
        // Elvis binds tighter than && and ==, so this reads as (cc enabled, default false) and
        // (provider equals the one literal name, default empty); missing provider data therefore
        // yields false.
        return streamProviderData?.isCcEnabled() ?: false && "voicea" == streamProviderData?.getCcProvider() ?: ""
    }
    override fun isCaptionSettingsActive(): Boolean {
        return isCaptionActive()
    }
    override fun isRecording(): Boolean {
        return streamProviderData?.isRecording() ?: false
    }
    override fun getProviderTypeOfStream(): String {
        return streamProviderData?.getStreamProviderType() ?: ""
    }

    override fun getWebPlatformType(): String {
        // Unlike the other provider getters, the fallback here is "native" rather than an empty
        // string.
        return streamProviderData?.getWebPlatform() ?: "native"
    }


    override val isChatActive: Boolean
        get() = isChatEnabled
    override val isQandAActive: Boolean
        get() = isQaEnabled
    override val isPollActive: Boolean
        get() = isPollingEnabled
    override val isCustomTabActive: Boolean
        get() = isCustomTabEnabled

    override fun isTtsActive(): Boolean = false

    override fun getStreamId(): Long? = id
    override fun getStreamCaller(): Int = 1

    /**
     * Returns the stored RealmList itself when present, so a later setCustomTabs call changes what
     * callers already hold; otherwise a new empty list.
     */
    fun getCustomTabs(): List<CustomTab> {
        return customTabs ?: ArrayList<CustomTab>()
    }

    /**
     * Clears before adding, so passing an empty list removes every existing tab instead of leaving
     * old ones.
     */
    fun setCustomTabs(customTabList: List<CustomTab>) {
        if (customTabs == null) {
            customTabs = RealmList()
        }
        customTabs?.clear()
        if (ListUtils.isNotEmpty(customTabList)) {
            customTabs?.addAll(customTabList)
        }
    }

    override fun toString(): String {
        return "LiveStream{" +
                "id=" + id +
                "', componentId=" + componentId +
                "', streamProviderData=" + streamProviderData?.toString() +
                "', isChatEnabled=" + isChatEnabled +
                "', isQaEnabled=" + isQaEnabled +
                "', isPollingEnabled=" + isPollingEnabled +
                "', isCustomTabEnabled=" + isCustomTabEnabled +
                "', isCustomTabEnabled=" + isCustomTabEnabled +
                "', customTabs=" + customTabs?.toString() +
                ", streamCaller=" + streamCaller +
                '}'
    }

    companion object {


        /**
         * Returns null when the input is null or its id string is empty; otherwise the id is
         * parsed with toLong, so "42" becomes 42 and non-numeric text such as "4a" throws
         * NumberFormatException.
         */
        @JvmStatic
        fun fromJsonApi(liveStreamJsonApi: LiveStreamJsonApi?): LiveStream? {
            var liveStream: LiveStream? = null
            if (liveStreamJsonApi != null) {
                val liveStreamId = liveStreamJsonApi.id
                if (TextUtilsFrame.isNotEmptyString(liveStreamId)) {
                    liveStream = LiveStream(liveStreamId!!.toLong())
                    liveStream.componentId = liveStreamJsonApi.componentId
                    liveStream.streamProviderData =
                        StreamItemHelper.toProviderData(liveStreamJsonApi.streamData)
                    liveStream.isChatEnabled = liveStreamJsonApi.isChatEnabled
                    liveStream.isQaEnabled = liveStreamJsonApi.isQaEnabled
                    liveStream.isPollingEnabled = liveStreamJsonApi.isPollingEnabled
                    liveStream.isCustomTabEnabled = liveStreamJsonApi.isCustomTabEnabled

                    //fill tab data
                    val customTabs = liveStreamJsonApi.customTabs
                    // Goes through setCustomTabs so the tabs fill the RealmList created at field
                    // initialization.
                    liveStream.setCustomTabs(customTabs)
                }
            }
            return liveStream
        }

    }
}
