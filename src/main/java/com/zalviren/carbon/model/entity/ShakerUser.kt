/*
 * User entry for shaker results, built either from snake_case JSON or from a Profile through
 * fromProfile. Identity is the numeric id alone, because equals and hashCode ignore every other
 * field. Two instances with different names but the same id therefore compare equal and collapse
 * into one entry in sets or maps. The derived properties read shared state: fullName formats the
 * first and last name through a string resource, and isMyself compares the id with the session's
 * current user.
 */
package com.zalviren.carbon.model.entity

import com.zalviren.carbon.R
import com.zalviren.carbon.model.base.ShakerResultItem
import com.zalviren.carbon.provider.manager.session.SessionManager
import com.google.gson.annotations.SerializedName
import com.drarerex.frame.provider.helper.ResourceHelper

data class ShakerUser(
    val id: Long,
    @SerializedName("first_name")
    val firstName: String?,
    @SerializedName("last_name")
    val lastName: String?,
    val title: String?,
    val company: String?,
    @SerializedName("picture_url")
    val pictureUrl: String?,
    val bio: String?,
    @SerializedName("place_id")
    val placeId: String?,
    @SerializedName("place_address")
    val placeAddress: String?
) : ShakerResultItem {
    val fullName: String
        get() = ResourceHelper.getFormattedString(R.string.full_name_format, firstName, lastName)

    /**
     * Constant type tag reported through ShakerResultItem, and every ShakerUser returns 2.
     */
    override val itemType: Int
        get() = 2

    /**
     * Reads the session's current user on every access, so the result follows whoever is logged in
     * at that moment.
     */
    val isMyself: Boolean
        get() = id == SessionManager.getCurrentUser().id

    companion object {
        /**
         * Copies the profile field by field and takes profile.userId as the id.
         */
        @JvmStatic
        fun fromProfile(profile: Profile): ShakerUser {
            return ShakerUser(
                profile.userId,
                profile.firstName,
                profile.lastName,
                profile.title,
                profile.company,
                profile.pictureUrl,
                profile.bio,
                profile.placeId,
                profile.placeAddress
            )
        }
    }

    // Users are the same when their ids match
    override fun equals(other: Any?): Boolean {
        return other is ShakerUser && other.id == id
    }

    /**
     * Hashes only the id, which keeps it consistent with the id-only equals.
     */
    override fun hashCode(): Int {
        return java.lang.Long.hashCode(id)
    }

    override fun toString(): String {
        return "ShakerUser(id=$id, firstName=$firstName, lastName=$lastName, title=$title, company=$company, pictureUrl=$pictureUrl, bio=$bio, placeId=$placeId, placeAddress=$placeAddress)"
    }
}
