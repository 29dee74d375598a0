/*
 * Declares the toolbar view contract, adding only a way to set the title.
 */
package com.zalviren.carbon.view.home.pages.events.map.maplist

import com.drarerex.frame.view.fragment.toolbar.BaseToolbarFragmentView

/**
 * @see MapListToolbarFragment
 */
interface MapListToolbarFragmentView : BaseToolbarFragmentView {
    fun setTitle(title: String)
}
