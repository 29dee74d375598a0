/*
 * Reads, converts and stores Profile objects in Realm. Lookups go through findProfile, then
 * RealmInteractorImpl.copyObjectFromRealm. Before saving, mergeProfileInRealm copies the stored
 * profile's accounts, bio and place fields onto the incoming profile, then writes it with
 * copyToRealmOrUpdate. The save helpers open the default Realm themselves; the merge helpers take
 * a caller's Realm.
 */
package com.zalviren.carbon.provider.helper

import com.zalviren.carbon.model.entity.Profile
import com.zalviren.carbon.model.entity.jsonapi.ProfileJsonApi
import com.zalviren.carbon.model.response.CarbonObjectDocument
import com.zalviren.carbon.provider.manager.realm.RealmInteractorImpl
import com.drarerex.frame.provider.utils.ListUtils
import io.reactivex.rxjava3.core.Single
import io.realm.Realm

object ProfileHelper {

    @JvmStatic
    fun fetchProfile(profileId: Long): Profile? = Realm.getDefaultInstance().use {
        detachProfile(it, profileId)
    }

    @JvmStatic
    fun detachProfile(realm: Realm, profileId: Long): Profile? =
            RealmInteractorImpl.copyObjectFromRealm(
                    realm,
                    findProfile(realm, profileId))

    @JvmStatic
    fun findProfile(realm: Realm, profileId: Long): Profile?
            = RealmInteractorImpl.findModelById(realm, Profile::class.java, profileId)

    @JvmStatic
    fun getProfileFromResponse(response: CarbonObjectDocument<ProfileJsonApi>): Single<Profile> {
        return Single
                .fromCallable { response }
                .flatMap { profileJsonApiDocument: CarbonObjectDocument<ProfileJsonApi> ->
                    val profileJsonApi = profileJsonApiDocument.get()
                    // A document with no payload becomes an error Single instead of emitting null.
                    if (profileJsonApi == null) {
                        Single.error(NullPointerException("profileJsonApi is null"))
                    } else Single.just(Profile.fromJsonApi(profileJsonApi))
                }
    }

    @JvmStatic
    fun saveProfile(profile: Profile?) {
        if (profile != null) Realm.getDefaultInstance().use { realm -> mergeProfileInRealm(realm, profile) }
    }

    @JvmStatic
    fun copyProfileFields(profile: Profile?, inputProfile: Profile?) {
        // Fields flow from the second argument into the first. Nothing happens if either one is
        // null.
        if (profile != null && inputProfile != null) {
            UserHelper.mergeProfileAccounts(profile, inputProfile)
            profile.bio = inputProfile.bio
            profile.placeAddress = inputProfile.placeAddress
            profile.placeId = inputProfile.placeId
        }
    }

    @JvmStatic
    fun mergeProfileInRealm(realm: Realm, inputProfile: Profile?) {
        if (inputProfile != null) {
            // The incoming profile is the target and the stored copy is the source. The stored
            // bio, placeAddress and placeId therefore replace the incoming values, and accounts
            // are merged by UserHelper. When no stored profile exists, nothing is copied.
            copyProfileFields(inputProfile, detachProfile(realm, inputProfile.id))
            // Writes directly when the caller already holds a transaction. Otherwise it opens one
            // for this profile alone, so an unwrapped list is saved with one transaction per
            // profile.
            if (realm.isInTransaction) realm.copyToRealmOrUpdate(inputProfile)
            else realm.executeTransaction { r -> r.copyToRealmOrUpdate(inputProfile) }
        }
    }

    @JvmStatic
    fun mergeProfilesInRealm(realm: Realm, inputList: List<Profile?>) {
        // An empty list returns at once. Null entries inside the list are skipped one by one
        // below.
        if (!ListUtils.isNotEmpty(inputList)) return

        for (profile in inputList) {
            if (profile != null) mergeProfileInRealm(realm, profile)
        }
    }

    @JvmStatic
    fun saveProfiles(inputList: List<Profile?>) {
        if (!ListUtils.isNotEmpty(inputList)) return

        Realm.getDefaultInstance().use { realm ->
            mergeProfilesInRealm(realm, inputList)
        }
    }
}
