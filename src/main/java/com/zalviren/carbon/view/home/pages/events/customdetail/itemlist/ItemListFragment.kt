/*
 * Shows a list of Item objects for one component, opens an item's detail on click, and keeps the
 * list current as update events arrive. A Builder hands the fragment its dagger sub-components,
 * ids, timezone and sorted items. setItemList looks up the first item's Component in Realm, and
 * that Component supplies the title and a flag for the adapter. onPreInit injects the presenter,
 * telemetry and URI provider from the sub-component that was given, or from a new
 * custom-item-detail one. The presenter calls back into updateItem and getLastItemList, and
 * updateItem asks the presenter to reorder after an insert or an in-place update.
 */
package com.zalviren.carbon.view.home.pages.events.customdetail.itemlist

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.zalviren.carbon.R
import com.zalviren.carbon.dagger.controller.home.events.agenda.AgendaModule
import com.zalviren.carbon.dagger.controller.home.events.agendadetail.AgendaDetailModule
import com.zalviren.carbon.dagger.controller.home.events.agendadetail.AgendaDetailSubComponent
import com.zalviren.carbon.dagger.controller.home.events.customdetail.CustomItemDetailModule
import com.zalviren.carbon.dagger.controller.home.events.customdetail.CustomItemDetailSubComponent
import com.zalviren.carbon.dagger.controller.home.events.customlist.CustomListModule
import com.zalviren.carbon.dagger.controller.home.events.customlist.CustomListSubComponent
import com.zalviren.carbon.databinding.FragmentCustomDetailListBinding
import com.zalviren.carbon.model.entity.Component
import com.zalviren.carbon.model.entity.Item
import com.zalviren.carbon.provider.helper.ListItemHelper
import com.zalviren.carbon.provider.manager.realm.RealmInteractorImpl
import com.zalviren.carbon.provider.manager.telemetry.CarbonTelemetryListener
import com.zalviren.carbon.view.home.pages.events.customdetail.CustomDetailToolbarFragment
import com.zalviren.carbon.view.home.pages.events.customdetail.itemlist.adapter.ItemListAdapter
import com.zalviren.carbon.view.home.pages.events.landing.EventLandingFragment
import com.drarerex.frame.provider.adapter.BaseRecyclerAdapter
import com.drarerex.frame.provider.helper.Logger
import com.drarerex.frame.provider.helper.ResourceHelper
import com.drarerex.frame.provider.manager.OpenUriProvider
import com.drarerex.frame.provider.utils.ListUtils
import com.drarerex.frame.provider.widget.OnAsyncSetter
import com.drarerex.frame.view.fragment.BaseFragment
import com.drarerex.frame.view.fragment.list.BaseListFragment

import io.realm.Realm

import java.util.ArrayList

import javax.inject.Inject

class ItemListFragment : BaseListFragment<FragmentCustomDetailListBinding, Item, RecyclerView, ItemListAdapter, ItemListView, ItemListPresenter>(), ItemListView {
    @Inject
    lateinit var telemetry: CarbonTelemetryListener
    /**
     * Both are set by the Builder; onPreInit checks the custom-item-detail one first, then the
     * agenda-detail one, to pick the sub-component that injects this fragment.
     */
    private var customItemDetailSubComponent: CustomItemDetailSubComponent? = null
    private var agendaDetailSubComponent: AgendaDetailSubComponent? = null
    private var sessionId: Long = 0
    private var eventId: Long = 0
    private var groupId: Long = 0
    /**
     * Component of the first listed item. It stays null for an empty list or when no Component has
     * that id, which gives the fallback title and a false adapter flag.
     */
    private var component: Component? = null

    @Inject
    lateinit var presenterItemList: ItemListPresenter

    @Inject
    lateinit var openUriProvider: OpenUriProvider
    private var itemList = ArrayList<Item>()
    /**
     * Passed on unchanged as the title of the detail fragment opened from a click.
     */
    private var timezone = ""
    private fun setTimezone(timezone: String) {
        this.timezone = timezone
    }

    /**
     * Builds a new CustomListSubComponent on every read, unlike the two cached getters below; it
     * is read once for each opened item.
     */
    private val customListComponent: CustomListSubComponent
        get() = EventLandingFragment
                .getComponent()
                .customList(CustomListModule())

    private val agendaDetailComponent: AgendaDetailSubComponent
        get() {
            // Built from EventLandingFragment's component on first read and kept, so later reads
            // return the same instance.
            if (agendaDetailSubComponent == null) agendaDetailSubComponent = EventLandingFragment
                    .getComponent()
                    .agenda(AgendaModule())
                    .agendaDetail(AgendaDetailModule())
            return agendaDetailSubComponent!!
        }

