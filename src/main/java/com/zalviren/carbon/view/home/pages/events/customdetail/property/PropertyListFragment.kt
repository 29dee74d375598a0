/*
 * Shows the properties of one PropertyGroup as a list under the group's name. Tapping a property
 * records it in telemetry and then opens its URL. The nested Builder collects the group, the ids
 * and optional Dagger subcomponents, and build2 copies them onto the fragment's fields. onPreInit
 * then injects the presenter, the telemetry listener and the URI provider, which createPresenter
 * and the click handler read, so those lateinit fields throw if they are used before injection.
 * updateItem keeps each updated item at the index its order value names.
 */
package com.zalviren.carbon.view.home.pages.events.customdetail.property

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.compose.runtime.internal.StabilityInferred
import androidx.recyclerview.widget.RecyclerView

import com.zalviren.carbon.dagger.controller.home.events.agenda.AgendaModule
import com.zalviren.carbon.dagger.controller.home.events.agendadetail.AgendaDetailModule
import com.zalviren.carbon.dagger.controller.home.events.agendadetail.AgendaDetailSubComponent
import com.zalviren.carbon.dagger.controller.home.events.customdetail.CustomItemDetailModule
import com.zalviren.carbon.dagger.controller.home.events.customdetail.CustomItemDetailSubComponent
import com.zalviren.carbon.dagger.controller.home.events.customlist.CustomListModule
import com.zalviren.carbon.databinding.FragmentCustomDetailListBinding
import com.zalviren.carbon.model.entity.Property
import com.zalviren.carbon.model.entity.PropertyGroup
import com.zalviren.carbon.provider.helper.OpenUrlItemHelper
import com.zalviren.carbon.provider.manager.telemetry.CarbonTelemetryListener
import com.zalviren.carbon.view.home.pages.events.customdetail.property.adapter.PropertyListAdapter
import com.zalviren.carbon.view.home.pages.events.landing.EventLandingFragment
import com.drarerex.frame.provider.adapter.BaseRecyclerAdapter
import com.drarerex.frame.provider.helper.Logger
import com.drarerex.frame.provider.manager.OpenUriProvider
import com.drarerex.frame.provider.utils.ListUtils
import com.drarerex.frame.view.fragment.BaseFragment
import com.drarerex.frame.view.fragment.list.BaseListFragment

import javax.inject.Inject

