/*
 * Shows a list of Region entries and, when one is tapped, opens the map detail screen for it
 * inside the parent container. The nested Builder creates the fragment and hands it the regions,
 * an id and optionally a Dagger subcomponent. onPreInit then injects the presenter through that
 * subcomponent, or through a lazily built one, before the presenter is requested. A click goes to
 * LocationListPresenter.showRegionMap with the stored id, and the presenter calls back into
 * showMapDetail, which pushes a MapDetailToolbarFragment.
 */
package com.zalviren.carbon.view.home.pages.events.customdetail.locationlist

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.compose.runtime.internal.StabilityInferred
import androidx.recyclerview.widget.RecyclerView

import com.zalviren.carbon.R
import com.zalviren.carbon.dagger.controller.home.events.agenda.AgendaModule
import com.zalviren.carbon.dagger.controller.home.events.agendadetail.AgendaDetailModule
import com.zalviren.carbon.dagger.controller.home.events.agendadetail.AgendaDetailSubComponent
import com.zalviren.carbon.dagger.controller.home.events.customdetail.CustomItemDetailModule
import com.zalviren.carbon.dagger.controller.home.events.customdetail.CustomItemDetailSubComponent
import com.zalviren.carbon.dagger.controller.home.events.customlist.CustomListModule
import com.zalviren.carbon.databinding.FragmentCustomDetailListBinding
import com.zalviren.carbon.model.entity.Map
import com.zalviren.carbon.model.entity.Region
import com.zalviren.carbon.view.home.pages.events.customdetail.locationlist.adapter.LocationListAdapter
import com.zalviren.carbon.view.home.pages.events.landing.EventLandingFragment
import com.zalviren.carbon.view.home.pages.events.map.mapdetail.MapDetailToolbarFragment
import com.drarerex.frame.provider.adapter.BaseRecyclerAdapter
import com.drarerex.frame.provider.helper.Logger
import com.drarerex.frame.provider.helper.ResourceHelper
import com.drarerex.frame.view.fragment.BaseFragment
import com.drarerex.frame.view.fragment.list.BaseListFragment

import javax.inject.Inject

