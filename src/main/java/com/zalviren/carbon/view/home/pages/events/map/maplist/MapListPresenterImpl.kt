/*
 * Loads the maps of one component and pushes them into the map list view. A Realm instance opened
 * in attachView and closed in detachView serves the query. The results are copied out of Realm
 * before they reach the view. A failed load closes the screen.
 */
package com.zalviren.carbon.view.home.pages.events.map.maplist

import com.zalviren.carbon.model.entity.Map
import com.zalviren.carbon.provider.manager.realm.RealmInteractorImpl
import com.zalviren.carbon.provider.network.interactor.event.EventInteractor
import com.drarerex.frame.provider.widget.WorkerDisposableSingleObserver
import com.drarerex.frame.view.fragment.list.BaseListFragmentPresenterImpl
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.realm.Realm

import java.util.ArrayList

class MapListPresenterImpl(private val eventInteractor: EventInteractor) : BaseListFragmentPresenterImpl<Map, MapListView>(), MapListPresenter {

    /**
     * Stays null until attachView, and getMaps receives whatever value it holds when loadMaps
     * runs.
     */
    private var realm: Realm? = null

    override fun attachView(view: MapListView?, disposable: CompositeDisposable?) {
        realm = Realm.getDefaultInstance()
        super.attachView(view, disposable)
    }

    override fun detachView(permanent: Boolean) {
        RealmInteractorImpl.closeRealmInstance2(realm)
        super.detachView(permanent)
    }

    /**
     * The copied list goes to setItems unchanged, so an empty result reaches the view as an empty
     * list.
     */
    override fun loadMaps(componentId: Long) {
        val subscription = eventInteractor.getMaps(realm, componentId)
            .flatMap { maps ->
                Single.just(RealmInteractorImpl.copyListFromRealm(realm, maps))
            }
            .subscribeWith(object : WorkerDisposableSingleObserver<ArrayList<Map>>(view, true) {
                override fun onSuccess(mapList: ArrayList<Map>) {
                    super.onSuccess(mapList)
                    (this@MapListPresenterImpl.view as MapListView).setItems(mapList)
                }

                // After the base error handling, the view is asked to go back, so a failed load
                // never leaves an empty list on screen.
                override fun onError(e: Throwable) {
                    super.onError(e)
                    // call for back pressed
                    (this@MapListPresenterImpl.view as MapListView).onBackPressed()
                }
            })
        addDisposable(subscription)
    }
}
