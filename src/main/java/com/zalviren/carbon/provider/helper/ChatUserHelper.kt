/*
 * Builds ChatUser objects stamped with server-corrected seconds from
 * ChatHelper.getServerTimeSeconds, either from a bare id with an empty-URL avatar or from a User's
 * profile.
 */
package com.zalviren.carbon.provider.helper

import com.zalviren.carbon.model.chatkit.ChatUser
import com.zalviren.carbon.model.chatkit.entity.Image
import com.zalviren.carbon.model.entity.User
import com.zalviren.carbon.provider.manager.session.SessionManager
import com.drarerex.frame.provider.utils.NetworkUtil

object ChatUserHelper {

    @JvmStatic
    fun createChatUser(userId: Long): ChatUser {
        return ChatUser().apply {
            setId(userId)
            updatedAt = ChatHelper.getServerTimeSeconds()
            setAvatar(Image(""))
        }
    }

    @JvmStatic
    fun fromUser(user: User): ChatUser {
        // The !! throws when the user has no profile.
        val profile = user.profile!!
        return ChatUser().apply {
            setId(user.id)
            uid = user.uid
            name = profile.fullName
            setAvatar(Image(profile.pictureUrl))
            updatedAt = ChatHelper.getServerTimeSeconds()
        }
    }

    @JvmStatic
    fun fromCurrentUser(): ChatUser {
        val currentUser = SessionManager.getCurrentUser()
        return fromUser(currentUser).apply {
            // Online state reflects only whether the device has internet at this moment.
            isOnline = NetworkUtil.isInternetAvailable()
        }
    }
}
