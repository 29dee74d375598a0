/*
 * Presenter contract for the banner list that adds a call to load the banners of one event.
 */
package com.zalviren.carbon.view.home.pages.events.banner

import com.zalviren.carbon.model.entity.Banner
import com.drarerex.frame.view.fragment.list.BaseListFragmentPresenter

interface BannerPresenter : BaseListFragmentPresenter<Banner, BannerView> {
    fun loadBanners(eventId: Long)
}
