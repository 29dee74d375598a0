/*
 * Callbacks the search presenter drives: an info dialog for intentional errors, and notice that
 * history was cleared.
 */
package com.zalviren.carbon.view.home.pages.events.search

import com.drarerex.frame.view.fragment.toolbar.BaseToolbarFragmentView

interface SearchFragmentView : BaseToolbarFragmentView {
    fun showMessageDialog(
        title: String,
        message: String,
    )

    fun onSearchHistoryCleared()
}
