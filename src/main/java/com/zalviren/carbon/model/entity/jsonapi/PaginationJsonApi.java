package com.zalviren.carbon.model.entity.jsonapi;

import com.drarerex.frame.model.entity.jsonapi.PaginationJsonApiModel;
import com.squareup.moshi.Json;

/**
 * The pagination block of a list answer's meta.
 */
public class PaginationJsonApi implements PaginationJsonApiModel {

    @Json(name = "total_count")
    private Integer totalCount;

    public Integer getTotalCount() {
        return totalCount;
    }
}
