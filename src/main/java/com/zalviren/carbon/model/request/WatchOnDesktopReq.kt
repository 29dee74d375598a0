/*
 * Request body sending an email address and a timezone as private, Gson-mapped strings.
 */
package com.zalviren.carbon.model.request

import com.google.gson.annotations.SerializedName

data class WatchOnDesktopReq(
    @SerializedName("email")
    private val email: String,
    @SerializedName("timezone")
    private val timezone: String
)
