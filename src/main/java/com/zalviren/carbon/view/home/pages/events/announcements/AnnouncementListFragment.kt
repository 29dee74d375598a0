/*
 * Shows the announcements of one component in a list and opens the one a user taps. The Builder
 * gives the fragment its dependency sub-component, component id and timezone. onPreInit then
 * injects the presenter, URI provider and telemetry from that sub-component. The base list
 * fragment builds the adapter and presenter, and onViewCreated and onRetry ask the presenter to
 * load by component id. Taps go through OpenUrlItemHelper, which yields a detail fragment or a
 * component to open, and a completed open is reported to telemetry.
 */
package com.zalviren.carbon.view.home.pages.events.announcements

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.internal.StabilityInferred
import androidx.recyclerview.widget.RecyclerView
import com.zalviren.carbon.R
import com.zalviren.carbon.dagger.controller.home.events.announcement.AnnouncementListModule
import com.zalviren.carbon.dagger.controller.home.events.landing.EventLandingSubComponent
import com.zalviren.carbon.databinding.FragmentAnnouncementListBinding
import com.zalviren.carbon.model.entity.Announcement
import com.zalviren.carbon.model.entity.Component
import com.zalviren.carbon.model.event.OpenComponentDetailEvent
import com.zalviren.carbon.provider.helper.ActivityNavigationHelper
import com.zalviren.carbon.provider.helper.OpenUrlItemHelper
import com.zalviren.carbon.provider.manager.telemetry.CarbonTelemetryListener
import com.zalviren.carbon.view.home.pages.events.agendadetail.AgendaDetailToolbarFragment
import com.zalviren.carbon.view.home.pages.events.announcements.adapter.AnnouncementListAdapter
import com.zalviren.carbon.view.home.pages.events.customdetail.CustomDetailToolbarFragment
import com.zalviren.carbon.view.home.pages.events.landing.EventLandingFragment
import com.drarerex.frame.provider.adapter.BaseRecyclerAdapter
import com.drarerex.frame.provider.helper.Logger
import com.drarerex.frame.provider.manager.OpenUriProvider
import com.drarerex.frame.provider.widget.OnAsyncSetter
import com.drarerex.frame.provider.widget.WorkerDisposableCompletableObserver
import com.drarerex.frame.view.base.BasePresenterImpl
import com.drarerex.frame.view.fragment.BaseFragment
import com.drarerex.frame.view.fragment.list.BaseListFragment
import com.drarerex.frame.view.helper.MultiStateFrameLayout
import javax.inject.Inject

