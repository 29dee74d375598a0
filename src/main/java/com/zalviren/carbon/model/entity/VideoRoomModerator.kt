/*
 * Stores a video room moderator as a Realm record and presents it as an AttendeeItem, looking up
 * profile and connection data on demand instead of storing them. getProfile finds the user by
 * userId, and each connection flag is derived from that profile, so every flag read repeats both
 * lookups. Selection state lives only in memory, and the companion's fromJsonApi methods build
 * moderators from the JSON:API form, skipping entries whose id is empty.
 */
package com.zalviren.carbon.model.entity

import com.zalviren.carbon.model.entity.jsonapi.VideoRoomModeratorJsonApi
import com.zalviren.carbon.provider.helper.ConnectionHelper
import com.zalviren.carbon.provider.helper.UserHelper
import com.google.gson.annotations.SerializedName
import com.drarerex.frame.provider.utils.ListUtils
import com.drarerex.frame.provider.utils.TextUtilsFrame
import io.realm.RealmModel
import io.realm.annotations.Ignore
import io.realm.annotations.PrimaryKey
import io.realm.annotations.RealmClass

@RealmClass
open class VideoRoomModerator : RealmModel, AttendeeItem {
    @PrimaryKey
    private var id: Long = 0

    @SerializedName("user_id")
    var userId: Long? = null

    @SerializedName("profile_id")
    var profileId: Long = 0

    @Ignore
    @Transient
    private var selectionActive: Boolean = false

    @Ignore
    @Transient
    private var selected: Boolean = false

    // region Object overrides

    init {
        // The init block runs after the property initializers above, so a new moderator starts
        // with -1 ids instead of 0 or null.
        id = -1L
        userId = -1L
        profileId = -1L
    }

    override fun equals(other: Any?): Boolean {
        // Any AttendeeItem with the same id counts as equal, not only another moderator; any other
        // object falls back to reference equality.
        if (other is AttendeeItem) {
            return this.id == other.id
        }

        return super.equals(other)
    }

    override fun hashCode(): Int {
        return id.hashCode()
    }

    // endregion

    // region AttendeeItem

    override fun getId(): Long {
        return this.id
    }

    // The user id follows the id.
    fun setId(id: Long) {
        this.id = id
        // Keeps userId equal to id, so a moderator set this way resolves its profile from the same
        // number.
        this.userId = id
    }

    override fun setListItemType(listItemType: Int) {
        // NOOP
    }

    override fun getListItemType(): Int {
        // The type is always 2 and the setter above ignores new values.
        return 2
    }

    override fun isSelectionActive(): Boolean {
        return this.selectionActive
    }

    override fun setSelectionActive(selectionActive: Boolean) {
        this.selectionActive = selectionActive
    }

    override fun isSelected(): Boolean {
        return this.selected
    }

    override fun setSelected(selected: Boolean) {
        this.selected = selected
    }

    override fun getGroups(): MutableList<Group> {
        return mutableListOf()
    }

    override fun getProfile(): Profile {
        // A null userId or a user that is not found gives the unknown profile, so this never
        // returns null.
        return userId?.let { UserHelper.getUserFromDefaultRealm(it) }?.profile ?: Profile.getUnknownProfile()
    }

    override fun setProfile(profile: Profile?) {
        userId = profile?.userId
        // A null profile clears userId and resets profileId to -1.
        profileId = profile?.id ?: -1L
    }

    override val isPending: Boolean get() {
        // If no connection is found, each of these three flags reads false.
        return connection?.isPending ?: false
    }

    override val isFriend: Boolean get() {
        return connection?.isFriend ?: false
    }

    override val isSourceMyself: Boolean get() {
        return connection?.isSourceMyself ?: false
    }

    private val connection: Connection?
        get() = ConnectionHelper.findConnectionForProfile(getProfile())

    // endregion

    companion object {
        @JvmStatic
        fun fromJsonApi(videoRoomParticipantJsonApi: VideoRoomModeratorJsonApi?): VideoRoomModerator? {
            videoRoomParticipantJsonApi?.run {
                val jsonApiId = id
                if (TextUtilsFrame.isNotEmpty(jsonApiId)) {
                    return VideoRoomModerator().apply {
                        this.id = jsonApiId!!.toLong()
                        this.userId = this@run.userId
                        // userId is copied as given and may stay null, while profileId is
                        // converted to Long.
                        this.profileId = this@run.profileId.toLong()
                    }
                }
            }

            return null
        }

        @JvmStatic
        fun fromJsonApi(inputJsonApiList: List<VideoRoomModeratorJsonApi>): List<VideoRoomModerator> {
            return mutableListOf<VideoRoomModerator>().apply {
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
