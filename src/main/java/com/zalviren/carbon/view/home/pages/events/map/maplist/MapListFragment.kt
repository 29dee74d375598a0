/*
 * Lists the maps of one event component and opens a map detail screen when a map is tapped. The
 * Builder sets the ids, the timezone and any existing dependency-injection components on a new
 * fragment. onPreInit then injects the presenter, creating the components if they are absent.
 * onViewCreated starts loading with componentId, and the same ids and timezone are forwarded to
 * the detail fragment. collectVariables registers those fields with the base fragment so they can
 * be written back later.
 */
package com.zalviren.carbon.view.home.pages.events.map.maplist

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView

import com.zalviren.carbon.R
import com.zalviren.carbon.dagger.controller.home.events.landing.EventLandingSubComponent
import com.zalviren.carbon.dagger.controller.home.events.map.MapModule
import com.zalviren.carbon.dagger.controller.home.events.map.MapSubComponent
import com.zalviren.carbon.databinding.FragmentMapListBinding
import com.zalviren.carbon.model.entity.Map
import com.zalviren.carbon.view.home.pages.events.landing.EventLandingFragment
import com.zalviren.carbon.view.home.pages.events.map.mapdetail.MapDetailToolbarFragment
import com.zalviren.carbon.view.home.pages.events.map.maplist.adapter.MapListAdapter
import com.drarerex.frame.model.VariableHolder
import com.drarerex.frame.provider.adapter.BaseRecyclerAdapter
import com.drarerex.frame.provider.helper.Logger
import com.drarerex.frame.provider.widget.OnAsyncSetter
import com.drarerex.frame.view.fragment.BaseFragment
import com.drarerex.frame.view.fragment.list.BaseListFragment
import com.drarerex.frame.view.helper.MultiStateFrameLayout

import javax.inject.Inject

class MapListFragment : BaseListFragment<FragmentMapListBinding, Map, RecyclerView, MapListAdapter, MapListView, MapListPresenter>(), MapListView {

    /**
     * Passed to the detail screen as its region id. It is never used for loading.
     */
    private var eventId: Long? = null
    /**
     * Key for loading maps and passed to the detail screen as its map id. When null, the screen
     * closes.
     */
    private var componentId: Long? = null
    private var landingComponent: EventLandingSubComponent? = null
    private var mapComponent: MapSubComponent? = null
    private var timezone: String = ""

    /**
     * Filled by mapComponent_Lazy.inject in onPreInit. createPresenter reads it, so injection must
     * come first or the lateinit access throws.
     */
    @Inject
    lateinit var mapListPresenter: MapListPresenter

    override fun getPresenterView(): MapListFragment {
        return this
    }

    override fun onPreInit() {
        super.onPreInit()
        // init dagger
        mapComponent_Lazy.inject(this)
    }

    override fun inflateBinding(
        inflater: LayoutInflater,
        container: ViewGroup,
        attachToParent: Boolean
    ): FragmentMapListBinding {
        return FragmentMapListBinding.inflate(inflater, container, attachToParent)
    }

    override fun createMultiStateLayout(): MultiStateFrameLayout = binding.multiStateLayout.apply {
            setNoDataText(R.string.no_maps)
            setNoDataIcon(-1)
        }

    override fun createRecycler(): RecyclerView = binding.recyclerView

    override fun createPresenter(): MapListPresenter = mapListPresenter

    /**
     * Returns the landing component given by the builder, or takes one from EventLandingFragment
     * and caches it in the field.
     */
    private val landingComponent_Lazy: EventLandingSubComponent
        get() = landingComponent ?: run {
            EventLandingFragment.getComponent().apply { landingComponent = this }
        }

    /**
     * Returns the builder's map component, or builds one from the landing component with a new
     * MapModule and caches it. Only the first access creates it.
     */
    private val mapComponent_Lazy: MapSubComponent
        get() = mapComponent ?: run {
            landingComponent_Lazy.map(MapModule()).apply { mapComponent = this }
        }

