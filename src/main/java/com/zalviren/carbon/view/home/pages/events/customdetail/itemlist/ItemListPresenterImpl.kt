/*
 * Keeps the items shown by an ItemListView current and ordered in response to event-bus events. An
 * attendee-list event reloads the shown items from Realm by id. A single-item event is forwarded
 * to the view's updateItem, which may call back into executeOrder. Both the reload and
 * executeOrder clear the list operations before adding their own, wait one second, sort by
 * ascending orderValue and pass the result to view.setItems.
 */
package com.zalviren.carbon.view.home.pages.events.customdetail.itemlist

import com.zalviren.carbon.model.entity.Item
import com.zalviren.carbon.model.event.UpdateAttendeeListEvent
import com.zalviren.carbon.model.event.UpdateListItemEvent
import com.zalviren.carbon.provider.manager.realm.RealmInteractorImpl
import com.google.common.eventbus.Subscribe
import com.drarerex.frame.provider.helper.Logger
import com.drarerex.frame.provider.utils.ListUtils
import com.drarerex.frame.provider.widget.FrameSingleObserver
import com.drarerex.frame.view.fragment.list.BaseListFragmentPresenterImpl

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.core.SingleSource
import io.reactivex.rxjava3.functions.Function
import io.reactivex.rxjava3.schedulers.Schedulers
import io.realm.Realm

import java.util.ArrayList
import java.util.Collections
import java.util.Comparator
import java.util.concurrent.TimeUnit

class ItemListPresenterImpl : BaseListFragmentPresenterImpl<Item, ItemListView>(), ItemListPresenter {
    /**
     * Builds a new comparator for ascending orderValue on each read; for orderValues 5, 2, 9 it
     * yields 2, 5, 9.
     */
    private val comparator: Comparator<Item>
        get() = Comparator { item1: Item, item2: Item -> item1.orderValue.compareTo(item2.orderValue) }

    @Subscribe
    @Synchronized
    protected fun handleUpdate(updateAttendeeListEvent: UpdateAttendeeListEvent) {
        Logger.debug(tag, "handleUpdate() called with: updateAttendeeListEvent = [$updateAttendeeListEvent]")
        // executeOrder clears and adds through the same pair of calls, so a reload and a reorder
        // share one set of list operations.
        clearListOperationsDisposable()
        // Reload the listed items from Realm after a short delay and show them sorted by order value
        addListOperationsDisposable(Completable.timer(1, TimeUnit.SECONDS, Schedulers.computation())
                .andThen(Single.fromCallable {
                    // Runs on the computation thread once the timer ends. It starts from the
                    // view's current items, so an empty view gives an empty list, and an item
                    // whose id is no longer found in Realm drops out.
                    val items = ArrayList(
                            view.getLastItemList())
                    if (ListUtils.isEmpty(items)) {
                        return@fromCallable ArrayList<Item>()
                    }
                    val list = ArrayList<Item>()
                    val ids: MutableList<Long> = ArrayList()
                    for (item in items) {
                        ids.add(item.id)
                    }
                    // A Realm instance is opened for each reload and closed by use, so the results
                    // are taken through copyListFromRealm before it closes.
                    Realm.getDefaultInstance().use { realm ->
                        val realmList = RealmInteractorImpl.copyListFromRealm(realm,
                                RealmInteractorImpl.findAllByIds(realm, Item::class.java, ids))
                        if (ListUtils.isNotEmpty(realmList)) {
                            list.addAll(realmList)
                        }
                    }
                    list
                })
                .flatMap(object : Function<ArrayList<Item>, SingleSource<out ArrayList<Item>>> {
                    override fun apply(resultList: ArrayList<Item>): SingleSource<out ArrayList<Item>> {
                        Collections.sort(resultList, comparator)
                        return Single.just<ArrayList<Item>>(resultList)
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(object : FrameSingleObserver<ArrayList<Item>>() {
                    // Runs on the main thread because of observeOn, and an empty result still
                    // replaces the shown list.
                    override fun onSuccess(items: ArrayList<Item>) {
                        super.onSuccess(items)
                        view.setItems(items)
                    }
                }))
    }

    @Subscribe
    @Synchronized
    protected fun handleUpdateListItemEvent(updateListItemEvent: UpdateListItemEvent) {
        Logger.debug(tag, "handleUpdateListItemEvent() called with: updateListItemEvent = [$updateListItemEvent]")
        // An event with a null object is ignored; otherwise isRemoved tells the view whether to
        // remove or update the item.
        val item = updateListItemEvent.`object`
        if (item != null) {
            view
                    .updateItem(item, updateListItemEvent.isRemoved)
        }
    }

    @Synchronized
    override fun executeOrder() {
        clearListOperationsDisposable()
        // The timer runs on the main thread, so the callable and setItems run there too, and no
        // observeOn is needed.
        addListOperationsDisposable(Completable.timer(1, TimeUnit.SECONDS, AndroidSchedulers.mainThread())
                .andThen(Single.fromCallable {
                    // getLastItemList returns a new list, so sorting it leaves the adapter's list
                    // unchanged until setItems.
                    val list = view.getLastItemList()
                    list.sortWith { item1: Item, item2: Item -> item1.orderValue.compareTo(item2.orderValue) }
                    list
                })
                .subscribeWith(object : FrameSingleObserver<ArrayList<Item>>() {
                    override fun onSuccess(items: ArrayList<Item>) {
                        super.onSuccess(items)
                        view.setItems(items)
                    }
                }))
    }
}
