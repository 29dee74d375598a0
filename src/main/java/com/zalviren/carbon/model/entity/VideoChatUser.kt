package com.zalviren.carbon.model.entity

data class VideoChatUser(
    var userId: String = "",
    var profileId: String = "",
    var fullName: String = "",
    var profilePicture: String = "",
    var title: String = "",
    var company: String = ""
) {

    // Compares by profile id when both have one, otherwise by user id when both have one
    override fun equals(other: Any?): Boolean {
        // A profile id match decides even when user ids differ. Users lacking both a shared
        // profile id and a shared user id are never equal, not even to themselves.
        if (other is VideoChatUser) {
            if (profileId != "" && other.profileId != "") {
                return profileId == other.profileId
            }
            if (userId != "" && other.userId != "") {
                return userId == other.userId
            }
        }
        return false
    }

    override fun hashCode(): Int {
        // Equality may rest on either id, so all users share one hash code.
        return 0
    }

    override fun toString(): String {
        return "VideoChatUser(userId='$userId', profileId='$profileId', fullName='$fullName', " +
                "profilePicture='$profilePicture', title='$title', company='$company')"
    }

}
