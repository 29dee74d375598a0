/*
 * Adds a parent type integer to a realtime update, mapped from the parent_type key by both Gson
 * and Firebase.
 */
package com.zalviren.carbon.model.entity.realtime;

import com.google.firebase.database.PropertyName;
import com.google.gson.annotations.SerializedName;

public class GroupRelatedRealtime extends RealTime {

    /**
     * A primitive int, so a missing key leaves it at 0.
     */
    @SerializedName("parent_type")
    @PropertyName("parent_type")
    private int parentType;

    public int getParentType() {
        return parentType;
    }

    public void setParentType(int parentType) {
        this.parentType = parentType;
    }
}
