/*
 * Loads the items of one lobby block and hands them to the view. showBlock opens a Realm
 * asynchronously and resolves the block's component and that component's event. It then asks the
 * event interactor for the block contents, reads the block contents back by block id, collects
 * their item ids, loads those items and sorts them by id order. A non-empty list goes to the view,
 * while an empty list or a failure switches it to its content state.
 */
package com.zalviren.carbon.view.home.pages.events.lobby.module.itemlist.base

import com.zalviren.carbon.model.entity.Component
import com.zalviren.carbon.model.entity.Event
import com.zalviren.carbon.model.entity.Item
import com.zalviren.carbon.model.entity.LobbyBlock
import com.zalviren.carbon.model.entity.LobbyBlockContent
import com.zalviren.carbon.provider.helper.ComponentHelper
import com.zalviren.carbon.provider.helper.EventHelper
import com.zalviren.carbon.provider.helper.LobbyHelper
import com.zalviren.carbon.provider.manager.realm.RealmInteractorImpl
import com.zalviren.carbon.provider.network.interactor.event.EventInteractor
import com.zalviren.carbon.view.home.pages.events.lobby.module.base.childlist.BaseLobbyChildListPresenterImpl
import com.drarerex.frame.provider.utils.ListUtils
import com.drarerex.frame.provider.utils.exception.OnPurposeException
import com.drarerex.frame.provider.widget.WorkerDisposableSingleObserver
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.core.SingleEmitter
import io.realm.Realm

abstract class BaseLobbyItemListPresenterImpl(
    private val eventInteractor: EventInteractor
) : BaseLobbyChildListPresenterImpl<Item, BaseLobbyItemListView>(eventInteractor) {

    override fun getEventInteractor(): EventInteractor = eventInteractor

    /**
     * Wrapping the interactor call in Single.create defers the request until subscription. The
     * first flatMap runs the returned Single, but its result is discarded: the contents used
     * afterwards come from LobbyHelper by block id.
     */
    private fun fetchLobbyItemList(realm: Realm, eventId: Long, componentId: Long, block: LobbyBlock) =
        Single.create<Single<List<LobbyBlockContent>>> { emitter -> emitItemIds(eventId, componentId, block, emitter) }
            .flatMap { fetchContents -> fetchContents }
            .flatMap { LobbyHelper.observeBlockContents(realm, block.id) }
            .flatMap { blockContents ->
                val idList = mutableListOf<Long>().apply {
                    blockContents.forEach {
                        // Contents with a null itemId are skipped, so the id list can be shorter
                        // than the contents list.
                        it.itemId?.let { id -> add(id) }
                    }
                }

                Single.just(idList)
            }
            .flatMap { itemIds ->
                prepareItemsFromIdList(realm, eventId, itemIds)
            }

    private fun emitItemIds(eventId: Long, componentId: Long, block: LobbyBlock, emitter: SingleEmitter<Single<List<LobbyBlockContent>>>) {
        emitter.onSuccess(getEventInteractor().getLobbyBlockContents(
            eventId, componentId,
            block.id, block.type
        ))
    }

    private fun getLobbyItemList(realm: Realm, block: LobbyBlock) =
        ComponentHelper.fetchComponent(block.componentId)
            .flatMap { component ->
                val event = EventHelper.getEventFromRealm(realm, component.eventId)

                // A component whose event is not in Realm fails the chain with a RuntimeException,
                // which reaches the generic error handling in onError.
                if (event != null) {
                    Single.just(event to component)
                } else {
                    Single.error<Pair<Event, Component>>(
                        RuntimeException("Couldn't get event of lobby component with" +
                                " eventId: ${component.eventId}")
                    )
                }
            }
            .flatMap { (event, component) ->
                fetchLobbyItemList(realm, event.id, component.id, block)
            }

    /**
     * The loaded items carry no guaranteed order, so they are re-sorted against itemIds below.
     */
    private fun prepareItemsFromIdList(realm: Realm, eventId: Long, itemIds: List<Long>) =
        getEventInteractor().loadRealmObjects(realm, Item::class.java, eventId, arrayOf<Int>(14, 6, 8), itemIds)
            .flatMap {
                Single.just(arrayListOf<Item>().apply {
                    if (ListUtils.isNotEmpty(it)) {
                        addAll(it)
                        // keep the items in the order of the given id list
                        sortBy { item ->
                            itemIds.indexOf(item.id)
                        }
                    }
                })
            }

    override fun showBlock(block: LobbyBlock) {
        addDisposable(RealmInteractorImpl.openRealmAsync()
            .flatMap { realm ->
                getLobbyItemList(realm, block)
            }
            .flatMap {
                // An empty list is turned into an OnPurposeException so that onError can tell it
                // apart from real failures.
                if (ListUtils.isNotEmpty(it)) {
                    Single.just(it)
                } else {
                    Single.error<ArrayList<Item>>(OnPurposeException("Couldn't find any items to show."))
                }
            }
            .subscribeWith(object : WorkerDisposableSingleObserver<ArrayList<Item>>(view, true) {

                override fun onSuccess(itemList: ArrayList<Item>) {
                    super.onSuccess(itemList)

                    // setItems replaces the list rather than appending to it; the fragment cuts its preview there.
                    this@BaseLobbyItemListPresenterImpl.view.setItems(itemList)
                    this@BaseLobbyItemListPresenterImpl.view.showContent()
                    this@BaseLobbyItemListPresenterImpl.view.finish()
                }

                override fun onError(error: Throwable) {
                    // Only unexpected errors go to the base observer; an empty list just shows the
                    // content state. Both paths end with finish, as onSuccess does.
                    if (error !is OnPurposeException) {
                        super.onError(error)
                    }

                    this@BaseLobbyItemListPresenterImpl.view.showContentState()
                    this@BaseLobbyItemListPresenterImpl.view.finish()
                }
            }))
    }
}
