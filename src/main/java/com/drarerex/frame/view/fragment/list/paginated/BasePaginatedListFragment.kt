/*
 * Extends the list fragment with the paging hooks that the paginated presenter calls: a guarded
 * scroll to top, a snapshot of the adapter items and an optional endless-scroll listener.
 * Subclasses turn endless scrolling off or supply a total count by overriding the open defaults.
 */
package com.drarerex.frame.view.fragment.list.paginated

import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import com.drarerex.frame.provider.adapter.BaseRecyclerAdapter
import com.drarerex.frame.provider.helper.EndlessScrollListener
import com.drarerex.frame.provider.helper.Logger
import com.drarerex.frame.view.fragment.list.BaseListFragment
import com.drarerex.frame.view.fragment.list.BaseListFragmentPresenter

abstract class BasePaginatedListFragment<
        ViewBindingType : ViewBinding,
        BaseItemType,
        RecyclerViewType : RecyclerView,
        ListAdapterType : BaseRecyclerAdapter<BaseItemType, *>,
        BasePaginatedListViewType : BasePaginatedListFragmentView<BaseItemType>,
        BasePaginatedListPresenterType : BaseListFragmentPresenter<BaseItemType, BasePaginatedListViewType>> :
    BaseListFragment<ViewBindingType, BaseItemType, RecyclerViewType, ListAdapterType, BasePaginatedListViewType, BasePaginatedListPresenterType>(),
    BasePaginatedListFragmentView<BaseItemType> {

    override fun scrollToTop() {
        // Any exception from scrollToTop2 is logged and swallowed, so a failed scroll does not
        // break the page observer that calls it.
        try {
            scrollToTop2()
        } catch (e: Exception) {
            Logger.errorWithThrowable(tag, "scrollTop: ", e)
        }
    }

    override fun setTotalParticipantCount2(totalParticipantCount: Long) {
        // The default only logs the count and shows nothing.
        Logger.debug(
            tag, "setTotalParticipantCount() called with: totalParticipantCount = $totalParticipantCount"
        )
    }

    open fun getTotalParticipantCount(): Long {
        return 0L
    }

    open fun isEndlessScrollEnabled(): Boolean {
        return true
    }

    override fun getItems(): ArrayList<BaseItemType> {
        // Returns a copy, so the presenter can add and sort items off the main thread without
        // touching the adapter's own list.
        return ArrayList(adapter.items)
    }

    override fun createScrollListener(): EndlessScrollListener? {
        // Returning null when disabled leaves the list without the endless scroll listener.
        return if (isEndlessScrollEnabled()) scrollListener else null
    }
}
