/*
 * Represents a video-room participant that is stored with Realm and also shown in attendee lists
 * as an AttendeeItem. Instances come from JSON:API objects through the fromJsonApi helpers. The
 * profile and connection are not stored: they are looked up from userId each time they are read.
 * The selection flags are marked Ignore, so they live only in memory. Equality and hashing depend
 * on id alone.
 */
package com.zalviren.carbon.model.entity

import com.zalviren.carbon.model.entity.jsonapi.VideoRoomParticipantJsonApi
import com.zalviren.carbon.provider.helper.ConnectionHelper
import com.zalviren.carbon.provider.helper.UserHelper
import com.google.gson.annotations.SerializedName
import com.drarerex.frame.provider.utils.ListUtils
import com.drarerex.frame.provider.utils.TextUtilsFrame
import io.realm.RealmModel
import io.realm.annotations.Ignore
import io.realm.annotations.PrimaryKey
import io.realm.annotations.RealmClass
import java.util.ArrayList

@RealmClass
open class VideoRoomParticipant(
    @field:Ignore
    var isMoreHolder: Boolean = false,
) : RealmModel, AttendeeItem {
    @PrimaryKey
    private var id: Long = -1L

    @Ignore
    private var isSelected: Boolean = false

    @Ignore
    private var isSelectionActive: Boolean = false

    @field:SerializedName("picture_url")
    var pictureUrl: String? = null

    @field:SerializedName("user_id")
    var userId: Long = -1L

    @field:SerializedName("profile_id")
    var profileId: Long? = -1L

    /**
     * Recomputed on every read, so isFriend, isPending and isSourceMyself each resolve the profile
     * and its connection again.
     */
    private val connection: Connection?
        get() = ConnectionHelper.findConnectionForProfile(getProfile())

    /**
     * Any AttendeeItem with the same id counts as equal, not just another participant; this
     * matches hashCode, which also uses only id.
     */
    override fun equals(other: Any?): Boolean {
        return if (other is AttendeeItem) {
            id == other.id
        } else super.equals(other)
    }

    override fun getGroups(): List<Group?> {
        return ArrayList()
    }

    override fun getId(): Long {
        return id
    }

    override fun getListItemType(): Int {
        return 2
    }

    override fun getProfile(): Profile {
        // Never returns null: when no user is found for userId, the unknown profile is used
        // instead.
        return UserHelper.getUserFromDefaultRealm(userId)?.profile ?: Profile.getUnknownProfile()
    }

    override fun hashCode(): Int {
        return id.hashCode()
    }

    override val isFriend: Boolean get() {
        val connection = connection
        return connection != null && connection.isFriend
    }

    override val isPending: Boolean get() {
        val connection = connection
        return connection != null && connection.isPending
    }

    override fun isSelected(): Boolean {
        return isSelected
    }

    override fun isSelectionActive(): Boolean {
        return isSelectionActive
    }

    override val isSourceMyself: Boolean get() {
        val connection = connection
        return connection != null && connection.isSourceMyself
    }

    /** Sets the id and uses it as the user id as well. */
    fun setId(id: Long) {
        this.id = id
        userId = id
    }

    /**
     * The setter does nothing, so getListItemType keeps returning 2.
     */
    override fun setListItemType(listItemType: Int) {}
    override fun setProfile(profile: Profile?) {
        // A null profile resets userId to -1, so getProfile then looks up user -1.
        userId = profile?.userId ?: -1L
    }

    override fun setSelected(selected: Boolean) {
        isSelected = selected
    }

    override fun setSelectionActive(selectionActive: Boolean) {
        isSelectionActive = selectionActive
    }

    companion object {
        @JvmStatic
        fun fromJsonApi(videoRoomParticipantJsonApi: VideoRoomParticipantJsonApi?): VideoRoomParticipant? {
            // Returns null when the input is null or its id is null or empty.
            if (videoRoomParticipantJsonApi != null) {
                val id = videoRoomParticipantJsonApi.id
                if (TextUtilsFrame.isNotEmptyString(id)) {
                    val videoRoomParticipant = VideoRoomParticipant()
                    // This assigns the private field directly rather than calling setId, so the
                    // userId from the JSON on the next line is kept. toLong throws if the id is
                    // not numeric.
                    videoRoomParticipant.id = id!!.toLong()
                    videoRoomParticipant.userId = videoRoomParticipantJsonApi.userId.toLong()
                    videoRoomParticipant.profileId = videoRoomParticipantJsonApi.profileId
                    videoRoomParticipant.pictureUrl = videoRoomParticipantJsonApi.pictureUrl
                    return videoRoomParticipant
                }
            }
            return null
        }

        @JvmStatic
        fun fromJsonApi(inputJsonApiList: List<VideoRoomParticipantJsonApi?>): List<VideoRoomParticipant> {
            val videoRoomParticipants = ArrayList<VideoRoomParticipant>()
            // An empty input gives an empty list. Null entries and entries without an id are
            // dropped, and the rest keep their order.
            if (ListUtils.isNotEmpty(inputJsonApiList)) {
                for (videoRoomParticipantJsonApi in inputJsonApiList) {
                    val videoRoomParticipant = fromJsonApi(videoRoomParticipantJsonApi)
                    if (videoRoomParticipant != null) {
                        videoRoomParticipants.add(videoRoomParticipant)
                    }
                }
            }
            return videoRoomParticipants
        }
    }
}
