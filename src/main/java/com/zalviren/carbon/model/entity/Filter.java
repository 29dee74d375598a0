/*
 * Realm-persisted filter choice that ties a lane to a component, with a display name and flags for
 * no-lane, not-selected and favorite state. The two-argument constructor derives the string
 * primary key from the lane and component ids through FilterHelper.makeFilterKey. equals and
 * hashCode compare that key alone.
 */
package com.zalviren.carbon.model.entity;

import com.zalviren.carbon.provider.helper.FilterHelper;
import com.google.gson.annotations.SerializedName;

import io.realm.RealmModel;
import io.realm.annotations.Index;
import io.realm.annotations.PrimaryKey;
import io.realm.annotations.RealmClass;

@RealmClass
public class Filter implements RealmModel, FilterItem {
    /**
     * This key is derived from the lane and component ids, but setLaneId below does not recompute
     * it. Changing the lane of a filter therefore leaves its key built from the old pair.
     */
    @PrimaryKey
    private String id;
    @Index
    @SerializedName("component_id")
    private long componentId;
    @SerializedName("lane_id")
    private long laneId;
    private String name;
    private boolean isNoLane;
    private boolean isNotSelected;
    private boolean isFavorite;

    /**
     * No-arg constructor, which Realm requires. It leaves id null, so id must be set before equals
     * or hashCode are used on the instance.
     */
    public Filter() {
    }

    public Filter(long laneId, long componentId) {
        this.id = FilterHelper.makeFilterKey(laneId, componentId);
        this.laneId = laneId;
        this.componentId = componentId;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public long getComponentId() {
        return componentId;
    }

    @Override
    public long getLaneId() {
        return laneId;
    }

    public void setLaneId(long laneId) {
        this.laneId = laneId;
    }

    @Override
    public String getName() {
        return name;
    }

    @Override
    public void setName(String name) {
        this.name = name;
    }

    @Override
    public boolean isNoLane() {
        return isNoLane;
    }

    @Override
    public void setNoLane(boolean noLane) {
        isNoLane = noLane;
    }

    @Override
    public boolean isNotSelected() {
        return isNotSelected;
    }

    @Override
    public void setNotSelected(boolean notSelected) {
        isNotSelected = notSelected;
    }

    public boolean isFavorite() {
        return isFavorite;
    }

    public void setFavorite(boolean favorite) {
        isFavorite = favorite;
    }

    @Override
    public boolean equals(Object obj) {
        return (obj instanceof Filter) && (((Filter) obj).getId().equals(getId()));
    }

    @Override
    public int hashCode() {
        return getId().hashCode();
    }
}
