/*
 * Provides stateless helpers for item lists. It reshapes mixed header and content lists in place
 * so that headers with no content after them are dropped, and it counts, sorts and groups items by
 * component. It also loads items and their exchange records from Realm, either through a Realm the
 * caller passes in or through a default instance it opens and then closes with use. fetchItemList
 * opens a Realm asynchronously and serves ids whose item and component are both stored. It hands
 * the remaining ids to the event interactor and turns any error into an empty list.
 * openItemWithOutcome routes an item by its outcome string to link handling or to the details
 * callback.
 */
package com.zalviren.carbon.provider.helper

import android.content.Context
import com.zalviren.carbon.model.base.GlobalSearchItem
import com.zalviren.carbon.model.base.ListItem
import com.zalviren.carbon.model.entity.Category
import com.zalviren.carbon.model.entity.Item
import com.zalviren.carbon.model.entity.ItemExchange
import com.zalviren.carbon.provider.manager.realm.RealmInteractorImpl
import com.zalviren.carbon.provider.network.interactor.event.EventInteractor
import com.drarerex.frame.provider.helper.Logger
import com.drarerex.frame.provider.manager.OpenUriProvider
import com.drarerex.frame.provider.utils.ListUtils
import com.drarerex.frame.provider.utils.TextUtilsFrame
import com.drarerex.frame.provider.widget.OnAsyncGetter
import com.drarerex.frame.provider.widget.OnAsyncSetter
import io.reactivex.rxjava3.core.Single
import io.realm.Realm

/**
 * Helper for list item operation
 *
 */
object ListItemHelper {

    /**
     * Group items by header items and other type items
     *
     * @param itemList          item list
     * @param <Type>            list item
     */
    @JvmStatic
    fun <Type : ListItem> groupListItems(itemList: ArrayList<Type>?) {
        // A null list is left untouched; otherwise the result is built in a separate buffer and
        // copied back, so callers see the change in the same list instance.
        if (itemList != null) {
            val groupedList = ArrayList<Type>()
            // Only the latest header waits; a second header replaces the first, which is then
            // never added.
            var headerItem: Type? = null
            val size = itemList.size
            for (i in 0 until size) {
                val item = itemList[i]
                // A pending header (type 1) is only kept when an item of type 2 follows it
                if (headerItem != null && item.listItemType == 2) {
                    groupedList.add(headerItem)
                    headerItem = null
                }
                if (item.listItemType == 1) {
                    headerItem = item
                } else {
                    groupedList.add(item)
                }
            }
            // Example: types [1a, 1b, 2, 1c, 3] give [1b, 2, 3], because 1a is replaced by 1b,
            // type 3 does not flush the waiting 1c, and a header still waiting at the end is
            // dropped.
            itemList.clear()
            itemList.addAll(groupedList)
        }
    }

    /**
     * Group items by header items and other type items
     *
     * @param inputList         item list
     * @param <Type>            list item
     */
    @JvmStatic
    fun <Type : GlobalSearchItem> groupGlobalSearchItems(inputList: ArrayList<Type>) {
        // A searchItemType of -1 marks a header, and any other type flushes the waiting header,
        // unlike groupListItems, which flushes only on type 2; for example [-1a, -1b, 5, -1c]
        // gives [-1b, 5]. An empty list is left as is.
        val groupedList: ArrayList<Type> = ArrayList()
        if (ListUtils.isNotEmpty(inputList)) {
            var headerItem: Type? = null
            val size = inputList.size
            for (i in 0 until size) {
                val item = inputList[i]
                if (headerItem != null && item.searchItemType != -1) {
                    groupedList.add(headerItem)
                    headerItem = null
                }
                if (item.searchItemType == -1) {
                    headerItem = item
                } else {
                    groupedList.add(item)
                }
            }
            inputList.clear()
            inputList.addAll(groupedList)
        }
    }

    @JvmStatic
    fun getItem(id: Long): Item? {
        // The default Realm is open only for this lookup and is closed by use before the result
        // reaches the caller.
        Realm.getDefaultInstance().use { realm -> return findItem(realm, id) }
    }

