/*
 * Gson request body naming a provider, with a nullable email and a nullable provider_uid.
 */
package com.zalviren.carbon.model.request

import com.google.gson.annotations.SerializedName

data class ContinueRequest(

    private val email: String?,

    private val provider: String,

    @SerializedName("provider_uid")
    private val providerUid: String?

)
