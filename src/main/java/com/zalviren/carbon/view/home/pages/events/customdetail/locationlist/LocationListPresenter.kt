/*
 * Declares the presenter contract for the region list, adding one action that resolves and opens a
 * tapped region's map.
 */
package com.zalviren.carbon.view.home.pages.events.customdetail.locationlist

import com.zalviren.carbon.model.entity.Region
import com.drarerex.frame.view.fragment.list.BaseListFragmentPresenter

interface LocationListPresenter : BaseListFragmentPresenter<Region, LocationListView> {
    fun showRegionMap(eventId: Long, region: Region)
}