    @JvmStatic
    fun findItem(realm: Realm, id: Long): Item? {
        return RealmInteractorImpl.copyObjectFromRealm(realm, queryItem(realm, id))
    }

    @JvmStatic
    fun <T : ListItem> countNonHeaderItems(itemList: List<T>?): Int {
        // Every item whose listItemType is not 1 is counted, including types other than 2; for
        // example [1, 2, 2, 3] gives 3, and a null list gives 0.
        var itemCount = 0
        if (itemList != null) {
            for (item in itemList) {
                if (item.listItemType != 1) {
                    itemCount++
                }
            }
        }
        return itemCount
    }

    @JvmStatic
    fun queryItem(realm: Realm, id: Long): Item? {
        return RealmInteractorImpl.findModelById(realm, Item::class.java, id)
    }

    @JvmStatic
    @Synchronized
    fun getItemNote(item: Item?): String? {
        return item?.itemExchange?.note
    }

    @JvmStatic
    fun fetchItem(eventInteractor: EventInteractor, eventId: Long, itemId: Long): Single<Item> {
        // Only the first element is used; an empty list, which includes the empty list
        // fetchItemList returns after any failure, becomes a NullPointerException error.
        return fetchItemList(eventInteractor, eventId, listOf(itemId))
                .flatMap<Item> { itemList ->
                    if (ListUtils.isNotEmpty(itemList)) {
                        Single.just(itemList[0])
                    } else Single.error<Item>(NullPointerException("Couldn't fetch item with eventId: $eventId id: $itemId"))
                }
    }

    @JvmStatic
    fun fetchItemList(eventInteractor: EventInteractor, eventId: Long, itemIds: List<Long>): Single<ArrayList<Item>> {
        return RealmInteractorImpl.openRealmAsync()
                .flatMap { realm ->
                    EventHelper.prepareItemList(itemIds, object : OnAsyncGetter<Item?, Long> {
                        override fun validate(value: Long): Item? {
                        // A stored item counts as known only when its component is also found in
                        // the same Realm; otherwise null is returned and the id is treated as
                        // unknown, so the second getter fetches it with eventId.
                        val item = findItem(realm, value)
                        return if (item != null && item.getComponent(realm) != null) item else null
                        }
                    }, object : OnAsyncGetter<Single<List<Item>>, Set<Long>> {
                        override fun validate(unknownIds: Set<Long>): Single<List<Item>> = eventInteractor.fetchItemsByIds(eventId, unknownIds)
                    })
                }
                .onErrorResumeNext { e ->
                    Logger.errorWithThrowable("ListItemHelper", "getItemList: ", e)
                    Single.just(ArrayList<Item>())
                }
    }

    @JvmStatic
    fun isNavigableItem(item: Item?): Boolean {
        var navigable = false
        if (item != null) {
            val url = item.url
            val outcome = item.getOutcome()
            // An item is navigable when its outcome is "details", or when its outcome is "link"
            // and its url is not empty; for example "link" with an empty url gives false.
            navigable = ((TextUtilsFrame.isNotEmptyString(url) && "link" == outcome)
                    || "details" == outcome)
        }
        return navigable
    }

    @JvmStatic
    fun openItem(context: Context, openUriProvider: OpenUriProvider, item: Item,
                 detailsSetter: OnAsyncSetter<Item>?,
                 errorSetter: OnAsyncSetter<Item>?) {
        openItemWithOutcome(context, openUriProvider, item, detailsSetter, errorSetter)
    }

    @JvmOverloads
    @JvmStatic
    @Synchronized
    fun openItemWithOutcome(context: Context,
                            openUriProvider: OpenUriProvider,
                            item: Item,
                            detailsSetter: OnAsyncSetter<Item>?,
                            errorSetter: OnAsyncSetter<Item>? = null,
                            outcome: String? = item.outcome) {
        if ("link" == outcome) {
            // Open the link item; on failure fall back to opening the url directly
            StreamItemHelper.openStreamItemWithCallbacks(openUriProvider, item, object : OnAsyncSetter<Void> {
                // errorSetter receives the item from this completion callback as well as from the
                // failure callback below.
                override fun onDone() {
                    super.onDone()
                    errorSetter?.onValue(item)
                }
            }, object : OnAsyncSetter<Throwable> {
                override fun onValue(throwable: Throwable) {
                    super.onValue(throwable)
                    errorSetter?.onValue(item)
                    OpenUrlItemHelper.openUrl(context, openUriProvider, item)
                }
            })
        } else if ("details" == outcome && detailsSetter != null) {
            detailsSetter.onValue(item)
        }
    }

