/*
 * Profile is a Realm-stored user profile that Moshi and Gson map from snake_case JSON, and its
 * companion factories build profiles from JSON:API models, chat attendees and shaker users.
 * Factories fall back to a placeholder from getRawProfile when input is null, lacks an id or is
 * marked deleted. Connection state and the linked User are looked up by userId on every read
 * rather than stored. Object equality uses only id, while belongsToSameUser also matches on
 * userId. Accounts live in a private RealmList that is copied on the way in and out.
 */
package com.zalviren.carbon.model.entity

import com.zalviren.carbon.R
import com.zalviren.carbon.model.entity.jsonapi.base.BaseMiniProfileJsonApiModel
import com.zalviren.carbon.model.entity.jsonapi.base.BaseProfileJsonApiModel
import com.zalviren.carbon.provider.helper.ConnectionHelper
import com.zalviren.carbon.provider.helper.UserHelper
import com.zalviren.carbon.provider.manager.session.SessionManager
import com.google.gson.annotations.SerializedName
import com.drarerex.frame.provider.helper.ResourceHelper
import com.drarerex.frame.provider.utils.ListUtils
import com.drarerex.frame.provider.utils.TextUtilsFrame
import com.squareup.moshi.Json
import io.realm.RealmList
import io.realm.RealmModel
import io.realm.annotations.Index
import io.realm.annotations.PrimaryKey
import io.realm.annotations.RealmClass

@RealmClass
open class Profile : RealmModel, ConnectionInteractionModel {

    /**
     * Primary key; -1 is the sentinel for a profile with no server id, set by the no-arg
     * constructor and by getRawProfile's default.
     */
    @PrimaryKey
    var id: Long = 0

    @Json(name = "user_id")
    @SerializedName("user_id")
    @Index
    var userId: Long = 0

    @Json(name = "first_name")
    @SerializedName("first_name")
    var firstName: String? = null
    @Json(name = "last_name")
    @SerializedName("last_name")
    var lastName: String? = null

    var title: String? = null

    var company: String? = null

    @Json(name = "picture_url")
    @SerializedName("picture_url")
    var pictureUrl: String? = null

    @Json(name = "place_address")
    @SerializedName("place_address")
    var placeAddress: String? = null

    @Json(name = "place_id")
    @SerializedName("place_id")
    var placeId: String? = null

    var bio: String? = null

    /**
     * True only for placeholders built with isUnknown set; fromMiniJsonApi resets it to false for
     * real data.
     */
    var isUnknown: Boolean = false

    /**
     * Kept private so callers go through getAccounts and setAccounts, which copy rather than share
     * the RealmList.
     */
    private var accounts: RealmList<Account>? = null

    /**
     * Goes through user, so it reads the raw user's email when no stored user matches userId.
     */
    val userEmail get() = user.email

    val fullName: String
        get() = ResourceHelper.getFormattedString(R.string.full_name_format, firstName, lastName)

    /**
     * Looked up on every read, not cached; each isFriend, isPending and isSourceMyself access
     * repeats the lookup by userId.
     */
    open val connection: Connection?
        get() = ConnectionHelper.findConnectionForUserId(userId)

    override fun getProfile(): Profile = this

    /**
     * Returns a fresh ArrayList, empty when the backing list is null, so a caller's changes never
     * reach the Realm list.
     */
    fun getAccounts(): ArrayList<Account> {

        val list = accounts

        return if (list == null) ArrayList() else ArrayList(list)
    }

    /**
     * Never null: falls back to User.getRawUser() when the default realm holds no user with this
     * userId.
     */
    val user: User
        get() {
            val user = UserHelper.getUserFromDefaultRealm(userId)
            return user ?: User.getRawUser()
        }

    /**
     * Both ids start at -1 and accounts starts empty, so setAccounts and getAccounts always have a
     * list to work with.
     */
    constructor() {
        id = -1
        userId = -1
        accounts = RealmList()
    }

    constructor(id: Long) : this() {
        this.id = id
    }

    /**
     * Method to check and compare profiles as one profile for one user
     *
     * @return true if both profiles share the profile id or the user id
     */
    fun belongsToSameUser(profile: Profile?): Boolean =
        profile != null && ((id != -1L && id == profile.id) || userId == profile.userId)

    /**
     * Compares id only, so two placeholder profiles with id -1 are equal even for different users;
     * user-level matching is belongsToSameUser's job.
     */
    override fun equals(other: Any?): Boolean {
        return other is Profile && other.id == this.id
    }

    /**
     * Hashes the same id that equals compares, keeping hash-based collections consistent.
     */
    override fun hashCode(): Int {
        return java.lang.Long.hashCode(id)
    }

    /*
     ***********************************************************************************************
     * CONNECTION INTERACTION PART
     ***********************************************************************************************
     */

    override val isFriend: Boolean
        get() {
            // Reads the connection once into a local so the lookup runs once per getter; a missing
            // connection counts as false.
            val connection = connection
            return connection?.isFriend ?: false
        }

    override val isPending: Boolean
        get() {
            val connection = connection
            return connection?.isPending ?: false
        }

    override val isSourceMyself: Boolean
        get() {
            val connection = connection
            return connection?.isSourceMyself ?: false
        }

    /**
     * Matches the session's current profile by profile id or user id; false when there is no
     * current profile.
     */
    val isMyself: Boolean
        get() = belongsToSameUser(SessionManager.getCurrentProfile())

    /**
     * Replaces the contents rather than appending; an empty input leaves the list cleared.
     */
    fun setAccounts(accountList: List<Account>) {
        if (accounts == null) {
            accounts = RealmList()
        }
        if (accounts != null) {
            accounts!!.clear()
        }
        if (ListUtils.isNotEmpty(accountList)) {
            accounts?.addAll(accountList)
        }
    }

