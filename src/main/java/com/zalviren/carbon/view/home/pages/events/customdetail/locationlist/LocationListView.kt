/*
 * Declares what the region list screen must offer beyond a basic list: opening map detail for the
 * map, region and timezone the presenter found.
 */
package com.zalviren.carbon.view.home.pages.events.customdetail.locationlist

import com.zalviren.carbon.model.entity.Map
import com.zalviren.carbon.model.entity.Region
import com.drarerex.frame.view.fragment.list.BaseListFragmentView

interface LocationListView : BaseListFragmentView<Region> {
    fun showMapDetail(
        mapId: Long,
        region: Region,
        map: Map,
        regionId: Long,
        timezone: String
    )
}