    private val customItemDetailComponent: CustomItemDetailSubComponent
        get() {
            // This getter also supplies the fallback injector in onPreInit when the Builder gave
            // neither sub-component.
            if (customItemDetailSubComponent == null) customItemDetailSubComponent = EventLandingFragment
                    .getComponent()
                    .customList(CustomListModule())
                    .customItemDetail(CustomItemDetailModule())
            return customItemDetailSubComponent!!
        }

    private fun setAgendaDetailComponent(agendaDetailComponent: AgendaDetailSubComponent?) {
        this.agendaDetailSubComponent = agendaDetailComponent
    }

    private fun setCustomItemDetailComponent(customItemDetailComponent: CustomItemDetailSubComponent?) {
        this.customItemDetailSubComponent = customItemDetailComponent
    }

    private fun setSessionId(sessionId: Long) {
        this.sessionId = sessionId
    }

    /**
     * Called from Builder.build2; the same list object later becomes the adapter's backing list in
     * createAdapter.
     */
    private fun setItemList(itemList: ArrayList<Item>) {
        this.itemList = itemList
        if (ListUtils.isNotEmpty(itemList)) {
            // The list title comes from the component of the first item
            val item = this.itemList[0]
            // use closes the default Realm instance when the block ends, so the found Component
            // goes through copyObjectFromRealm while the instance is still open.
            Realm.getDefaultInstance().use { realm ->
                val itemComponent = realm.where(Component::class.java).equalTo("id", item.componentId).findFirst()
                if (itemComponent != null) {
                    component = RealmInteractorImpl.copyObjectFromRealm(realm, itemComponent)
                }
            }
        }
    }

    private fun setGroupId(groupId: Long) {
        this.groupId = groupId
    }

    private fun setEventId(eventId: Long) {
        this.eventId = eventId
    }

    override fun createRecycler(): RecyclerView {
        return binding.recyclerView
    }

    override fun onPreInit() {
        super.onPreInit()
        // Injection sources in priority order: the Builder's custom-item-detail sub-component,
        // then its agenda-detail one. Otherwise the getter builds a new custom-item-detail one and
        // caches it.
        if (customItemDetailSubComponent != null) {
            customItemDetailComponent
                    .inject(this)
        } else if (agendaDetailSubComponent != null) {
            agendaDetailComponent
                    .inject(this)
        } else {
            customItemDetailComponent
                    .inject(this)
        }
    }

    override fun decorateView(rootView: View): View {
        val view = super.decorateView(rootView)
        val titleText = binding.titleText
        // Falls back to string B0 when setItemList found no component.
        titleText.text = component?.name ?: ResourceHelper.getString(R.string.B0)
        return view!!
    }

    override fun inflateBinding(inflater: LayoutInflater, container: ViewGroup,
                                attachToParent: Boolean): FragmentCustomDetailListBinding {
        return FragmentCustomDetailListBinding.inflate(inflater, container, attachToParent)
    }

    override fun getPresenterView(): ItemListView? = this
    override fun createPresenter(): ItemListPresenter? = presenterItemList

    override fun createAdapter(): ItemListAdapter {
        // The last argument is fixed when the adapter is created: it is true only if setItemList
        // found a component.
        return ItemListAdapter(itemList,
                object : BaseRecyclerAdapter.ItemClickListener<Item> {
                    override fun onItemClicked2(item: Item) {
                        Logger.debug(tag, "onItemClicked() called with: item = [$item]")
                        // Telemetry is sent only when an event id or a group id was given. With
                        // both left at 0 the item still opens, but nothing is tracked.
                        if (eventId != 0L
                            || groupId != 0L) {
                            val component = item.component
                            // Items whose component name equals string C0 are tracked with
                            // trackItemWithIds. Every other item, including one with no component,
                            // is tracked with trackItemUpdate.
                            if (component != null && ResourceHelper.getString(R.string.C0) == component.name) {
                                telemetry.trackItemWithIds(eventId, groupId, item)
                            } else {
                                telemetry
                                        .trackItemUpdate(eventId,
                                                groupId,
                                                item)
                            }
                        }
                        val activity = baseActivity2
                        // openItem receives two callbacks. The first adds a
                        // CustomDetailToolbarFragment for the item to the parent, and the second
                        // records an open event. ListItemHelper decides which one runs for a given
                        // item.
                        ListItemHelper.openItem(activity, openUriProvider, item, object : OnAsyncSetter<Item> {
                            override fun onValue(input: Item) {
                                addFragmentToParent2(savedViewState,
                                        CustomDetailToolbarFragment.Builder()
                                                .item(input)
                                                .customListComponent(customListComponent)
                                                .title(timezone)
                                                .eventId(eventId)
                                                .build2())
                            }
                        }, object : OnAsyncSetter<Item> {
                            override fun onValue(input: Item) {
                                telemetry
                                        .trackItemOpen(input)
                            }
                        })
                    }
                }, component != null)
    }

