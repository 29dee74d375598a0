/*
 * Lists an event's social accounts. In onPreInit the landing subcomponent injects the presenter
 * and telemetry. onViewCreated and onRetry ask the presenter to load eventId, and the presenter
 * calls back with showNoDataText and the items. Tapping an account records it in telemetry and
 * opens the URL built for it. createPresenter and the click handler read lateinit fields that are
 * only filled by that injection, so they throw if reached before onPreInit has run.
 */
package com.zalviren.carbon.view.home.pages.events.followus

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.zalviren.carbon.R
import com.zalviren.carbon.dagger.controller.home.events.followus.FollowUsListModule
import com.zalviren.carbon.dagger.controller.home.events.landing.EventLandingSubComponent
import com.zalviren.carbon.databinding.FragmentFollowUsListBinding
import com.zalviren.carbon.model.entity.Component
import com.zalviren.carbon.model.entity.SocialAccount
import com.zalviren.carbon.provider.helper.AccountHelper
import com.zalviren.carbon.provider.manager.telemetry.CarbonTelemetryListener
import com.zalviren.carbon.view.home.pages.events.followus.adapter.FollowUsAdapter
import com.zalviren.carbon.view.home.pages.events.landing.EventLandingFragment
import com.drarerex.frame.provider.adapter.BaseRecyclerAdapter
import com.drarerex.frame.provider.helper.Logger
import com.drarerex.frame.provider.helper.ResourceHelper
import com.drarerex.frame.provider.manager.OpenUriProvider
import com.drarerex.frame.view.fragment.BaseFragment
import com.drarerex.frame.view.fragment.list.BaseListFragment
import com.drarerex.frame.view.helper.MultiStateFrameLayout
import javax.inject.Inject

class FollowUsListFragment :
    BaseListFragment<FragmentFollowUsListBinding, SocialAccount, RecyclerView, FollowUsAdapter, FollowUsListView, FollowUsListPresenter>(),
    FollowUsListView {
    /**
     * Returned by createPresenter; it is the injected instance, not one built here.
     */
    @Inject
    lateinit var presenterFollowUsList: FollowUsListPresenter

    @Inject
    lateinit var telemetry: CarbonTelemetryListener
    private var landingComponent: EventLandingSubComponent? = null
    /**
     * -1 stays in place unless the Builder sets an id, and it is passed to loadForEvent unchanged.
     */
    private var eventId: Long = -1

    /**
     * Uses the builder's component if given, else EventLandingFragment.getComponent(), and
     * caches the result; the !! throws if both are null.
     */
    private val orCreateLandingComponent: EventLandingSubComponent
        get() {
            if (landingComponent == null) {
                landingComponent = EventLandingFragment.getComponent()
            }
            return landingComponent!!
        }

    private fun setEventId(eventId: Long) {
        this.eventId = eventId
    }

    override fun createMultiStateLayout(): MultiStateFrameLayout {
        return binding.stateLayout
    }

    override fun createRecycler(): RecyclerView {
        return binding.recyclerView
    }

    override fun inflateBinding(
        inflater: LayoutInflater, container: ViewGroup,
        attachToParent: Boolean
    ): FragmentFollowUsListBinding {
        return FragmentFollowUsListBinding.inflate(inflater, container, attachToParent)
    }

    override fun getPresenterView(): FollowUsListView {
        return this
    }

    override fun createPresenter(): FollowUsListPresenter {
        return presenterFollowUsList
    }

    /**
     * The click listener captures this fragment, so telemetry and getBaseActivity2 are read at
     * click time rather than when the adapter is built.
     */
    override fun createAdapter(): FollowUsAdapter {
        return FollowUsAdapter(object : BaseRecyclerAdapter.ItemClickListener<SocialAccount> {
            override fun onItemClicked2(item: SocialAccount) {
                Logger.debug(tag, "onItemClicked() called with: item = [$item]")

                // Track event.
                telemetry.trackSocialAccount(item)

                // Open the social account.
                val activity = getBaseActivity2()
                // The URL comes from the account's typeId and detail. openUriString receives it
                // together with the host activity.
                val uri = AccountHelper.getListItemOpenUrl(item.typeId, item.detail, true)
                OpenUriProvider.openUriString(activity, uri)
            }
        })
    }

    /**
     * Calls super first, then injects. This fills presenterFollowUsList and telemetry, and it
     * resolves the landing component through orCreateLandingComponent.
     */
    override fun onPreInit() {
        super.onPreInit()

        // Inject dependencies.
        orCreateLandingComponent
            .followUs(FollowUsListModule()).inject(this)
    }

    /**
     * The presenter calls this while loading, before the accounts arrive, so the empty-state text
     * follow_us_no_data is formatted with the name of the component whose id equals the event id.
     */
    override fun showNoDataText(component: Component) {
        Logger.debug(tag, "setNoDataText() called with: component = [$component]")
        stateLayout.setNoDataIcon(-1)
        stateLayout.setNoDataText(
            ResourceHelper.getFormattedString(
                R.string.follow_us_no_data,
                component.name
            )
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Loads on every view creation, including when the view is rebuilt after returning to this
        // fragment.
        presenter.loadForEvent(eventId)
    }

    override fun onRetry() {
        super.onRetry()
        // A retry reloads with the same eventId and does not re-read it from the Builder.
        presenter.loadForEvent(eventId)
    }

    /**
     * Carries the event id and an optional landing component; when the component is null, lookup
     * falls back to EventLandingFragment.getComponent().
     */
    class Builder : BaseFragment.CoreBuilder<Builder, FollowUsListFragment>() {
        private var landingComponent: EventLandingSubComponent? = null
        private var eventId: Long = -1
        fun setEventId(eventId: Long): Builder {
            this.eventId = eventId
            return this
        }

        fun setLandingComponent(landingComponent: EventLandingSubComponent?): Builder {
            this.landingComponent = landingComponent
            return this
        }

        override fun getFragmentClass(): Class<FollowUsListFragment> {
            return FollowUsListFragment::class.java
        }

        /**
         * Both values are copied onto the instance only, so a recreated fragment has eventId -1
         * and resolves its component through EventLandingFragment.getComponent().
         */
        override fun build2(): FollowUsListFragment {
            val fragment: FollowUsListFragment = super.build2()!!
            fragment.landingComponent = landingComponent
            fragment.setEventId(eventId)
            return fragment
        }
    }
}
