package com.drarerex.frame.model.entity.jsonapi

/**
 * The meta object of a JSON:API list response, holding its pagination block.
 */
interface MetaJsonApiModel<P : PaginationJsonApiModel> {
    val pagination: P?
}
