/*
 * Lists community events on top of the shared EventListFragment setup, supplying the view binding,
 * recycler view, multi-state container, adapter and an injected presenter. createPresenter reads
 * the lateinit presenter field, so the injection in onPreInit has to run before the base class
 * asks for the presenter; reading the field earlier throws. When the presenter reports no data or
 * an empty error, the screen closes itself.
 */
package com.zalviren.carbon.view.home.pages.events.list.community

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.zalviren.carbon.databinding.FragmentCommunityListBinding
import com.zalviren.carbon.view.home.pages.events.list.EventListFragment
import com.zalviren.carbon.view.home.pages.events.list.adapter.EventListAdapter
import com.drarerex.frame.view.helper.MultiStateFrameLayout
import javax.inject.Inject

class CommunityListFragment : EventListFragment<FragmentCommunityListBinding, EventListAdapter, CommunityListView, CommunityListPresenter>(), CommunityListView {
    override fun getRecyclerView(): RecyclerView =
        binding.recyclerView

    @Inject
    lateinit var presenterCommunityList: CommunityListPresenter

    override fun onPreInit() {
        super.onPreInit()
        eventsComponent.inject(this)
    }

    override fun inflateBinding(inflater: LayoutInflater, container: ViewGroup, attachToRoot: Boolean): FragmentCommunityListBinding {
        return FragmentCommunityListBinding.inflate(inflater, container, attachToRoot)
    }

    override fun createMultiStateLayout(): MultiStateFrameLayout {
        return binding.containerLayout
    }

    override fun getPresenterView(): CommunityListFragment {
        return this
    }

    override fun createPresenter(): CommunityListPresenter {
        return presenterCommunityList
    }

    override fun createAdapter(): EventListAdapter {
        return EventListAdapter(itemClickListener)
    }

    /**
     * Both the no-data case and the empty-error case call finishScreen instead of showing an empty
     * message.
     */
    override fun showNoData() {
        finishScreen()
    }

    override fun showEmptyError() {
        finishScreen()
    }

    /**
     * Supplies the concrete class to the generic EventListBuilder so that it creates a
     * CommunityListFragment.
     */
    class Builder : EventListFragment.EventListBuilder<Builder, CommunityListFragment>() {
        override fun getFragmentClass(): Class<CommunityListFragment> {
            return CommunityListFragment::class.java
        }
    }
}
