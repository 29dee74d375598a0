/*
 * Question body for Gson, with isAnonymous serialized as is_anonymous.
 */
package com.zalviren.carbon.model.request

import com.google.gson.annotations.SerializedName

data class QARequest(
    val body: String,
    @SerializedName("is_anonymous")
    val isAnonymous: Boolean
)
