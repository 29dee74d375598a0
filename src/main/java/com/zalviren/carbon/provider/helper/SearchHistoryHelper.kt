package com.zalviren.carbon.provider.helper

import com.zalviren.carbon.model.entity.SearchHistory
import io.realm.Realm
import io.realm.RealmResults
import io.realm.Sort

/**
 * Helper class for search-related operations.
 */
object SearchHistoryHelper {

    /**
     * Retrieves search history for a given event.
     *
     * @param realm   The Realm instance.
     * @param eventId The ID of the event.
     * @return A RealmResults instance containing the search history.
     */
    @JvmStatic
    fun getSearchHistoryForEvent(realm: Realm, eventId: Long): RealmResults<SearchHistory> {
        // Newest first. The results are tied to the given Realm and its thread, and must be read
        // before that Realm is closed.
        return realm.where(SearchHistory::class.java)
            .equalTo("eventId", eventId)
            .sort("searchDate", Sort.DESCENDING)
            .findAll()
    }
}
