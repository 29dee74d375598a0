/*
 * Orders banners ascending by orderValue, so a banner with value 1 comes before one with value 5.
 */
package com.zalviren.carbon.view.home.pages.events.banner

import com.zalviren.carbon.model.entity.Banner

object BannerOrderComparator : Comparator<Banner> {
    override fun compare(o1: Banner, o2: Banner): Int {
        return o1.orderValue.compareTo(o2.orderValue)
    }
}
