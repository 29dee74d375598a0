/*
 * Shows saved search queries as a list, one row per SearchHistory with its query text. Taps go to
 * the click listener passed to the base adapter, while a row removal is passed to the separate
 * dismiss listener, so the two actions can be handled differently by the caller.
 */
package com.zalviren.carbon.view.home.pages.events.landing.search.history.adapter

import android.view.ViewGroup
import com.zalviren.carbon.R
import com.zalviren.carbon.model.entity.SearchHistory
import com.drarerex.frame.provider.adapter.BaseRecyclerAdapter
import com.drarerex.frame.provider.utils.ListUtils

class SearchHistoryAdapter(
    itemClickListener: BaseRecyclerAdapter.ItemClickListener<SearchHistory>?,
    private val itemDismissListener: BaseRecyclerAdapter.ItemClickListener<SearchHistory>
) : BaseRecyclerAdapter<SearchHistory, SearchHistoryViewHolder>(itemClickListener) {
    override fun createItemViewHolder(parent: ViewGroup, viewType: Int): SearchHistoryViewHolder {
        return SearchHistoryViewHolder(inflateItemView(parent, R.layout.p2))
    }

    /**
     * Binds only the query text, read straight from items at position, so position must lie inside
     * the current list.
     */
    override fun onBindViewHolder(searchHistoryViewHolder: SearchHistoryViewHolder, position: Int) {
        val item = items[position]
        searchHistoryViewHolder.queryView.text = item.query
    }

    override fun onItemRemoved(position: Int): Boolean {
        // the removed entry is reported through the dismiss listener
        ListUtils.notifyItemClick(position, itemDismissListener, items)
        // Returns true for every position once the dismiss listener has been told.
        return true
    }
}
