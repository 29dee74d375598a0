/*
 * Presenter contract for the map detail toolbar, adding one call that loads a component and its
 * maps.
 */
package com.zalviren.carbon.view.home.pages.events.map.mapdetail

import com.drarerex.frame.view.fragment.toolbar.BaseToolbarFragmentPresenter

interface MapDetailToolbarPresenter : BaseToolbarFragmentPresenter<MapDetailToolbarView> {
    fun executeMapComponent(mapId: Long)
}
