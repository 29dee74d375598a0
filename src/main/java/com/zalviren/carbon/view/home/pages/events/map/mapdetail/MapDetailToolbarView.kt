/*
 * View contract for the map detail toolbar, which receives the selected component first and then
 * its list of maps.
 */
package com.zalviren.carbon.view.home.pages.events.map.mapdetail

import com.zalviren.carbon.model.entity.Component
import com.zalviren.carbon.model.entity.Map
import com.drarerex.frame.view.fragment.toolbar.BaseToolbarFragmentView

import java.util.ArrayList

interface MapDetailToolbarView : BaseToolbarFragmentView {
    fun showComponent(component: Component)
    fun showMaps(maps: ArrayList<Map>)
}
