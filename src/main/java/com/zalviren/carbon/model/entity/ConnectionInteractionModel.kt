/*
 * Read-only view of a connection's direction, friend and pending state, and its Profile.
 */
package com.zalviren.carbon.model.entity

interface ConnectionInteractionModel {

    val isSourceMyself: Boolean

    val isFriend: Boolean

    val isPending: Boolean

    fun getProfile(): Profile
}
