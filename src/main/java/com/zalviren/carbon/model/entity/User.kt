/*
 * Represents a stored user with credentials and a list of profiles, identified by numeric id
 * alone. JSON is mapped through fromJsonApi, which falls back to an unknown user with isUnknown
 * set when the input is null, has no id, or is marked deleted. Profiles are exposed as a copied
 * list and as a single primary profile taken from the first entry.
 */
package com.zalviren.carbon.model.entity

import com.zalviren.carbon.model.entity.jsonapi.UserJsonApi
import com.zalviren.carbon.provider.manager.realm.RealmInteractorImpl
import com.zalviren.carbon.provider.manager.session.SessionManager
import com.drarerex.frame.provider.utils.ListUtils
import com.drarerex.frame.provider.utils.TextUtilsFrame
import com.squareup.moshi.Json
import io.realm.RealmList
import io.realm.RealmModel
import io.realm.annotations.PrimaryKey
import io.realm.annotations.RealmClass

/**
 * User class for storing authorization credentials details
 */
@RealmClass
open class User: RealmModel {
    @PrimaryKey var id: Long = -1L
    @Json(name = "firebase_id") var uid: String? = null
    var email: String? = null
    var isUnknown: Boolean = false
    var token: String? = null

    @RealmInteractorImpl.SkipDelete
    private var profiles: RealmList<Profile> = RealmList()

    /**
     * Returns a copy, so changes to the returned list do not reach the stored RealmList.
     */
    fun getProfiles(): List<Profile> = ArrayList<Profile>(profiles)

    fun setProfiles(profileList: List<Profile>) {
        // An empty list is ignored and leaves existing profiles in place.
        if (ListUtils.isNotEmpty(profileList)) {
            profiles.clear()
            profiles.addAll(profileList)
        }
    }

    var profile: Profile?
        get() = when (getProfiles().isNotEmpty()) {
            false -> Profile.getRawProfile(isUnknown = isUnknown)
            else -> getProfiles()[0]
        }
        set(profile) {
            if (profile != null) {
                // A non-null profile replaces all stored profiles with itself; null is ignored.
                setProfiles(mutableListOf(profile))
            }
        }

    /**
     * Equality and hash depend only on id, so any two users left at id -1 compare equal.
     */
    override fun equals(other: Any?): Boolean = when (other) {
        is User -> other.id == id
        else -> false
    }

    override fun hashCode(): Int {
        return id.hashCode()
    }

    fun isMyself() = this == SessionManager.getCurrentUser()

    companion object {

        @JvmStatic
        fun fromJsonApi(userJsonApi: UserJsonApi?): User = when {
            userJsonApi == null || !TextUtilsFrame.isNotEmptyString(userJsonApi.id) -> getUnknownUser()
            else -> {
                // toLong throws on an id that is not a decimal number, for example "abc".
                val id = userJsonApi.id!!.toLong()
                val email = userJsonApi.email
                if (userJsonApi.isDeleted) {
                    // A deleted user keeps its id and email, with an empty uid and no profiles.
                    getUnknownUser(id, email = email ?: "")
                } else {
                    User().apply {
                        this.id = id
                        this.email = email
                        uid = userJsonApi.firebaseId
                        isUnknown = false
                        setProfiles(userJsonApi.profileList)
                    }
                }
            }
        }

        @JvmStatic
        fun fromJsonApi(inputJsonApiList: List<UserJsonApi>): MutableList<User> {
            val userList = mutableListOf<User>()
            return userList.apply {
                if (ListUtils.isNotEmpty(inputJsonApiList)) {
                    for (jsonApi in inputJsonApiList) {
                        // Every input yields one user, so output size equals input size.
                        add(fromJsonApi(jsonApi))
                    }
                }
            }
        }

        @JvmStatic
        @JvmOverloads
        fun getRawUser(id: Long = -1L, uid: String = "", email: String = "", isUnknown: Boolean = false): User {
            return User().apply {
                this.id = id
                this.uid = uid
                this.email = email
                this.isUnknown = isUnknown
            }
        }

        @JvmStatic
        @JvmOverloads
        fun getUnknownUser(id: Long = -1L, uid: String = "", email: String = ""): User {
            return getRawUser(id, uid, email, true)
        }
    }
}
