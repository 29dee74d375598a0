/*
 * Bundles a decoded response with its declared type and raw body; only the decoded value and type
 * have getters.
 */
package com.drarerex.frame.provider.network.converter.holder

import java.lang.reflect.Type
import okhttp3.ResponseBody

data class ResponseHolder internal constructor(
    private val type: Type,
    private val responseBody: ResponseBody?,
    private val response: Any
) {

    fun getResponse(): Any {
        return response
    }

    fun getType(): Type {
        return type
    }

}
