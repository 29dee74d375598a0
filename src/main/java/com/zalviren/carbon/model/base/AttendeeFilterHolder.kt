/*
 * Bundles attendee filter entries, groups, and favorite, no-track and total counts; every field
 * defaults to empty or zero, so callers may pass only some values.
 */
package com.zalviren.carbon.model.base

import com.zalviren.carbon.model.entity.Group
import com.zalviren.carbon.model.entity.jsonapi.AttendeeFilterJsonApi

data class AttendeeFilterHolder (
        val attendeeFilterJsonApiList: List<AttendeeFilterJsonApi> = mutableListOf(),
        val groupList: ArrayList<Group> = arrayListOf(),
        val favoriteCount: Int = 0,
        val noTrackItemCount: Int = 0,
        val totalCount: Int = 0)
