/*
 * Declares the region screen's presenter contract; the fragment calls loadRegion from
 * onViewCreated with its component and region ids.
 */
package com.zalviren.carbon.view.home.pages.events.map.regiondetail

import com.drarerex.frame.view.fragment.toolbar.BaseToolbarFragmentPresenter

interface RegionDetailToolbarPresenter : BaseToolbarFragmentPresenter<RegionDetailToolbarView> {
    fun loadRegion(componentId: Long, regionId: Long)
}
