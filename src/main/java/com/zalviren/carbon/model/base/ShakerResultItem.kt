package com.zalviren.carbon.model.base

/**
 * A row of the shake result list: a header or a found user, told apart by the item type.
 */
interface ShakerResultItem {
    val itemType: Int
}
