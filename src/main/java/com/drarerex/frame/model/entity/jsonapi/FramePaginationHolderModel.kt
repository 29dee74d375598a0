package com.drarerex.frame.model.entity.jsonapi

/**
 * One page of a paginated JSON:API list: its items with the meta and links of the response they
 * came from. FrameMoshiHelper follows linkJsonApi.next to fetch further pages.
 */
interface FramePaginationHolderModel<
        L : Collection<*>,
        P : PaginationJsonApiModel,
        M : MetaJsonApiModel<P>,
        LK : LinkJsonApiModel> {
    var paginatedData: L
    var metaJsonApi: M?
    var linkJsonApi: LK?
}
