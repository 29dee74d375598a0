/*
 * Shared contract for filter entries, exposing a lane id, a name, and no-lane and not-selected
 * flags that callers can read and change.
 */
package com.zalviren.carbon.model.entity;

public interface FilterItem {
    long getLaneId();

    void setLaneId(long laneId);

    String getName();

    void setName(String name);

    boolean isNoLane();

    void setNoLane(boolean noLane);

    boolean isNotSelected();

    void setNotSelected(boolean notSelected);
}
