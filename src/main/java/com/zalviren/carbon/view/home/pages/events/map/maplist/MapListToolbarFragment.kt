/*
 * Shows a toolbar screen for a list of maps and hosts the list itself as a nested fragment. The
 * Builder copies the component id, event id, timezone and an optional landing component onto the
 * new fragment. onPreInit then injects the presenter through a map subcomponent derived from that
 * landing component. Once the view exists, the presenter is asked for the title and a
 * MapListFragment is added with the same arguments, or the screen closes when an id is missing.
 */
package com.zalviren.carbon.view.home.pages.events.map.maplist

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.zalviren.carbon.R
import com.zalviren.carbon.dagger.controller.home.events.landing.EventLandingSubComponent
import com.zalviren.carbon.dagger.controller.home.events.map.MapModule
import com.zalviren.carbon.dagger.controller.home.events.map.MapSubComponent
import com.zalviren.carbon.databinding.FragmentMapListToolbarBinding
import com.zalviren.carbon.view.home.pages.events.landing.EventLandingFragment
import com.drarerex.frame.model.VariableHolder
import com.drarerex.frame.provider.helper.Logger
import com.drarerex.frame.provider.widget.OnAsyncSetter
import com.drarerex.frame.view.fragment.BaseFragment
import com.drarerex.frame.view.fragment.toolbar.BaseToolbarFragment
import javax.inject.Inject

class MapListToolbarFragment : BaseToolbarFragment<FragmentMapListToolbarBinding, MapListToolbarFragmentView, MapListToolbarPresenter>(), MapListToolbarFragmentView {
    /**
     * createPresenter returns this field, so it holds a value only after the injection in
     * onPreInit; reading it earlier throws UninitializedPropertyAccessException.
     */
    @Inject lateinit var mapsPresenter: MapListToolbarPresenter
    /**
     * Built lazily by getMapComponent and also handed to the child MapListFragment.
     */
    private var mapComponent: MapSubComponent? = null
    private var landingComponent: EventLandingSubComponent? = null
    /**
     * Both ids stay null unless the Builder set them; onViewCreated closes the screen when either
     * is null.
     */
    private var eventId: Long? = null
    private var componentId: Long? = null
    private var timezone: String = ""


    override fun getPresenterView(): MapListToolbarFragment {
        return this
    }

    override fun createPresenter(): MapListToolbarPresenter {
        return mapsPresenter
    }

    override fun inflateBinding(inflater: LayoutInflater, container: ViewGroup, attach: Boolean): FragmentMapListToolbarBinding {
        return FragmentMapListToolbarBinding.inflate(inflater, container, attach)
    }

    override fun onPreInit() {
        super.onPreInit()
        getMapComponent().inject(this)
    }

    override fun collectVariables(): MutableList<VariableHolder> {
        val variableHolders = super.collectVariables()
        // Each holder pairs a field's current value with a setter that casts the value it later
        // receives back to the field's type, so a value of another type throws ClassCastException.
        variableHolders.add(VariableHolder(eventId, object : OnAsyncSetter<Any> { override fun onValue(input: Any) { eventId = input as Long } }))
        variableHolders.add(VariableHolder(componentId, object : OnAsyncSetter<Any> { override fun onValue(input: Any) { componentId = input as Long } }))
        variableHolders.add(VariableHolder(timezone, object : OnAsyncSetter<Any> { override fun onValue(input: Any) { timezone = input as String } }))
        return variableHolders
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Copied into local vals because mutable properties cannot be smart-cast to non-null after
        // a null check.
        val componentId = componentId
        // Example: componentId 5 with eventId null still requests the title for 5, then falls
        // through to the error log and closes the screen.
        if (componentId != null) {
            mapsPresenter.initTitle(componentId)
            val eventId = eventId
            if (eventId != null) {
                // The child gets the same ids, timezone and both components, so it works from this
                // screen's dependency graph.
                addFragment(R.id.S1, MapListFragment.Builder()
                        .setRetainState(true)
                        .setSavedViewState(R.id.V1)
                        .withComponentId(componentId)
                        .withTimezone(timezone)
                        .withEventId(eventId)
                        .withLandingComponent(landingComponent)
                        .withMapComponent(mapComponent)
                        .build2())
                return
            }
        }
        // Required arguments are missing, so the screen is closed
        Logger.error(tag, "onViewCreated: componentId: " + componentId + ", eventId: " + eventId + ", timezone: " + timezone)
        pressActivityBack()
    }

    override fun setTitle(title: String) {
        toolbar.setTitle(title)
    }

    /**
     * Closes the screen after the base class has handled a successful request.
     */
    override fun showRequestSuccess() {
        super.showRequestSuccess()
        pressActivityBack()
    }

    override fun getNavigationIconRes(): Int {
        // Sets the navigation button's accessibility description as a side effect before returning
        // the icon.
        toolbar.setNavigationContentDescription(R.string.c)
        return R.drawable.v
    }

    /**
     * Created once and cached, so later calls reuse the same subcomponent.
     */
    private fun getMapComponent(): MapSubComponent {
        if (mapComponent == null) {
            mapComponent = getLandingComponent().map(MapModule())
        }
        return mapComponent!!
    }

    private fun getLandingComponent(): EventLandingSubComponent {
        // Falls back to the shared landing component when none was passed in
        if (landingComponent == null) {
            landingComponent = EventLandingFragment.getComponent()
        }
        return landingComponent!!
    }

    /**
     * Holds the launch arguments until build2 copies them onto the fragment created by the base
     * builder; if componentId or eventId is left unset, the screen closes itself in onViewCreated.
     */
    class Builder : BaseFragment.CoreBuilder<Builder, MapListToolbarFragment>() {
        private var landingComponent: EventLandingSubComponent? = null
        private var timezone: String = ""
        private var componentId: Long? = null
        private var eventId: Long? = null
        override fun getFragmentClass(): Class<MapListToolbarFragment> {
            return MapListToolbarFragment::class.java
        }

        override fun build2(): MapListToolbarFragment {
            val fragment: MapListToolbarFragment = super.build2()
            fragment.landingComponent = landingComponent
            fragment.componentId = componentId
            fragment.eventId = eventId
            fragment.timezone = timezone
            return fragment
        }

        fun withComponentId(componentId: Long): Builder {
            this.componentId = componentId
            return this
        }

        fun withEventId(eventId: Long): Builder {
            this.eventId = eventId
            return this
        }

        fun withTimezone(timezone: String): Builder {
            this.timezone = timezone
            return this
        }

        fun withLandingComponent(landingComponent: EventLandingSubComponent?): Builder {
            this.landingComponent = landingComponent
            return this
        }

    }
}
