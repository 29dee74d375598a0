/*
 * Pairs one page of data with its optional meta and link parts. JvmOverloads lets Java callers
 * pass only the data.
 */
package com.zalviren.carbon.model.entity.jsonapi

import com.drarerex.frame.model.entity.jsonapi.FramePaginationHolderModel

class PaginationHolder<L : Collection<*>> @JvmOverloads constructor(
    override var paginatedData: L,
    override var metaJsonApi: MetaJsonApi? = null,
    override var linkJsonApi: LinkJsonApi? = null
) : FramePaginationHolderModel<L, PaginationJsonApi, MetaJsonApi, LinkJsonApi>
