package com.zalviren.carbon.view.home.pages.events.landing.search.history

import com.zalviren.carbon.model.entity.SearchHistory
import com.drarerex.frame.view.fragment.list.BaseListFragmentView

/**
 * List view contract whose items are the stored searches of one event.
 */
interface GlobalSearchHistoryView : BaseListFragmentView<SearchHistory>
