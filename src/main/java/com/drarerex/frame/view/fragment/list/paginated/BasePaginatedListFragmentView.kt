/*
 * Extends the list view contract with scrolling to top, reading a snapshot of the shown items and
 * receiving a total count.
 */
package com.drarerex.frame.view.fragment.list.paginated

import com.drarerex.frame.view.fragment.list.BaseListFragmentView

interface BasePaginatedListFragmentView<BaseItemType> : BaseListFragmentView<BaseItemType> {
    fun scrollToTop()

    fun getItems(): ArrayList<BaseItemType>

    fun setTotalParticipantCount2(totalParticipantCount: Long)
}