    @JvmStatic
    fun sortItemList(itemList: MutableList<Item>) {
        // Sorts ascending by orderValue; sortWith is stable, so items with equal values keep their
        // relative order.
        itemList.sortWith { first, second -> first.orderValue.compareTo(second.orderValue) }
    }

    @JvmStatic
    @Synchronized
    fun sortCategories(categories: MutableList<Category>?) {
        if (categories != null) {
            try {
                // Sorts ascending by id; an exception thrown while sorting is logged and not
                // rethrown.
                categories.sortWith { first, second -> first.id.compareTo(second.id) }
            } catch (e: Exception) {
                Logger.errorWithThrowable("ListItemHelper", "prepareCategoriesWithInternalSort: ", e)
            }
        }
    }

    @JvmStatic
    @Synchronized
    fun prepareItem(stepItem: Item) {
        // A single try covers all four in-place sorts, so an exception in one skips the sorts that
        // follow it; sortCategories takes the same lock again, which is allowed because JVM
        // monitors are reentrant.
        try {
            SessionHelper.sortPropertyGroups(stepItem.getPropertyGroups())
            sortCategories(stepItem.getCategories())
            SessionHelper.sortIds(stepItem.getItemIds())
            SessionHelper.sortIds(stepItem.getSessionIds())
        } catch (e: Exception) {
            Logger.errorWithThrowable("ListItemHelper", "prepareItemWithInternalSort: ", e)
        }
    }

    @JvmStatic
    fun groupItemsByComponentId(itemList: MutableList<Item>): LinkedHashMap<Long, MutableList<Item>?> {
        // Order by component order when both components are known, else by component id
        itemList.sortWith { o1, o2 ->
            val component = o1.component
            val component1 = o2.component
            if (component != null && component1 != null) {
                component.orderValue.compareTo(component1.orderValue)
            } else {
                o1.componentId.compareTo(o2.componentId)
            }
        }
        // LinkedHashMap keeps component ids in order of first appearance in the sorted list; for
        // example, componentIds [7, 3, 7] with no components loaded give {3: [one item], 7: [two
        // items]}. As built here, no map value is null.
        val itemIdList = LinkedHashMap<Long, MutableList<Item>?>()
        for (item in itemList) {
            val componentId = item.componentId
            var componentItems = itemIdList[componentId]
            if (componentItems == null) {
                componentItems = ArrayList()
                itemIdList[componentId] = componentItems
            }
            componentItems.add(item)
        }
        return itemIdList
    }

    @JvmStatic
    fun attachItemExchange(realm: Realm, item: Item?): Item? {
        if (item != null) {
            // Takes the first ItemExchange whose itemId matches the item's id and sets it on the
            // passed item in place; when none is found, the item is returned unchanged, and a null
            // item is returned as null.
            val itemExchange = RealmInteractorImpl.copyObjectFromRealm(realm, realm.where(ItemExchange::class.java)
                    .equalTo("itemId", item.id).findFirst())
            if (itemExchange != null) {
                item.setItemExchange(itemExchange)
            }
        }
        return item
    }


    @JvmStatic
    fun attachItemExchanges(realm: Realm, inputList: List<Item>): List<Item> {
        // Each item is changed in place, and the same list instance is returned.
        for (item in inputList) {
            attachItemExchange(realm, item)
        }
        return inputList
    }


    @JvmStatic
    fun loadItemExchanges(inputList: List<Item>): List<Item> {
        // The default Realm stays open only while the exchanges are attached and is closed by use
        // before the list is returned.
        Realm.getDefaultInstance().use { realm -> return attachItemExchanges(realm, inputList) }

    }
}
