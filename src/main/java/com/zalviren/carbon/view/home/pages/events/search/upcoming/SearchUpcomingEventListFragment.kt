/*
 * Supplies the upcoming-events version of the search result list. It injects a presenter bound
 * under the "search_result_upcoming" name and returns it as the base class's presenter. It answers
 * false when the base class asks whether the past filter applies.
 */
package com.zalviren.carbon.view.home.pages.events.search.upcoming

import com.zalviren.carbon.view.home.pages.events.search.result.SearchResultListFragment
import com.zalviren.carbon.view.home.pages.events.search.result.SearchResultPresenter
import javax.inject.Inject
import javax.inject.Named

class SearchUpcomingEventListFragment : SearchResultListFragment() {

    @Inject
    @Named("search_result_upcoming")
    lateinit var presenterSearchResult: SearchResultPresenter

    override fun onPreInit() {
        super.onPreInit()

        // createPresenter returns the lateinit presenterSearchResult, so this injection must
        // happen before the presenter is requested, or reading the field throws.
        getSearchComponent().inject(this)
    }

    override fun createPresenter(): SearchResultPresenter {
        return presenterSearchResult
    }

    override fun isPastFilter(): Boolean {
        return false
    }

    class Builder :
        SearchResultListFragment.ResultBuilder<SearchUpcomingEventListFragment.Builder, SearchUpcomingEventListFragment>() {
        override fun getFragmentClass(): Class<SearchUpcomingEventListFragment> =
            SearchUpcomingEventListFragment::class.java

        override fun build2(): SearchUpcomingEventListFragment {
            val fragment = super.build2()

            // The new fragment receives the builder's search subcomponent before it is handed back
            // to the caller.
            val component = getSearchSubComponent()

            fragment.setSubComponent(component)
            return fragment
        }
    }
}
