/*
 * Receives submitted queries and search requests from SearchFragment for the search screen.
 */
package com.zalviren.carbon.view.home.pages.events.search

import com.drarerex.frame.view.fragment.toolbar.BaseToolbarFragmentPresenter

interface SearchFragmentPresenter : BaseToolbarFragmentPresenter<SearchFragmentView> {

    fun onQuerySubmitted(query: String)

    fun onSearchRequested()
}
