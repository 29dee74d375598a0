package com.zalviren.carbon.view.home.pages.events.map.maplist

import com.drarerex.frame.view.fragment.toolbar.BaseToolbarFragmentPresenter

/**
 * @see MapListToolbarFragment
 */
interface MapListToolbarPresenter : BaseToolbarFragmentPresenter<MapListToolbarFragmentView> {
    /**
     * Fetch title
     */
    fun initTitle(componentId: Long)
}
