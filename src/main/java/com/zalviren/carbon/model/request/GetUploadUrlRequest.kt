/*
 * Gson request body asking for an upload URL, describing the file's name, size, place, result
 * type, product and group, plus an optional relation.
 */
package com.zalviren.carbon.model.request

import com.google.gson.annotations.SerializedName

/**
 * Only relationType and relationId may be null, so every other field must be supplied. Because
 * size is an Int, it cannot hold values above Int.MAX_VALUE.
 */
data class GetUploadUrlRequest(

    @SerializedName("file_name")
    private val fileName: String,

    @SerializedName("place_code")
    private val placeCode: Int,

    @SerializedName("result_type")
    private val resultType: String,

    @SerializedName("product_type")
    private val productType: String,

    @SerializedName("product_id")
    private val productId: Long,

    @SerializedName("relation_type")
    private val relationType: String?,

    @SerializedName("relation_id")
    private val relationId: String?,

    @SerializedName("group_type")
    private val groupType: String,

    private val size: Int
)
