/*
 * Shows a list of sessions inside a multi-state layout, with a title set through its Builder. The
 * fragment plugs its binding's views, its injected presenter and itself as the presenter's view
 * into BaseSessionListFragment. The Builder creates the fragment through the base builder and then
 * copies its own title onto it, which getTitleText returns later. When the adapter is created, the
 * inherited sessions list is sorted in place and passed to SessionAdapter. onViewCreated then
 * shows either the content or the no-data state, depending on whether that list has items.
 */
package com.zalviren.carbon.view.home.pages.events.session

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.zalviren.carbon.databinding.FragmentCustomDetailListBinding
import com.zalviren.carbon.provider.helper.SessionHelper
import com.zalviren.carbon.view.home.pages.events.session.adapter.SessionAdapter
import com.zalviren.carbon.view.home.pages.events.session.base.BaseSessionListFragment
import com.drarerex.frame.provider.utils.ListUtils
import com.drarerex.frame.view.helper.MultiStateFrameLayout
import javax.inject.Inject

/**
 * Shows the list of sessions.
 */
class SessionListFragment :
    BaseSessionListFragment<FragmentCustomDetailListBinding, SessionAdapter, SessionListView, SessionListPresenter>(),
    SessionListView {

    @Inject
    lateinit var presenterSessionList: SessionListPresenter

    /**
     * Stays empty unless the Builder's setTitle was called before build2 copies the title in.
     */
    private var title = ""

    override fun onPreInit() {
        super.onPreInit()

        // Fills presenterSessionList, which createPresenter returns, so this must run before the
        // presenter is requested.
        getCustomItemDetailComponent().inject(this)
    }

    override fun createMultiStateLayout(): MultiStateFrameLayout {
        return binding.contentLayout
    }

    override fun getRecyclerView(): RecyclerView {
        return binding.recyclerView
    }

    override fun getTitleText(): String {
        return title
    }

    override fun inflateBinding(
        inflater: LayoutInflater,
        container: ViewGroup,
        attachToParent: Boolean
    ): FragmentCustomDetailListBinding {
        return FragmentCustomDetailListBinding.inflate(inflater, container, attachToParent)
    }

    override fun getPresenterView(): SessionListView {
        // The fragment implements SessionListView itself, so the presenter reports straight back
        // to this fragment.
        return this
    }

    override fun createPresenter(): SessionListPresenter {
        return presenterSessionList
    }

    override fun createAdapter(): SessionAdapter {
        // The sort changes the same list object that is passed to the adapter, so rows appear in
        // the order SessionHelper gives.
        if (ListUtils.isNotEmpty(sessions)) {
            SessionHelper.sortSessions(sessions)
        }

        return SessionAdapter(openClickListener, joinSessionClickListener, resolveTimezone(), initialLoad, sessions)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Only the sessions list decides the state: a null or empty list shows no data, and any
        // item shows the content.
        if (ListUtils.isNotEmpty(sessions)) {
            showContent()
        } else {
            showNoData()
        }
    }

    class Builder() : BaseSessionListFragment.Builder<SessionListFragment.Builder, SessionListFragment>() {

        private var title = ""
        override fun getFragmentClass(): Class<SessionListFragment> =
                SessionListFragment::class.java

        override fun build2(): SessionListFragment {
            val fragment = super.build2()

            // Builder is nested in the fragment, so it can set the private title field of the
            // fragment it just built.
            fragment.title = title
            return fragment
        }

        /**
         * Sets the title to show.
         */
        fun setTitle(title: String): SessionListFragment.Builder {
            this.title = title
            return this
        }
    }
}