@StabilityInferred(parameters = 0)
class PropertyListFragment constructor() :
    BaseListFragment<FragmentCustomDetailListBinding, Property, RecyclerView, PropertyListAdapter, PropertyListView, PropertyListPresenter>(),
    PropertyListView {
    @Inject
    lateinit var presenterPropertyList: PropertyListPresenter

    @Inject
    lateinit var telemetry: CarbonTelemetryListener

    /**
     * Set only by Builder.build2. It stays null when no component was passed, and
     * obtainCustomItemDetailComponent then fills it in.
     */
    private var customItemDetailComponent: CustomItemDetailSubComponent? = null

    private var propertyGroup: PropertyGroup? = null
    private var agendaDetailComponent: AgendaDetailSubComponent? = null
    /**
     * Both ids default to 0 when the builder gives none, and they are only forwarded to telemetry
     * on clicks.
     */
    private var eventId: Long = 0
    private var groupId: Long = 0


    @Inject
    lateinit var openUriProvider: OpenUriProvider

    // builds the component on first use when the builder did not provide one
    private fun obtainCustomItemDetailComponent(): CustomItemDetailSubComponent {
        // The cached field is read into a local, so the first call builds the chain and stores it,
        // and every later call returns that same instance.
        var component = customItemDetailComponent
        if (component == null) {
            component = EventLandingFragment.getComponent().customList(CustomListModule())
                .customItemDetail(CustomItemDetailModule())
            customItemDetailComponent = component
        }
        return component!!
    }

    // builds the component on first use when the builder did not provide one
    private fun obtainAgendaDetailComponent(): AgendaDetailSubComponent {
        var component = agendaDetailComponent
        if (component == null) {
            component = EventLandingFragment.getComponent().agenda(AgendaModule())
                .agendaDetail(AgendaDetailModule())
            agendaDetailComponent = component
        }
        return component!!
    }

    /**
     * The custom-item component passed to the builder wins, then the agenda one. With neither, a
     * custom-item chain is built from EventLandingFragment.getComponent().
     */
    override fun onPreInit() {
        super.onPreInit()
        // This check runs before any obtain call, so it sees only what build2 copied in. If both
        // components were passed, injection uses the custom-item one.
        if (customItemDetailComponent != null) {
            obtainCustomItemDetailComponent().inject(this)
        } else if (agendaDetailComponent != null) {
            obtainAgendaDetailComponent().inject(this)
        } else {
            obtainCustomItemDetailComponent().inject(this)
        }
    }

    override fun inflateBinding(
        inflater: LayoutInflater, container: ViewGroup,
        attachToRoot: Boolean
    ): FragmentCustomDetailListBinding {
        return FragmentCustomDetailListBinding.inflate(inflater, container, attachToRoot)
    }

    override fun getPresenterView(): PropertyListView = this

    protected override fun createPresenter(): PropertyListPresenter {
        return presenterPropertyList
    }

    protected override fun createAdapter(): PropertyListAdapter {
        // Copies the group's properties into a new list owned by the adapter. A null group or a
        // null property list gives an empty list, and decorateView then leaves the screen.
        val items = ArrayList(propertyGroup?.properties ?: emptyList())
        return PropertyListAdapter(items, object :
            BaseRecyclerAdapter.ItemClickListener<Property> {
            override fun onItemClicked2(property: Property) {
                Logger.debug(
                    tag,
                    "onItemClicked() called with: property = [$property]"
                )
                // Telemetry is recorded before the URL is opened, using the ids from the builder.
                telemetry.trackProperty(eventId, groupId, property)
                OpenUrlItemHelper.openUrl(
                    baseActivity2,
                    openUriProvider,
                    property
                )
            }
        })
    }

    override fun createRecycler(): RecyclerView {
        // Requires the binding to be inflated already, since a null binding throws a
        // NullPointerException here.
        return binding?.recyclerView!!
    }

    override fun decorateView(rootView: View): View {
        val res = super.decorateView(rootView)
        // The group's name becomes the screen title. The decorated root is returned in both
        // branches, even while the screen is being closed.
        if (propertyGroup != null) {
            binding?.titleText!!.setText(propertyGroup!!.name)
        } else {
            // this group is not set
            pressActivityBack()
        }
        return res!!
    }

    /**
     * Synchronized on the fragment, so concurrent updates apply the base update and the move one
     * at a time.
     */
    @Synchronized
    override fun updateItem(item: Property, updateRecycler: Boolean): Boolean {
        val updated = super.updateItem(item, updateRecycler)
        // The reordering is done here only when the base call reported a change and was told not
        // to refresh the recycler.
        if (updated && !updateRecycler) {
            // Any exception while locating or moving the item is logged and swallowed, and the
            // base result is still returned.
            try {
                val adapter = this.adapter
                if (adapter != null) {
                    // Example: if the item sits at index 4 and its order value is 1, onItemMove(4,
                    // 1) runs. If it is already at index 1, or is not found (-1), nothing moves.
                    val pos = item.orderValue
                    val itemPos: Int = ListUtils.indexOfItem(adapter.getItems(), item)
                    if (itemPos != -1 && itemPos != pos) {
                        adapter.onItemMove(itemPos, pos)
                    }
                }
            } catch (e: Exception) {
                Logger.errorWithThrowable(tag, "updateItem: ", e)
            }
        }
        return updated
    }

    @StabilityInferred(parameters = 0)
    class Builder : BaseFragment.CoreBuilder<Builder, PropertyListFragment>() {
        /**
         * These mirror the fragment's fields, and anything not set reaches the fragment as null or
         * 0.
         */
        private var customItemDetailComponent: CustomItemDetailSubComponent? = null
        private var propertyGroup: PropertyGroup? = null
        private var agendaDetailComponent: AgendaDetailSubComponent? = null
        private var eventId: Long = 0
        private var groupId: Long = 0


        protected override fun getFragmentClass(): Class<PropertyListFragment> {
            return PropertyListFragment::class.java
        }

        /**
         * Each with method stores one value and returns this for chaining. The order of calls does
         * not matter, because build2 copies everything at once.
         */
        fun withAgendaDetailComponent(
            agendaDetailComponent: AgendaDetailSubComponent
        ): Builder {
            this.agendaDetailComponent = agendaDetailComponent
            return this
        }

        public override fun build2(): PropertyListFragment {
            // The base builder creates the instance, and all five values are copied onto it before
            // it is returned, so later lifecycle calls see them.
            val fragment = super.build2()!!
            fragment.customItemDetailComponent = customItemDetailComponent
            fragment.propertyGroup = propertyGroup
            fragment.agendaDetailComponent = agendaDetailComponent
            fragment.eventId = eventId
            fragment.groupId = groupId
            return fragment
        }

        fun withCustomItemDetailComponent(
            customItemDetailComponent: CustomItemDetailSubComponent
        ): Builder {
            this.customItemDetailComponent = customItemDetailComponent
            return this
        }

        fun withGroupId(groupId: Long): Builder {
            this.groupId = groupId
            return this
        }

        fun withEventId(eventId: Long): Builder {
            this.eventId = eventId
            return this
        }

        fun withPropertyGroup(propertyGroup: PropertyGroup): Builder {
            this.propertyGroup = propertyGroup
            return this
        }
    }
}
