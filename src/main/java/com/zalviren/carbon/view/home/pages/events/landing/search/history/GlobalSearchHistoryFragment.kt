/*
 * Shows the stored search history of one event as a list and lets single entries be removed
 * through the presenter. Builder copies an event id and an optional item click listener onto the
 * fragment as it builds it. The overrides give the base list fragment its binding, recycler, state
 * layout, presenter and adapter. Once the view exists, onViewCreated attaches an ItemTouchHelper
 * and starts the load, and the presenter returns the entries through setItems on this view.
 */
package com.zalviren.carbon.view.home.pages.events.landing.search.history

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView

import com.zalviren.carbon.databinding.FragmentSearchHistoryBinding
import com.zalviren.carbon.model.entity.SearchHistory
import com.zalviren.carbon.view.home.pages.events.landing.search.history.adapter.SearchHistoryAdapter
import com.drarerex.frame.provider.adapter.BaseRecyclerAdapter
import com.drarerex.frame.provider.helper.Logger
import com.drarerex.frame.provider.widget.swipe.ItemTouchHelperCallback
import com.drarerex.frame.view.fragment.BaseFragment
import com.drarerex.frame.view.fragment.list.BaseListFragment
import com.drarerex.frame.view.helper.MultiStateFrameLayout

open class GlobalSearchHistoryFragment : BaseListFragment<FragmentSearchHistoryBinding, SearchHistory,
        RecyclerView, SearchHistoryAdapter, GlobalSearchHistoryView, GlobalSearchHistoryPresenter>(), GlobalSearchHistoryView {

    private var itemClickListener: BaseRecyclerAdapter.ItemClickListener<SearchHistory>? = null

    /**
     * Stays -1 unless Builder.eventId was called; that value goes to loadHistories unchanged.
     */
    private var eventId: Long = -1

    override fun createRecycler(): RecyclerView = binding.recyclerView

    override fun createMultiStateLayout(): MultiStateFrameLayout {
        return binding.stateFrame.apply {
            // Sets the no-data state to icon -1 with a one-space text.
            setNoDataIcon(-1)
            setNoDataText(" ")
        }
    }

    override fun inflateBinding(inflater: LayoutInflater, container: ViewGroup, attachToParent: Boolean): FragmentSearchHistoryBinding =
            FragmentSearchHistoryBinding.inflate(inflater, container, attachToParent)

    override fun getPresenterView(): GlobalSearchHistoryView = this

    override fun createPresenter(): GlobalSearchHistoryPresenter = GlobalSearchHistoryPresenterImpl()

    /**
     * itemClickListener is read here, so Builder.build2 has to assign it before the adapter is
     * created, and it may still be null. The second listener deletes the entry through the
     * presenter, which reloads the list once the delete succeeds.
     */
    override fun createAdapter(): SearchHistoryAdapter = SearchHistoryAdapter(itemClickListener, object : BaseRecyclerAdapter.ItemClickListener<SearchHistory> {
        override fun onItemClicked2(item: SearchHistory) {
            Logger.debug(tag, "onItemClicked() item dismiss called with: item = [$item]")
            presenter.deleteHistory(item)
        }
    })

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        (ItemTouchHelper(ItemTouchHelperCallback(adapter, false, true))).attachToRecyclerView(binding.recyclerView)
        presenter.loadHistories(eventId = eventId)
    }

    class Builder : BaseFragment.CoreBuilder<Builder, GlobalSearchHistoryFragment>() {
        private var eventId: Long = -1

        private var itemClickListener: BaseRecyclerAdapter.ItemClickListener<SearchHistory>? = null

        override fun getFragmentClass(): Class<GlobalSearchHistoryFragment> {
            return GlobalSearchHistoryFragment::class.java
        }

        override fun build2(): GlobalSearchHistoryFragment {
            // The !! throws if the base builder returns null; both fields are set before the
            // instance is handed out.
            val fragment = super.build2()!!
            fragment.eventId = eventId
            fragment.itemClickListener = itemClickListener
            return fragment
        }

        fun eventId(eventId: Long): Builder {
            this.eventId = eventId
            return this
        }

        fun itemClickListener(itemClickListener: BaseRecyclerAdapter.ItemClickListener<SearchHistory>): Builder {
            this.itemClickListener = itemClickListener
            return this
        }
    }
}
