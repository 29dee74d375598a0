/*
 * Rx mapping step that sorts the banner list in place with BannerOrderComparator and wraps that
 * same list in a BannerUpdateHolder with its state flag, ready for BannerStateHandler.
 */
package com.zalviren.carbon.view.home.pages.events.banner

import com.zalviren.carbon.model.entity.Banner
import com.drarerex.frame.provider.utils.ListUtils
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.core.SingleSource
import io.reactivex.rxjava3.functions.Function

object BannerSortTask : Function<ArrayList<Banner>, SingleSource<out BannerUpdateHolder>> {
    override fun apply(banners: ArrayList<Banner>): SingleSource<out BannerUpdateHolder> {
        sortBanners(banners)
        // Banner state: 1 when there are banners, 0 when the list is empty
        return Single.just(BannerUpdateHolder(banners, if (!ListUtils.isEmpty(banners)) 1 else 0))
    }

    private fun sortBanners(banners: ArrayList<Banner>) {
        // sortWith is stable, so banners with equal orderValue keep the order the query returned.
        banners.sortWith(BannerOrderComparator)
    }
}
