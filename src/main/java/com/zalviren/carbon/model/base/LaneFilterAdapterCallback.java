/*
 * Adapter-facing lane filter state: select-all, no-lane and availability flags, the lane list, and
 * a per-item lane check.
 */
package com.zalviren.carbon.model.base;

import com.zalviren.carbon.model.entity.FilterLane;

import java.util.ArrayList;

public interface LaneFilterAdapterCallback<BaseItemType, LaneType extends FilterLane> {

    /**
     * These defaults ignore the setter and report favorites as off, so only an implementer that
     * overrides both gets a working flag.
     */
    default void setFavoriteEnabled(boolean enabled) {}
    default boolean isFavoriteEnabled() {
        return false;
    }

    boolean isSelectAllActive();

    void setSelectAllActive(boolean active);

    boolean isNoLaneActive();

    void setNoLaneActive(boolean active);

    boolean isLaneAvailable();

    void setLaneAvailable(boolean available);

    ArrayList<LaneType> getLaneList();

    void setLaneList(ArrayList<LaneType> lanes);

    boolean checkLaneCondition(BaseItemType item);
}
