/*
 * Base for lobby fragments that list Item rows and open a detail screen for a clicked item. The
 * Builder copies an event id and timezone onto the built fragment, and collectVariables registers
 * both so they can be restored. createAdapter gives LobbyItemAdapter the shared click listener. A
 * click is logged and tracked with a lobby referrer, then ListItemHelper.openItem is called with
 * callbacks that either push CustomDetailToolbarFragment or record the item open.
 */
package com.zalviren.carbon.view.home.pages.events.lobby.module.itemlist.base

import androidx.viewbinding.ViewBinding
import com.zalviren.carbon.model.entity.Item
import com.zalviren.carbon.provider.helper.ListItemHelper
import com.zalviren.carbon.provider.manager.telemetry.CarbonTelemetryListener
import com.zalviren.carbon.provider.manager.telemetry.TelemetryEventReferrer
import com.zalviren.carbon.view.home.pages.events.customdetail.CustomDetailToolbarFragment
import com.zalviren.carbon.view.home.pages.events.lobby.module.base.childlist.BaseLobbyChildListAdapter
import com.zalviren.carbon.view.home.pages.events.lobby.module.base.childlist.BaseLobbyChildListFragment
import com.zalviren.carbon.view.home.pages.events.lobby.module.itemlist.adapter.LobbyItemAdapter
import com.drarerex.frame.extension.addVariable
import com.drarerex.frame.model.VariableHolder
import com.drarerex.frame.provider.adapter.BaseRecyclerAdapter
import com.drarerex.frame.provider.helper.Logger
import com.drarerex.frame.provider.manager.OpenUriProvider
import com.drarerex.frame.provider.widget.OnAsyncSetter
import javax.inject.Inject

abstract class BaseLobbyItemListFragment<ViewBindingType : ViewBinding> : BaseLobbyChildListFragment<ViewBindingType, Item, BaseLobbyItemListView>(), BaseLobbyItemListView {

    @Inject
    lateinit var openUriProvider : OpenUriProvider

    @Inject
    lateinit var telemetry : CarbonTelemetryListener

    /**
     * Set by Builder.build2 and restored through collectVariables; while it is null, item detail
     * cannot be opened.
     */
    var eventId: Long? = null
    /**
     * Passed to the detail fragment as its title; it stays empty unless the Builder sets it.
     */
    var timezone: String = ""

    /**
     * A single listener object, passed to each LobbyItemAdapter that createAdapter builds; its
     * private helpers read the fragment's eventId and timezone.
     */
    protected val itemClickListener: BaseRecyclerAdapter.ItemClickListener<Item> = object : BaseRecyclerAdapter.ItemClickListener<Item> {
        override fun onItemClicked2(item: Item) {
            Logger.debug(tag, "onItemClicked() called with: item = [$item]")
            // The referrer pairs this lobby's id with the fixed source "LOBBY" before the item is
            // opened.
            telemetry.trackItemReferrer(item, TelemetryEventReferrer(lobbyId, "LOBBY"))
            // openItem receives two callbacks: the first opens the detail screen and the second
            // records the item as opened in telemetry.
            ListItemHelper.openItem(
                    baseActivity2,
                    openUriProvider,
                    item,
                    object : OnAsyncSetter<Item> { override fun onValue(it: Item) {
                        // handle item detail
                        openItemDetail(it as Item)
                    } },
                    object : OnAsyncSetter<Item> { override fun onValue(it: Item) {
                        // handle item selected
                        recordItemSelected(it as Item)
                    } })
        }

        private fun openItemDetail(input: Item) {
            // eventId is a mutable property, so Kotlin cannot smart-cast it after this check,
            // which is why the !! is used below.
            if (eventId != null) {
                addFragmentToParent2(savedViewState, CustomDetailToolbarFragment.Builder()
                        .item(input)
                        .title(timezone)
                        .eventId(eventId!!.toLong())
                        .setSavedViewState(savedViewState)
                        .build2())
            } else {
                Logger.error(tag, "onObjectResult(): can't open item detail with null eventId")
            }
        }

        private fun recordItemSelected(input: Item) {
            telemetry.trackItemOpen(input)
        }
    }

    abstract class Builder<ViewBindingType : ViewBinding, ItemListViewType : BaseLobbyItemListFragment<ViewBindingType>>
        : BaseLobbyChildListFragment.Builder<ViewBindingType, Item, BaseLobbyItemListView, ItemListViewType>() {

        private var eventId: Long? = null;
        private var timezone: String = "";

        /**
         * The superclass creates and configures the fragment first, and then this builder's event
         * id and timezone are copied onto it; the final cast is unchecked.
         */
        public override fun build2(): ItemListViewType {
            val listFragment: BaseLobbyItemListFragment<ViewBindingType> = super.build2()
            listFragment.timezone = timezone
            listFragment.eventId = eventId
            return listFragment as ItemListViewType
        }

        /**
         * Call the setters before build2, because values set afterwards do not reach a fragment
         * that is already built.
         */
        fun setEventId(eventId: Long?): Builder<ViewBindingType, ItemListViewType> {
            this.eventId = eventId
            return this
        }

        fun setTimezone(timezone: String): Builder<ViewBindingType, ItemListViewType> {
            this.timezone = timezone
            return this
        }
    }

    override fun isEndlessScrollEnabled(): Boolean {
        return false
    }

    override fun collectVariables(): MutableList<VariableHolder> {
        // Extends the parent's list with eventId and timezone, each paired with a lambda that
        // writes a restored value back into its field.
        val variableHolders = super.collectVariables()
        variableHolders.addVariable(eventId) {
            eventId = it
        }
        variableHolders.addVariable(timezone) {
            timezone = it
        }
        return variableHolders
    }

    override fun createAdapter(): BaseLobbyChildListAdapter<Item> {
        return LobbyItemAdapter(itemClickListener)
    }
}
