/*
 * Reads terms-of-service records from Realm as a pair. The first is the default record stored
 * under app id 0. The second is an app-specific record keyed by CarbonAppInfoHelper's first
 * integer resource, looked up only when that helper's flag is enabled. loadTosDetailsAsync builds
 * the same pair from an asynchronously opened Realm.
 */
package com.zalviren.carbon.provider.helper

import com.zalviren.carbon.model.entity.TosDetail
import com.zalviren.carbon.provider.manager.realm.RealmInteractorImpl
import io.reactivex.rxjava3.core.Single
import io.realm.Realm

object TosHelper {

    @JvmStatic
    fun getTosDetailsPair(realm: Realm): Pair<TosDetail?, TosDetail?> {
        // App id 0 holds the default record, and this is null when none is stored.
        val defaultTosDetail = getTosDetailByAppId(realm, 0L)

        val appTosDetail =
            if (CarbonAppInfoHelper.isFlagEnabled()) {
                // With the flag disabled the pair's second element is null and no second query
                // runs.
                getTosDetailByAppId(realm, CarbonAppInfoHelper.getFirstIntegerRes().toLong())
            } else null
        return defaultTosDetail to appTosDetail
    }

    @JvmStatic
    fun loadTosDetailsAsync(): Single<Pair<TosDetail?, TosDetail?>> {
        return RealmInteractorImpl.openRealmAsync().flatMap { realm ->
            Single.just(getTosDetailsPair(realm))
        }
    }

    @JvmStatic
    fun getTosDetailByAppId(realm: Realm, appId: Long): TosDetail? {
        // Only the first record matching appId is used; with no match findFirst gives null, the
        // let is skipped and the result is null.
        return realm.where(TosDetail::class.java)
            .equalTo("appId", appId)
            .findFirst()
            ?.let {
                RealmInteractorImpl.copyObjectFromRealm(realm, it)
            }
    }
}
