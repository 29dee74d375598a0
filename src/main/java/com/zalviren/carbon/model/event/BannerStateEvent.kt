/*
 * Data class carrying one integer banner state, compared by value.
 */
package com.zalviren.carbon.model.event

data class BannerStateEvent(val bannerState: Int)
