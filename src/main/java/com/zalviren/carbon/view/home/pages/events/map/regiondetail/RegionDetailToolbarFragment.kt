/*
 * Shows a region's detail screen with the region name as title, then fills it with item lists and
 * a session list once the presenter has loaded the region. The Builder copies the component id,
 * timezone, region and an optional map component onto the fragment. onPreInit injects the
 * presenter through that map component, or through one derived from the shared landing component.
 * onViewCreated starts loadRegion, and the presenter's callbacks showItems and showSessions add
 * child fragments for what it found.
 */
package com.zalviren.carbon.view.home.pages.events.map.regiondetail

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.zalviren.carbon.R
import com.zalviren.carbon.dagger.controller.home.events.customdetail.CustomItemDetailModule
import com.zalviren.carbon.dagger.controller.home.events.customdetail.CustomItemDetailSubComponent
import com.zalviren.carbon.dagger.controller.home.events.customlist.CustomListModule
import com.zalviren.carbon.dagger.controller.home.events.map.MapModule
import com.zalviren.carbon.dagger.controller.home.events.map.MapSubComponent
import com.zalviren.carbon.databinding.FragmentRegionDetailToolbarBinding
import com.zalviren.carbon.model.entity.Component
import com.zalviren.carbon.model.entity.Item
import com.zalviren.carbon.model.entity.Region
import com.zalviren.carbon.model.entity.Session
import com.zalviren.carbon.provider.helper.ListItemHelper
import com.zalviren.carbon.view.home.pages.events.customdetail.itemlist.ItemListFragment
import com.zalviren.carbon.view.home.pages.events.landing.EventLandingFragment
import com.zalviren.carbon.view.home.pages.events.session.SessionListFragment
import com.drarerex.frame.extension.addVariable
import com.drarerex.frame.model.VariableHolder
import com.drarerex.frame.provider.utils.ListUtils
import com.drarerex.frame.view.fragment.BaseFragment
import com.drarerex.frame.view.fragment.toolbar.BaseToolbarFragment
import com.drarerex.frame.view.helper.MultiStateFrameLayout
import javax.inject.Inject

class RegionDetailToolbarFragment : BaseToolbarFragment<FragmentRegionDetailToolbarBinding, RegionDetailToolbarView, RegionDetailToolbarPresenter>(), RegionDetailToolbarView {
    private var mapComponent: MapSubComponent? = null

    /**
     * createPresenter returns this field, so it holds a value only after the injection in
     * onPreInit; reading it earlier throws UninitializedPropertyAccessException.
     */
    @Inject lateinit var presenterMapList: RegionDetailToolbarPresenter
    private var regionName: String = ""
    private var timezone: String = ""
    /**
     * -1 and the empty name are what a missing region or an unset component id leave here, and
     * they reach loadRegion and the title unchanged.
     */
    private var componentId: Long = -1
    private var regionId: Long = -1

    override fun getPresenterView(): RegionDetailToolbarView {
        return this
    }

    override fun createPresenter(): RegionDetailToolbarPresenter {
        return presenterMapList
    }

    override fun createMultiStateLayout(): MultiStateFrameLayout {
        return binding.multiStateLayout
    }

    override fun inflateBinding(inflater: LayoutInflater, container: ViewGroup, attach: Boolean): FragmentRegionDetailToolbarBinding {
        return FragmentRegionDetailToolbarBinding.inflate(inflater, container, attach)
    }

    override fun onPreInit() {
        super.onPreInit()
        getMapComponent().inject(this)
    }

    override fun collectVariables(): MutableList<VariableHolder> {
        val variableHolders = super.collectVariables()
        // Each registration pairs the field's current value with a typed setter that writes a
        // later value back into the field.
        addVariable(variableHolders, timezone) { input: String -> timezone = input }
        addVariable(variableHolders, componentId) { input: Long -> componentId = input }
        addVariable(variableHolders, regionId) { input: Long -> regionId = input }
        addVariable(variableHolders, regionName) { input: String -> regionName = input }
        return variableHolders
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Uses the ids as set by the Builder; a null region means loadRegion receives -1 as the
        // region id.
        presenter.loadRegion(componentId, regionId)
    }

    /**
     * The title comes straight from the Builder's region; a null region gives an empty title.
     */
    override fun getTitle(): String {
        return regionName
    }

    override fun getNavigationIconRes(): Int {
        toolbar.setNavigationContentDescription(R.string.c)
        return R.drawable.v
    }

