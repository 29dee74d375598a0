/*
 * Sorts filter lanes so that two Tracks, or two Categories, follow their own ordering; any mixed
 * or other pair compares as equal.
 */
package com.zalviren.carbon.view.home.pages.events.session.adapter.tag.adapter

import com.zalviren.carbon.model.entity.Category
import com.zalviren.carbon.model.entity.FilterLane
import com.zalviren.carbon.model.entity.Track

object SwapItemsComparator : Comparator<FilterLane> {
    override fun compare(o1: FilterLane, o2: FilterLane): Int {
        if (o1 is Track && o2 is Track) {
            return o1.compareTo(o2)
        } else if (o1 is Category && o2 is Category) {
            return o1.compareTo(o2)
        }
        // Mixed pairs return 0, so sorting never moves a Track relative to a Category.
        return 0
    }
}
