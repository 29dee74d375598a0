/*
 * Holds one video room as a Realm-stored, Gson-mapped record and builds it from the JSON:API form
 * through the companion's fromJsonApi methods. The list version calls the single version for each
 * item and keeps only the rooms it returns, so entries with an empty id drop out. Equality uses
 * the id alone while sorting uses orderValue alone, and the CommonItemCallback getters turn the
 * nullable internal fields into non-null values.
 */
package com.zalviren.carbon.model.entity

import com.zalviren.carbon.model.base.CommonItemCallback
import com.zalviren.carbon.model.entity.jsonapi.VideoRoomJsonApi
import com.google.firebase.firestore.Exclude
import com.google.gson.annotations.SerializedName
import com.drarerex.frame.provider.utils.ListUtils
import com.drarerex.frame.provider.utils.TextUtilsFrame
import io.realm.RealmList
import io.realm.RealmModel
import io.realm.annotations.Ignore
import io.realm.annotations.Index
import io.realm.annotations.PrimaryKey
import io.realm.annotations.RealmClass

@RealmClass
open class VideoRoom : RealmModel, Comparable<VideoRoom>, CommonItemCallback {
    @PrimaryKey
    var id: Long = 0

    @SerializedName("component_id")
    @Index
    var componentId: Long = 0

    @SerializedName("name")
    var internalName: String? = null

    var description: String? = null

    var capacity: Int? = null

    var status: String = ""

    @SerializedName("picture_url")
    var internalPictureUrl: String? = null

    @SerializedName("picture_alt_text")
    var internalPictureAltText: String? = null

    @SerializedName("picture_is_decorative")
    var internalPictureIsDecorative: Boolean? = null

    @SerializedName("order_value")
    var orderValue: Int = 0

    @SerializedName("is_full")
    var isFull: Boolean = false

    var moderators: RealmList<VideoRoomModerator> = RealmList()

    var participants: RealmList<VideoRoomParticipant> = RealmList()

    /**
     * Realm ignores this field and Firestore skips both the field and its getter, so it exists
     * only in memory on this instance.
     */
    @Ignore
    @Exclude
    @get:Exclude
    var updateType: String? = null

    // region Object overrides

    @Suppress("unused")
    constructor() {
        // The -1 ids mark a room with no server id; these assignments run after the field
        // initializers, so they replace the 0 defaults.
        id = -1L
        componentId = -1L
        internalName = ""
        description = ""
        status = "enabled"
        internalPictureIsDecorative = false
        moderators = RealmList()
        participants = RealmList()
    }

    @Suppress("unused")
    constructor(id: Long, componentId: Long) : this() {
        // this() runs first and sets every default, so only the two ids change and the room keeps
        // status "enabled" and empty lists.
        this.id = id
        this.componentId = componentId
    }

    override fun equals(other: Any?): Boolean {
        if (other !is VideoRoom) {
            return false
        }

        // Only the id counts, so two copies of the same room with different names or participants
        // are equal.
        return other.id == this.id
    }

    override fun hashCode(): Int {
        return id.hashCode()
    }

    override fun toString(): String {
        return "VideoRoom{" +
                "id=" + id +
                "componentId=" + componentId +
                "name=" + name +
                "description=" + description +
                "capacity=" + capacity +
                "status=" + status +
                "pictureUrl=" + pictureUrl +
                "pictureAltText=" + pictureAltText +
                "pictureIsDecorative=" + pictureIsDecorative +
                "orderValue=" + orderValue +
                "isFull=" + isFull +
                "moderators=" + moderators +
                "participants=" + participants +
                "}"
    }

    override fun compareTo(other: VideoRoom): Int {
        // Sorts by orderValue ascending, so 1 comes before 3; two rooms with the same orderValue
        // compare as 0 even when their ids differ.
        return orderValue.compareTo(other.orderValue)
    }

    // endregion

    // region CommonItemCallback

    override fun getName(): String = internalName.orEmpty()

    /**
     * url is always empty and webPlatform is always "inApp" for every room.
     */
    override val url: String
        get() = ""

    override val webPlatform: String
        get() = "inApp"

    override fun getPictureUrl(): String = internalPictureUrl.orEmpty()

    override fun getPictureAltText(): String = internalPictureAltText.orEmpty()

    /**
     * A null flag reads as false, so these callback getters never return null.
     */
    override fun getPictureIsDecorative(): Boolean = internalPictureIsDecorative ?: false

    // endregion

    companion object {
        @JvmStatic
        fun fromJsonApi(videoRoomJsonApi: VideoRoomJsonApi?): VideoRoom? {
            videoRoomJsonApi?.run {
                val jsonApiId = id
                // The id arrives as a string; if it is null or empty, no room is built and the
                // method falls through to return null.
                if (TextUtilsFrame.isNotEmpty(jsonApiId)) {
                    return VideoRoom().apply {
                        // The check above makes !! hold, but a non-numeric id still makes toLong
                        // throw.
                        this.id = jsonApiId!!.toLong()
                        this.componentId = this@run.componentId
                        this.internalPictureUrl = this@run.pictureUrl
                        this.internalPictureAltText = this@run.pictureAltText
                        this.internalPictureIsDecorative = this@run.pictureIsDecorative
                        this.internalName = this@run.name
                        this.description = this@run.description
                        this.status = this@run.status
                        this.capacity = this@run.capacity
                        this.orderValue = this@run.orderValue.toInt()
                        this.isFull = this@run.full

                        // A fresh instance starts with empty lists, so addAll leaves exactly the
                        // incoming entries, and a null list leaves that side empty.
                        videoRoomParticipants?.let {
                            this.participants.addAll(it)
                        }

                        videoRoomModerators?.let {
                            this.moderators.addAll(it)
                        }
                    }
                }
            }

            // Reached when the input is null or its id is empty.
            return null
        }

        @JvmStatic
        fun fromJsonApi(inputJsonApiList: List<VideoRoomJsonApi>): List<VideoRoom> {
            return mutableListOf<VideoRoom>().apply {
                // An empty input gives an empty list, never null.
                if (ListUtils.isNotEmpty(inputJsonApiList)) {
                    inputJsonApiList.forEach { item ->
                        fromJsonApi(item)?.run {
                            add(this)
                        }
                    }
                }
            }
        }
    }
}