    override fun createAdapter(): MapListAdapter {
        val listener = object : BaseRecyclerAdapter.ItemClickListener<Map> {
            override fun onItemClicked2(map: Map) {
                Logger.debug(tag, "onItemClicked() called with: map = [$map]")
                openMapDetail(map)
            }
        }
        return MapListAdapter(listener)
    }

    /**
     * The detail fragment gets eventId as region id, componentId as map id and the tapped map's id
     * as the pending map id. It is added to the parent container and kept out of the back stack.
     */
    private fun openMapDetail(map: Map) {
        Logger.debug(tag, "openMapDetail() called with: map = [$map]")
        if (eventId != null && componentId != null) {
            addFragmentToParent2(
                containerViewId,
                MapDetailToolbarFragment.Builder()
                    .withEventLandingComponent(landingComponent)
                    .withMapComponent(mapComponent)
                    .withRegionId(eventId!!)
                    .withMapId(componentId!!)
                    .withPendingMapId(map.id)
                    .withTimezone(timezone)
                    .setKeepInBackStack(false)
                    .build2()
            )
        } else {
            // Without either id the detail screen cannot be built, so the error is logged and the
            // activity goes back.
            Logger.error(tag, "openMapDetail: eventId: $eventId, componentId: $componentId")
            pressActivityBack()
        }
    }

    /**
     * Each holder pairs a field's current value with a setter that writes a value back into that
     * field. The casts expect Long for both ids and String for the timezone, and any other type
     * throws ClassCastException.
     */
    override fun collectVariables(): List<VariableHolder> {
        val list = super.collectVariables()
        list.add(VariableHolder(eventId, object : OnAsyncSetter<Any> {
            override fun onValue(input: Any) {
                eventId = input as Long
            }
        }))
        list.add(VariableHolder(componentId, object : OnAsyncSetter<Any> {
            override fun onValue(input: Any) {
                componentId = input as Long
            }
        }))
        list.add(VariableHolder(timezone, object : OnAsyncSetter<Any> {
            override fun onValue(input: Any) {
                timezone = input as String
            }
        }))
        return list
    }

    /**
     * Loading waits until the view exists, so the presenter can push items into the list. A null
     * componentId skips loading and leaves the screen.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        componentId?.let {
            mapListPresenter.loadMaps(it)
        } ?: run {
            Logger.error(tag, "onViewCreated: componentId is null")
            pressActivityBack()
        }
    }

    /**
     * Collects the ids, timezone and components, then copies them onto the fragment made by the
     * base builder. Ids left unset stay null, and the fragment closes itself once its view is
     * created.
     */
    class Builder : BaseFragment.CoreBuilder<Builder, MapListFragment>() {

        private var landingComponent: EventLandingSubComponent? = null
        private var mapComponent: MapSubComponent? = null
        private var eventId: Long? = null
        private var componentId: Long? = null
        private var timezone: String = ""

        fun withEventId(eventId: Long): Builder {
            this.eventId = eventId
            return this
        }

        fun withComponentId(componentId: Long): Builder {
            this.componentId = componentId
            return this
        }

        fun withLandingComponent(landingComponent: EventLandingSubComponent?): Builder {
            this.landingComponent = landingComponent
            return this
        }

        fun withMapComponent(mapComponent: MapSubComponent?): Builder {
            this.mapComponent = mapComponent
            return this
        }

        fun withTimezone(timezone: String): Builder {
            this.timezone = timezone
            return this
        }

        override fun getFragmentClass(): Class<MapListFragment> {
            return MapListFragment::class.java
        }

        /**
         * The base build2 creates the instance first. These fields are set after it, so they
         * overwrite any defaults.
         */
        override fun build2(): MapListFragment {
            val fragment = super.build2()
            // set component
            fragment.landingComponent = landingComponent
            // set component
            fragment.mapComponent = mapComponent
            // set ids
            fragment.componentId = componentId
            fragment.eventId = eventId
            // set timezone
            fragment.timezone = timezone
            // return instance
            return fragment
        }
    }
}
