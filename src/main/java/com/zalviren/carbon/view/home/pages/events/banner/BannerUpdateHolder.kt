/*
 * Pairs the sorted banner list with the state flag set by BannerSortTask, which both
 * BannerStateHandler and the presenter read.
 */
package com.zalviren.carbon.view.home.pages.events.banner

import androidx.compose.runtime.internal.StabilityInferred
import com.zalviren.carbon.model.entity.Banner

@StabilityInferred(parameters = 0b0000)
data class BannerUpdateHolder(
    val banners: ArrayList<Banner>,
    val bannerState: Int
)
