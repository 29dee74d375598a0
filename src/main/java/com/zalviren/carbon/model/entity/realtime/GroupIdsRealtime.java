/*
 * Holds the list of group ids for a realtime update, with both Gson and Firebase mapping the
 * group_ids key onto the field.
 */
package com.zalviren.carbon.model.entity.realtime;

import androidx.annotation.Nullable;

import com.google.firebase.database.PropertyName;
import com.google.gson.annotations.SerializedName;
import com.drarerex.frame.provider.utils.ListUtils;

import java.util.ArrayList;
import java.util.List;

public class GroupIdsRealtime extends RealTime {

    @Nullable
    @SerializedName("group_ids")
    @PropertyName("group_ids")
    private List<Long> groupIds;

    /**
     * Never returns null: when ListUtils.isNotEmpty rejects the stored list, a new empty list is
     * returned, so changes to that result do not reach the field.
     */
    public List<Long> getGroupIds() {
        return ListUtils.isNotEmpty(groupIds) ? groupIds : new ArrayList<>();
    }

    public void setGroupIds(@Nullable List<Long> groupIds) {
        this.groupIds = groupIds;
    }
}
