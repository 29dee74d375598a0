/*
 * Immutable carrier for an intent key and an optional data or error string.
 */
package com.zalviren.carbon.model.entity

data class DeepLinkParamsHolder(val intentKey:String,
 val data:String?,
 val error:String?)
