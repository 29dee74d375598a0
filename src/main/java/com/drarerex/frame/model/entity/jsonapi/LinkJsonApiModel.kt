package com.drarerex.frame.model.entity.jsonapi

/**
 * The links object of a JSON:API list response. A null or empty next link means the last page.
 */
interface LinkJsonApiModel {
    val next: String?
}
