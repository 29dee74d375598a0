package com.drarerex.frame.model.entity.jsonapi

/**
 * The pagination block of a JSON:API meta object.
 */
interface PaginationJsonApiModel {
    val totalCount: Int?
}