    companion object {

        /*
         ***********************************************************************************************
         * STATIC FACTORY METHODS
         ***********************************************************************************************
         */

        @JvmStatic
        @JvmOverloads
        fun getUnknownProfile(id: Long = -1L): Profile {
            // The placeholder's first name is the localized unknown-profile string, and the given
            // id is kept.
            return getRawProfile(id, true)
        }

        @JvmStatic
        fun <T : BaseProfileJsonApiModel?> fromJsonApi(profileJsonApi: T?): Profile {
            // Mini fields come first via fromMiniJsonApi; a deleted model or one without an id
            // still gets bio, place and accounts copied onto the placeholder returned there.
            if (profileJsonApi != null) {
                val profile = fromMiniJsonApi(profileJsonApi)

                profile.bio = profileJsonApi.bio
                profile.placeAddress = profileJsonApi.placeAddress
                profile.placeId = profileJsonApi.placeId

                val accountList = profileJsonApi.accountList
                profile.setAccounts(accountList)

                return profile
            }

            // A null model yields a placeholder with id -1.
            return getUnknownProfile()
        }

        @JvmStatic
        fun <T : BaseMiniProfileJsonApiModel?> fromJsonApi(inputJsonApiList: List<T>): List<Profile> {
            val list = ArrayList<Profile>()
            // Keeps input order; full models go through fromJsonApi so bio, place and accounts are
            // included, while the rest get only mini fields.
            if (ListUtils.isNotEmpty(inputJsonApiList)) {
                for (miniProfileJsonApi in inputJsonApiList) {
                    val profile =
                        if (miniProfileJsonApi is BaseProfileJsonApiModel) {
                            fromJsonApi(miniProfileJsonApi)
                        } else {
                            fromMiniJsonApi(miniProfileJsonApi as BaseMiniProfileJsonApiModel)
                        }

                    list.add(profile)
                }
            }
            return list
        }

        @JvmStatic
        fun fromChatAttendeeUser(chatAttendeeUser: ChatAttendeeUser?): Profile {
            // Requires a positive attendee id, but the profile's id comes from profileId; an
            // attendee with id 0 yields a placeholder.
            if (chatAttendeeUser != null && chatAttendeeUser.id > 0) {
                val profile = Profile(chatAttendeeUser.profileId)

                profile.firstName = chatAttendeeUser.firstName
                profile.lastName = chatAttendeeUser.lastName
                profile.pictureUrl = chatAttendeeUser.pictureUrl
                profile.title = chatAttendeeUser.title
                profile.company = chatAttendeeUser.company
                return profile
            }
            return getUnknownProfile()
        }

        /**
         * Creates valid Profile from MiniProfileJsonApiModel
         *
         *
         * currently a copy method - no additional details from direct Profile
         */
        @JvmStatic
        fun <T : BaseMiniProfileJsonApiModel?> fromMiniJsonApi(miniProfileJsonApi: T?): Profile {
            if (miniProfileJsonApi != null) {
                val idStr = miniProfileJsonApi.id
                if (TextUtilsFrame.isNotEmptyString(idStr)) {
                    // Long.parseLong throws NumberFormatException for a non-numeric id string.
                    val id = java.lang.Long.parseLong(idStr!!)
                    // A deleted profile becomes a placeholder that keeps its id, so equals still
                    // matches it against the stored profile.
                    if (miniProfileJsonApi.isDeleted) {
                        return getUnknownProfile(id)
                    }

                    val profile = Profile()
                    profile.id = id

                    val rawUserId = miniProfileJsonApi.userId

                    // A missing user id becomes the -1 sentinel.
                    val userId =
                        if (rawUserId == null) -1L else rawUserId
                    profile.userId = userId

                    profile.firstName = miniProfileJsonApi.firstName
                    profile.lastName = miniProfileJsonApi.lastName

                    profile.title = miniProfileJsonApi.title
                    profile.company = miniProfileJsonApi.company
                    profile.pictureUrl = miniProfileJsonApi.pictureUrl
                    profile.isUnknown = false

                    return profile
                }
            }
            return getUnknownProfile()
        }

        /**
         * Method that converts ShakerUser to Profile Manually filling all needed fields
         *
         * @return profile which contains all needed fields
         */
        @JvmStatic
        fun fromShakerUser(shakerUser: ShakerUser): Profile {
            // The profile id stays -1, so equals cannot tell such profiles apart;
            // belongsToSameUser still matches them by userId.
            val profile = Profile()

            profile.userId = shakerUser.id
            profile.firstName = shakerUser.firstName
            profile.lastName = shakerUser.lastName

            profile.title = shakerUser.title
            profile.company = shakerUser.company
            profile.pictureUrl = shakerUser.pictureUrl
            profile.bio = shakerUser.bio
            profile.placeId = shakerUser.placeId
            profile.placeAddress = shakerUser.placeAddress

            return profile
        }

        @JvmStatic
        @JvmOverloads
        fun getRawProfile(id: Long = -1L, isUnknown: Boolean = false): Profile {
            val profile = Profile()
            profile.id = id
            // Every text field is set to a non-null value; only placeholders get a visible name.
            profile.firstName = if (isUnknown) ResourceHelper.getString(R.string.unknown_profile_name) else ""
            profile.lastName = ""
            profile.title = ""
            profile.company = ""
            profile.pictureUrl = ""
            profile.bio = ""
            profile.placeAddress = ""
            profile.placeId = ""
            profile.isUnknown = isUnknown
            return profile
        }
    }
}