@StabilityInferred(parameters = 0)
class AnnouncementListFragment :
    BaseListFragment<FragmentAnnouncementListBinding, Announcement, RecyclerView, AnnouncementListAdapter, AnnouncementListView, AnnouncementListPresenter>(),
    AnnouncementListView {
    /**
     * This is lateinit, so reading it before the inject call in onPreInit throws.
     */
    @Inject
    lateinit var presenterAnnouncementList: AnnouncementListPresenter

    @Inject
    lateinit var openUriProvider: OpenUriProvider

    @Inject
    lateinit var telemetry: CarbonTelemetryListener
    /**
     * Set by Builder.build2, or, when that passed null, by getOrCreateComponent on first use.
     */
    private var component: EventLandingSubComponent? = null
    private var componentId: Long = -1
    private var timezone: String = ""

    override fun createMultiStateLayout(): MultiStateFrameLayout {
        return binding.multiStateLayout.apply {
            setNoDataIcon(-1)
            setNoDataText(R.string.no_announcements)
        }
    }

    override fun onPreInit() {
        super.onPreInit()
        // The lateinit fields stay unset until this inject call, so any use of them must come
        // after onPreInit.
        getOrCreateComponent().announcement(AnnouncementListModule())
            .inject(this)
    }

    private fun getOrCreateComponent(): EventLandingSubComponent {
        // The !! follows the null check because component is a mutable property and cannot be
        // smart-cast. The fallback from EventLandingFragment is cached, so later calls get the
        // same sub-component.
        return if (component != null) component!! else EventLandingFragment.getComponent().also {
            component = it
        }
    }

    override fun inflateBinding(
        inflater: LayoutInflater,
        container: ViewGroup,
        attachToParent: Boolean,
    ): FragmentAnnouncementListBinding {
        return FragmentAnnouncementListBinding.inflate(
            inflater,
            container,
            attachToParent,
        )
    }

    override fun createRecycler(): RecyclerView {
        return binding.recyclerView
    }

    override fun getPresenterView(): AnnouncementListView {
        return this
    }

    override fun createPresenter(): AnnouncementListPresenter {
        return presenterAnnouncementList
    }

    override fun createAdapter(): AnnouncementListAdapter {
        // timezone and telemetry are read when the adapter is created, so both must be set by
        // then. A later setTimezone call does not reach an adapter that already exists.
        return AnnouncementListAdapter(object : BaseRecyclerAdapter.ItemClickListener<Announcement> {
            override fun onItemClicked2(item: Announcement) {
                Logger.debug(tag, "onItemClicked() called with: item = [$item]")
                showAnnouncementDetail(item)
            }
        }, timezone, telemetry)
    }

    @Synchronized
    private fun showAnnouncementDetail(announcement: Announcement) {
        // The whole open is held through addDisposable. Each setter handles one result type: a
        // custom detail fragment, an agenda detail fragment, or a component.
        addDisposable(
            OpenUrlItemHelper.openInternalLinkItem(
                baseActivity2, openUriProvider,
                announcement,
                object : OnAsyncSetter<CustomDetailToolbarFragment> {
                    override fun onValue(value: CustomDetailToolbarFragment) {
                        isFragmentAttached(value)
                    }
                },
                object : OnAsyncSetter<AgendaDetailToolbarFragment> {
                    override fun onValue(value: AgendaDetailToolbarFragment) {
                        isFragmentAttached(value)
                    }
                },
                object : OnAsyncSetter<Component> {
                    // For a component, navigation happens by posting an OpenComponentDetailEvent
                    // with its type id and id on the presenter event bus, in a separate
                    // disposable.
                    override fun onValue(component: Component) {
                        super.onValue(component)
                        addDisposable(
                            ActivityNavigationHelper.navigateAndPostEvent(
                                BasePresenterImpl.getEventBus(),
                                OpenComponentDetailEvent(component.typeId, component.id),
                            ).subscribeWith(WorkerDisposableCompletableObserver(this@AnnouncementListFragment, true))
                        )
                    }
                },
            ).subscribeWith(object : WorkerDisposableCompletableObserver(
                this@AnnouncementListFragment,
                true,
            ) {
                // Telemetry records the announcement only after the open completes, so an error
                // path skips it.
                override fun onComplete() {
                    super.onComplete()
                    telemetry.trackAnnouncement(announcement)
                }
            })
        )
    }

    @Synchronized
    private fun isFragmentAttached(value: BaseFragment<*, *, *>): Boolean {
        return addFragmentToParent2(containerViewId, value)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Loads on every view creation, so a recreated view reloads by the same componentId.
        presenter.loadByComponentId(componentId)
    }

    override fun onRetry() {
        super.onRetry()
        presenter.loadByComponentId(componentId)
    }

    private fun setComponentId(componentId: Long) {
        this.componentId = componentId
    }

    private fun setTimezone(timezone: String) {
        this.timezone = timezone
    }

    @StabilityInferred(parameters = 0)
    class Builder : BaseFragment.CoreBuilder<Builder, AnnouncementListFragment>() {
        private var componentId: Long = -1
        private var component: EventLandingSubComponent? = null
        private var timezone: String = ""

        fun setComponentId(componentId: Long): Builder {
            this.componentId = componentId
            return this
        }

        fun setComponent(component: EventLandingSubComponent?): Builder {
            this.component = component
            return this
        }

        fun setTimezone(timezone: String): Builder {
            this.timezone = timezone
            return this
        }

        override fun getFragmentClass(): Class<AnnouncementListFragment> {
            return AnnouncementListFragment::class.java
        }

        /**
         * Retained state is switched on before the base build. The component, id and timezone are
         * then set directly on the instance the base builder returns.
         */
        override fun build2(): AnnouncementListFragment {
            setRetainState(true)
            val fragment = super.build2()!!
            fragment.component = component
            fragment.setComponentId(componentId)
            fragment.setTimezone(timezone)
            return fragment
        }
    }
}
