/*
 * Data class carrying one hasCommunity flag, compared by value.
 */
package com.zalviren.carbon.model.event

data class UpdateCommunityExistenceEvent(val hasCommunity: Boolean)
