/*
 * Search result list for past events: it turns the past filter on and takes the presenter bound
 * under the search_result_past name. Its builder hands the builder's search subcomponent to the
 * fragment after the shared build step, so injection in onPreInit can use it; if none was given,
 * getSearchComponent creates one.
 */
package com.zalviren.carbon.view.home.pages.events.search.past

import com.zalviren.carbon.view.home.pages.events.search.result.SearchResultListFragment
import com.zalviren.carbon.view.home.pages.events.search.result.SearchResultPresenter
import javax.inject.Inject
import javax.inject.Named

class SearchPastEventListFragment : SearchResultListFragment() {

    @Inject
    @Named("search_result_past")
    lateinit var presenterSearchResult: SearchResultPresenter

    override fun onPreInit() {
        super.onPreInit()
        getSearchComponent().inject(this)
    }

    override fun createPresenter(): SearchResultPresenter {
        return presenterSearchResult
    }

    override fun isPastFilter(): Boolean {
        return true
    }

    class Builder : SearchResultListFragment.ResultBuilder<Builder, SearchPastEventListFragment>() {
        override fun getFragmentClass(): Class<SearchPastEventListFragment> {
            return SearchPastEventListFragment::class.java
        }

        override fun build2(): SearchPastEventListFragment {
            val fragment = super.build2()
            val dagger = getSearchSubComponent()
            fragment.setSubComponent(dagger)
            return fragment
        }
    }
}
