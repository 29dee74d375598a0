package com.zalviren.carbon.model.entity

/**
 * Something that opens a URL; webPlatform "inApp" opens http URLs inside the app.
 */
interface OpenUrlItem {
    val url: String?
    val webPlatform: String?
}
