/*
 * Contract the history fragment calls: load the saved searches of one event, and delete a single
 * entry.
 */
package com.zalviren.carbon.view.home.pages.events.landing.search.history

import com.zalviren.carbon.model.entity.SearchHistory
import com.drarerex.frame.view.fragment.list.BaseListFragmentPresenter

interface GlobalSearchHistoryPresenter : BaseListFragmentPresenter<SearchHistory, GlobalSearchHistoryView> {
    fun loadHistories(eventId: Long)
    fun deleteHistory(searchHistory: SearchHistory)
}