    /**
     * Copies the adapter's items into a new list, so the presenter can sort it without reordering
     * the adapter's own list. On an exception it logs and returns whatever was already copied,
     * which may be nothing.
     */
    override fun getLastItemList(): ArrayList<Item> {
        val items = ArrayList<Item>()
        try {
            val currentItems = adapter.items
            if (currentItems != null) {
                items.addAll(currentItems)
            }
        } catch (e: Exception) {
            Logger.errorWithThrowable(tag, "getLastItemList: ", e)
        }
        return items
    }

    /**
     * Synchronized on the fragment, so concurrent calls from the presenter run one after another.
     */
    @Synchronized
    override fun updateItem(item: Item?, isRemoved: Boolean): Boolean {
        // The extra handling below applies only when the base update returns false for an item
        // that is not being removed.
        val result1 = super.updateItem(item, isRemoved)
        if (!result1 && !isRemoved && item != null) {
            try {
                // An item of this list's component that is not listed yet gets inserted at its order position
                val itemComponent = component
                if (itemComponent != null && itemComponent.id == item.componentId) {
                    // With no adapter, the method falls through and returns the base result,
                    // false.
                    if (adapter != null) {
                        // The position is clamped to the current count. With 3 items, an
                        // orderValue of 1 inserts at index 1 and an orderValue of 7 inserts at
                        // index 3, the end.
                        val columns = adapter.itemCount
                        adapter
                                .addItem(item,
                                        Math.min(item.orderValue, columns))
                        // Whatever the clamped index, executeOrder then replaces the list with one
                        // sorted by orderValue, a second later.
                        presenter.executeOrder()
                        return true
                    }
                }
            } catch (e: Exception) {
                Logger.errorWithThrowable(tag, "updateItem: ", e)
            }
        }
        // After a successful update of an existing item, the list is re-sorted as well; removals
        // skip this step.
        if (result1 && !isRemoved) {
            try {
                presenter.executeOrder()
            } catch (e: Exception) {
                Logger.errorWithThrowable(tag, "updateItem: ", e)
            }
        }
        return result1
    }

    /**
     * Collects the values for the fragment. build2 creates the fragment through CoreBuilder and
     * then pushes each value through the fragment's private setters.
     */
    class Builder : BaseFragment.CoreBuilder<Builder, ItemListFragment>() {
        private var customItemDetailComponent: CustomItemDetailSubComponent? = null
        private var agendaDetailComponent: AgendaDetailSubComponent? = null
        private var sessionId: Long = 0
        private var eventId: Long = 0
        private var groupId: Long = 0
        private var itemList = ArrayList<Item>()
        private var timezone = ""
        override fun getFragmentClass(): Class<ItemListFragment> {
            return ItemListFragment::class.java
        }

        override fun build2(): ItemListFragment {
            val fragment = super.build2()!!
            fragment.setCustomItemDetailComponent(customItemDetailComponent)
            // setItemList also does the Realm lookup of the title component, so it needs a
            // readable default Realm at build time.
            fragment.setItemList(itemList)
            fragment.setAgendaDetailComponent(agendaDetailComponent)
            fragment.setTimezone(timezone)
            fragment.setSessionId(sessionId)
            fragment.setEventId(eventId)
            fragment.setGroupId(groupId)
            return fragment
        }

        fun withCustomItemDetailComponent(customItemDetailSubComponent: CustomItemDetailSubComponent): Builder {
            this.customItemDetailComponent = customItemDetailSubComponent
            return this
        }

        fun withAgendaDetailComponent(agendaDetailSubComponent: AgendaDetailSubComponent): Builder {
            this.agendaDetailComponent = agendaDetailSubComponent
            return this
        }

        fun withSessionId(sessionId: Long): Builder {
            this.sessionId = sessionId
            return this
        }

        fun withItemList(itemList: ArrayList<Item>): Builder {
            // The list goes through ListItemHelper.sortItemList before it is stored. The caller's
            // list object is kept rather than a new one.
            ListItemHelper.sortItemList(itemList)
            this.itemList = itemList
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

        fun withTimezone(timezone: String): Builder {
            this.timezone = timezone
            return this
        }
    }
}
