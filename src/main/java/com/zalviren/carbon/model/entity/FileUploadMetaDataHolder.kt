/*
 * Upload context: place code, product and group types, and optional relation fields.
 */
package com.zalviren.carbon.model.entity

class FileUploadMetaDataHolder(val placeCode:Int,
 val productType:String,
 val productId:Long,
 val relationType:String?,
 val relationId:String?,val groupType:String
)