    /**
     * Adds one ItemListFragment for each non-empty group from
     * ListItemHelper.groupItemsByComponentId, all into container e5. For example, three groups
     * with one empty yield two child fragments. An empty input list adds nothing.
     */
    override fun showItems(itemList: ArrayList<Item>) {
        if (ListUtils.isNotEmpty(itemList)) {
            val itemListFragments = ListItemHelper.groupItemsByComponentId(itemList).values
            for (items in itemListFragments) {
                if (ListUtils.isNotEmpty(items)) {
                    // Each fragment gets a copy of its group, the screen's componentId as session
                    // id and its own newly built item-detail component.
                    val fragment: ItemListFragment = ItemListFragment.Builder()
                            .setRetainState(true)
                            .setKeepInBackStack(false)
                            .setSavedViewState(R.id.T1)
                            .withItemList(ArrayList(items))
                            .withSessionId(componentId)
                            .withTimezone(timezone)
                            .withCustomItemDetailComponent(createItemDetailComponent())
                            .build2()
                    addChildFragment(R.id.e5, fragment)
                }
            }
        }
    }

    /**
     * Adds a single SessionListFragment holding a copy of all sessions, with componentId as its
     * event id; an empty list adds nothing.
     */
    override fun showSessions(sessionList: ArrayList<Session>) {
        if (ListUtils.isNotEmpty(sessionList)) {
            val builder: SessionListFragment.Builder = SessionListFragment.Builder()
                    .setRetainState(true)
                    .setKeepInBackStack(false)
                    .setSavedViewState(R.id.T1)
                    .withTimezone(timezone)
                    .withSessions(ArrayList(sessionList))
                    .withEventId(componentId)
                    .withCustomItemDetailComponent(createItemDetailComponent())
            // The initial-load flag comes from the first session's component and its
            // session-reminder setting. When the first session has no component, withInitialLoad
            // is not called and the builder keeps its own default.
            val session: Session? = sessionList.firstOrNull()
            if (session != null) {
                val component: Component? = session.component
                if (component != null) {
                    val isReminder: Boolean = component.isSessionReminderEnabled

                    builder.withInitialLoad(component.isSessionReminderEnabled)
                }
            }
            addFragment(R.id.U1, builder.build2())
        }
    }

    /**
     * Closes the screen after the base class has handled a successful request.
     */
    override fun showRequestSuccess() {
        super.showRequestSuccess()
        pressActivityBack()
    }

    /**
     * Builds a new subcomponent on every call from the shared landing component, so each child
     * fragment gets its own instance.
     */
    private fun createItemDetailComponent(): CustomItemDetailSubComponent {
        return EventLandingFragment.getComponent()
                .customList(CustomListModule())
                .customItemDetail(CustomItemDetailModule())
    }

    /**
     * Prefers a map component set by the Builder; otherwise it derives one from the shared landing
     * component and caches it.
     */
    private fun getMapComponent(): MapSubComponent {
        if (mapComponent == null) {
            mapComponent = EventLandingFragment.getComponent()
                    .map(MapModule())
        }
        return mapComponent!!
    }

    private fun setComponentId(componentId: Long) {
        this.componentId = componentId
    }

    private fun setTimezone(timezone: String) {
        this.timezone = timezone
    }

    /**
     * Collects the launch arguments and copies them onto the fragment in build2. The region is
     * flattened into its id and name, with -1 and an empty name when no region was given.
     */
    class Builder : BaseFragment.CoreBuilder<Builder, RegionDetailToolbarFragment>() {
        private var mapComponent: MapSubComponent? = null
        private var region: Region? = null
        private var timezone: String = ""
        private var componentId: Long = -1

        override fun getFragmentClass(): Class<RegionDetailToolbarFragment> {
            return RegionDetailToolbarFragment::class.java
        }

        override fun build2(): RegionDetailToolbarFragment {
            val fragment: RegionDetailToolbarFragment = super.build2()
            fragment.mapComponent = mapComponent
            fragment.setTimezone(timezone)
            fragment.setComponentId(componentId)
            fragment.regionId = region?.id ?: -1
            fragment.regionName = region?.name ?: ""
            return fragment
        }

        fun withComponentId(componentId: Long): Builder {
            this.componentId = componentId
            return this
        }

        fun withTimezone(timezone: String): Builder {
            this.timezone = timezone
            return this
        }

        fun withMapComponent(mapComponent: MapSubComponent?): Builder {
            this.mapComponent = mapComponent
            return this
        }

        fun withRegion(region: Region?): Builder {
            this.region = region
            return this
        }
    }
}