@StabilityInferred(parameters = 0)
class LocationListFragment : BaseListFragment<FragmentCustomDetailListBinding, Region, RecyclerView,
        LocationListAdapter,
        LocationListView,
        LocationListPresenter>(), LocationListView {
    /**
     * Filled by the inject call in onPreInit; createPresenter reads it, so injection has to come
     * first or the lateinit access throws.
     */
    @Inject
    lateinit var presenterLocationList: LocationListPresenter

    /**
     * Set from Builder.withLocationId; it stays 0 when the builder never sets it, and that 0 is
     * then what showRegionMap receives.
     */
    private var eventId = 0L
    /**
     * Holds the very list object passed to withRegions, since the reference is assigned rather
     * than copied, and createAdapter hands that same object to the adapter.
     */
    private var regions: ArrayList<Region> = arrayListOf()

    private var agendaComponent: AgendaDetailSubComponent? = null
    /**
     * Returns the subcomponent assigned by the builder if there is one; otherwise builds it from
     * the event landing component on first use and reuses it afterwards.
     */
    private fun getOrCreateAgendaComponent(): AgendaDetailSubComponent {
        if (agendaComponent == null) {
            agendaComponent = EventLandingFragment.getComponent()
                .agenda(AgendaModule())
                .agendaDetail(AgendaDetailModule())
        }
        return agendaComponent!!
    }

    private var customItemComponent: CustomItemDetailSubComponent? = null
    /**
     * Same lazy pattern as the agenda version, going through the custom list module to the custom
     * item detail subcomponent.
     */
    private fun getOrCreateCustomItemComponent(): CustomItemDetailSubComponent {
        if (customItemComponent == null) {
            customItemComponent = EventLandingFragment.getComponent()
                .customList(CustomListModule())
                .customItemDetail(CustomItemDetailModule())
        }
        return customItemComponent!!
    }

    override fun onPreInit() {
        super.onPreInit()
        // Inject through the component the builder supplied; the custom item component is the fallback
        if (customItemComponent != null) {
            getOrCreateCustomItemComponent().inject(this)
        } else if (agendaComponent != null) {
            getOrCreateAgendaComponent().inject(this)
        } else {
            getOrCreateCustomItemComponent().inject(this)
        }
    }

    override fun inflateBinding(
        inflater: LayoutInflater,
        container: ViewGroup,
        attachToParent: Boolean
    ): FragmentCustomDetailListBinding {
        return FragmentCustomDetailListBinding.inflate(inflater, container, attachToParent)
    }

    override fun getPresenterView(): LocationListView = this
    override fun createPresenter() = presenterLocationList

    /**
     * The click handler reads eventId at click time, so the value current when the user taps is
     * the one sent to the presenter.
     */
    override fun createAdapter(): LocationListAdapter {
        return LocationListAdapter(regions, object : BaseRecyclerAdapter.ItemClickListener<Region> {
            override fun onItemClicked2(region: Region) {
                Logger.debug(tag, "onItemClicked() called with: region = [$region]")
                presenter.showRegionMap(eventId, region)
            }
        })
    }

    override fun createRecycler(): RecyclerView = binding.recyclerView

    /**
     * Keeps the base decoration and only sets the title text from the location_list_title
     * resource.
     */
    override fun decorateView(rootView: View): View {
        val view = super.decorateView(rootView)
        binding.titleText.text = ResourceHelper.getString(R.string.location_list_title)
        return view!!
    }

    /**
     * Called back by the presenter once a map is found. mapId and regionId select what the new
     * screen opens, while map.id and region.id are passed on as pending ids.
     */
    override fun showMapDetail(
        mapId: Long,
        region: Region,
        map: Map,
        regionId: Long,
        timezone: String
    ) {
        addFragmentToParent2(containerViewId, MapDetailToolbarFragment.Builder()
            .withEventLandingComponent(EventLandingFragment.getComponent())
            .withMapId(mapId)
            .withRegionId(regionId)
            .withTimezone(timezone)
            .withPendingMapId(map.id)
            .withPendingRegionId(region.id)
            .build2())
    }

    /**
     * build2 creates the fragment through CoreBuilder and copies the collected values into it
     * before returning. This way they are set before lifecycle calls such as onPreInit read them.
     */
    class Builder : BaseFragment.CoreBuilder<Builder, LocationListFragment>() {
        private var customItemComponent: CustomItemDetailSubComponent? = null
        private var agendaComponent: AgendaDetailSubComponent? = null

        private var regionList: ArrayList<Region> = arrayListOf()
        fun withRegions(regions: ArrayList<Region>): Builder {
            this.regionList = regions
            return this
        }

        /**
         * Becomes the fragment's eventId in build2.
         */
        private var locationId = 0L
        fun withLocationId(id: Long): Builder {
            this.locationId = id
            return this
        }

        fun withCustomItemComponent(component: CustomItemDetailSubComponent): Builder {
            this.customItemComponent = component
            return this
        }

        override fun build2(): LocationListFragment {
            val fragment = super.build2()!!
            fragment.assignCustomItemComponent(customItemComponent)
            fragment.assignRegions(regionList)
            fragment.assignAgendaComponent(agendaComponent)
            fragment.assignEventId(locationId)
            return fragment
        }

        override fun getFragmentClass(): Class<LocationListFragment> = LocationListFragment::class.java
    }

    /**
     * These private setters let the nested Builder write fields that have no public setters; a
     * null component leaves creation to the lazy getters used in onPreInit.
     */
    private fun assignAgendaComponent(agendaComponent: AgendaDetailSubComponent?)  {
        this.agendaComponent = agendaComponent
    }

    private fun assignCustomItemComponent(customItemComponent: CustomItemDetailSubComponent?) {
        this.customItemComponent = customItemComponent
    }

    private fun assignEventId(eventId: Long) {
        this.eventId = eventId
    }

    private fun assignRegions(regions: ArrayList<Region>) {
        this.regions = regions
    }

}
