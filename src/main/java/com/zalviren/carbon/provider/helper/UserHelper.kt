/*
 * Looks up User records in Realm, converts a JSON:API response into a User, and merges fields from
 * an existing instance into a freshly received one. Merging first compares against
 * SessionManager's current user or profile, then against the one held by the connection that
 * ConnectionHelper finds in Realm. Fields are copied only when the two compare equal. Non-empty
 * token, uid, email and account lists from the old instance overwrite the new one's, while empty
 * old values leave the new ones as they are.
 */
package com.zalviren.carbon.provider.helper

import com.zalviren.carbon.model.entity.Profile
import com.zalviren.carbon.model.entity.User
import com.zalviren.carbon.model.entity.jsonapi.UserJsonApi
import com.zalviren.carbon.model.response.CarbonObjectDocument
import com.zalviren.carbon.provider.manager.realm.RealmInteractorImpl
import com.zalviren.carbon.provider.manager.session.SessionManager
import com.drarerex.frame.provider.utils.ListUtils
import com.drarerex.frame.provider.utils.TextUtilsFrame
import io.reactivex.rxjava3.core.Single
import io.realm.Realm

object UserHelper {

    @JvmStatic
    val largeImageQuery
        get() = "?type=large&redirect=true&width=1024&height=1024"

    @JvmStatic
    fun queryUserFromRealm(realm: Realm, userId: Long): User? =
        RealmInteractorImpl.findModelById(realm, User::class.java, userId)

    @JvmStatic
    fun getUserFromRealm(realm: Realm, userId: Long): User? =
        RealmInteractorImpl.copyObjectFromRealm(realm, queryUserFromRealm(realm, userId))

    @JvmStatic
    fun getUserFromDefaultRealm(userId: Long): User? = Realm.getDefaultInstance().use {
        getUserFromRealm(it, userId)
    }

    @JvmStatic
    fun getUserFromResponse(response: CarbonObjectDocument<UserJsonApi>): Single<User> {
        // fromCallable defers the work until subscription, so conversion errors surface as Single
        // errors.
        return Single
            .fromCallable { echoResponse(response) }
            .flatMap { userJsonApiPayload ->
                userJsonApiPayload.get()?.let {
                    Single.just(User.fromJsonApi(it))
                } ?: Single.error(NullPointerException("userJsonApi is null"))
            }
    }

    @JvmStatic
    private fun echoResponse(response: CarbonObjectDocument<UserJsonApi>) = response

    @JvmStatic
    fun mergeProfileAccounts(newProfile: Profile?, oldProfile: Profile?) {
        // If either profile is null this does nothing.
        if (newProfile != null && oldProfile != null) {
            val oldAccounts = oldProfile.getAccounts()
            if (ListUtils.isNotEmpty(oldAccounts)) {
                // Accounts carry over only when the old list is non-empty, so an empty old list
                // keeps the new accounts.
                newProfile.getProfile().setAccounts(oldAccounts)
            }
        }
    }

    @JvmStatic
    fun mergeUserFields(newUser: User?, oldUser: User?) {
        if (newUser != null && oldUser != null) {
            if (TextUtilsFrame.isNotEmpty(oldUser.token)) {
                newUser.token = oldUser.token
            }
            if (TextUtilsFrame.isNotEmpty(oldUser.uid)) {
                newUser.uid = oldUser.uid
            }
            if (TextUtilsFrame.isNotEmpty(oldUser.email)) {
                newUser.email = oldUser.email
            }
            // Once both users are non-null, both must carry a profile; the !! operators throw
            // NullPointerException otherwise.
            oldUser.profile!!.getAccounts().let { oldAccounts ->
                if (ListUtils.isNotEmpty(oldAccounts)) {
                    newUser.profile!!.setAccounts(oldAccounts)
                }
            }
        }
    }

    @JvmStatic
    fun mergeProfileIntoRealm(realm: Realm, newProfile: Profile?) {
        if (newProfile != null) {
            /** quick path */
            val currentProfile = SessionManager.getCurrentProfile()
            // == uses equals, not identity; on a match the session profile's accounts are merged
            // and the Realm lookup is skipped.
            if (newProfile == currentProfile) {
                mergeProfileAccounts(newProfile, currentProfile)

                return
            }

            /** otherwise look up the connection holding an equal instance */
            ConnectionHelper.findConnectionByProfile(realm, newProfile)?.getProfile()?.let { oldProfile ->
                if (newProfile == oldProfile) {
                    mergeProfileAccounts(newProfile, oldProfile)
                }
            }
        }
    }

    @JvmStatic
    fun mergeUserIntoRealm(realm: Realm, newUser: User?) {
        if (newUser != null) {
            /** quick path */
            val currentUser = SessionManager.getCurrentUser()
            // On a match with the session user, the fields are merged from it and no connection
            // lookup happens.
            if (newUser == currentUser) {
                mergeUserFields(newUser, currentUser)

                return
            }

            /** otherwise look up the connection holding an equal instance */
            ConnectionHelper.findConnectionByUser(realm, newUser)?.user?.let { oldUser ->
                if (newUser == oldUser) {
                    mergeUserFields(newUser, oldUser)
                }
            }
        }
    }

    @JvmStatic
    fun mergeUsersIntoRealm(realm: Realm, userList: List<User>) {
        if (ListUtils.isNotEmpty(userList)) {
            // Each user is merged on its own, and a user with no equal session or connection
            // instance stays unchanged.
            for (newUser in userList) {
                mergeUserIntoRealm(realm, newUser)
            }
        }
    }

    @JvmStatic
    fun mergeUsersIntoDefaultRealm(userList: List<User>) = Realm.getDefaultInstance().use { realm ->
        mergeUsersIntoRealm(realm, userList)
    }
}
