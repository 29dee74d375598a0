/*
 * Request body for a profile edit, whose eight nullable strings map to snake_case JSON keys
 * through Gson annotations.
 */
package com.zalviren.carbon.model.request

import com.google.gson.annotations.SerializedName

/**
 * The fields are private, so no code outside this class can read them back, but Gson still
 * serializes them by reflection. Any field may be left null.
 */
data class UpdateProfileRequest(
        @SerializedName("first_name")
        private val firstName: String?,
        @SerializedName("last_name")
        private val lastName: String?,
        @SerializedName("title")
        private val title: String?,
        @SerializedName("company")
        private val company: String?,
        @SerializedName("bio")
        private val bio: String?,
        @SerializedName("place_address")
        private val placeAddress: String?,
        @SerializedName("place_id")
        private val placeId: String?,
        @SerializedName("picture_url")
        private val pictureUrl: String?
)
