package com.zalviren.carbon.view.home.pages.events.banner

import com.zalviren.carbon.model.entity.Banner
import com.zalviren.carbon.view.home.pages.events.landing.EventLandingFragment
import com.drarerex.frame.view.fragment.list.BaseListFragmentView

/**
 * List view contract whose items are the event's banners. It also hears when the landing page
 * becomes visible, through EventLandingFragment.pagerCompositeListener.
 */
interface BannerView : BaseListFragmentView<Banner>, EventLandingFragment.PageVisibilityListener
