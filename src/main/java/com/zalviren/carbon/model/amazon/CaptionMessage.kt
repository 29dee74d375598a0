/*
 * Gson-mapped caption payload. The JSON key next_identifier maps to nextIdentifier, which stays
 * null when the key is absent.
 */
package com.zalviren.carbon.model.amazon

import com.google.gson.annotations.SerializedName

data class CaptionMessage(val type: String, val data: String, @SerializedName("next_identifier")val nextIdentifier: Long? = null)
