/*
 * Presenter contract for the map list, adding a call that loads maps for a component id.
 */
package com.zalviren.carbon.view.home.pages.events.map.maplist

import com.zalviren.carbon.model.entity.Map
import com.drarerex.frame.view.fragment.list.BaseListFragmentPresenter

interface MapListPresenter : BaseListFragmentPresenter<Map, MapListView> {
    // load maps
    fun loadMaps(componentId: Long)
}
