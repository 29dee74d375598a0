/*
 * JSON:API attendee_filter resource carrying a count and the ids of the filtered groups.
 */
package com.zalviren.carbon.model.entity.jsonapi;

import com.squareup.moshi.Json;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import moe.banana.jsonapi2.JsonApi;
import moe.banana.jsonapi2.Resource;

@JsonApi(type = "attendee_filter")
public class AttendeeFilterJsonApi extends Resource {

    private static final long serialVersionUID = 9099638430848001680L;

    private int count;

    @Json(name = "filtered_group_ids")
    private Long[] filteredGroupIdArray;


    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    /**
     * Never returns null: a missing array yields a new, mutable empty ArrayList. Otherwise
     * Arrays.asList returns a fixed-size view of the array, so add or remove throws
     * UnsupportedOperationException and set writes through to the array.
     */
    public List<Long> getFilteredGroupIdList() {
        return filteredGroupIdArray != null ? Arrays.asList(filteredGroupIdArray) : new ArrayList<>();
    }

    public void setFilteredGroupIdArray(Long[] filteredGroupIdArray) {
        this.filteredGroupIdArray = filteredGroupIdArray;
    }

}
