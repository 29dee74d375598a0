/*
 * Bundles a converted request body with its declared type and source value for handlers.
 */
package com.drarerex.frame.provider.network.converter.holder

import java.lang.reflect.Type
import okhttp3.RequestBody

data class RequestHolder<R> internal constructor(

    private val type: Type,
    private val requestBody: RequestBody?,
    private val request: R
)
