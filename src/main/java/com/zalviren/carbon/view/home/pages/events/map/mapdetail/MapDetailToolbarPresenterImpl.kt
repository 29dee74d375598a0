/*
 * Presents a map component and its maps in the map detail toolbar. A Realm instance opened in
 * attachView and closed in detachView is shared by every query, so executeMapComponent must run
 * between those two calls. The component is found by id and copied out of Realm, then shown. The
 * same id fetches the maps, which are copied into a plain list and shown.
 */
package com.zalviren.carbon.view.home.pages.events.map.mapdetail

import com.zalviren.carbon.R
import com.zalviren.carbon.model.entity.Component
import com.zalviren.carbon.model.entity.Map
import com.zalviren.carbon.provider.manager.realm.RealmInteractorImpl
import com.zalviren.carbon.provider.network.interactor.event.EventInteractor
import com.drarerex.frame.provider.helper.Logger
import com.drarerex.frame.provider.helper.ResourceHelper
import com.drarerex.frame.provider.widget.WorkerDisposableSingleObserver
import com.drarerex.frame.view.fragment.toolbar.BaseToolbarFragmentPresenterImpl
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.realm.Realm

import java.util.ArrayList

class MapDetailToolbarPresenterImpl(
    private val eventInteractor: EventInteractor
) : BaseToolbarFragmentPresenterImpl<MapDetailToolbarView>(), MapDetailToolbarPresenter {

    /**
     * Set only in attachView; any use before it throws, because the field is lateinit.
     */
    private lateinit var realm: Realm

    override fun attachView(view: MapDetailToolbarView, compositeDisposable: CompositeDisposable) {
        realm = Realm.getDefaultInstance()
        super.attachView(view, compositeDisposable)
    }

    override fun detachView(permanent: Boolean) {
        RealmInteractorImpl.closeRealmInstance2(realm)
        super.detachView(permanent)
    }

    /**
     * mapId does two jobs: it is the Component primary key and the argument to getMaps. For
     * example, id 42 shows component 42 and then the maps that getMaps returns for 42.
     */
    override fun executeMapComponent(mapId: Long) {
        try {
            val component = realm.where(Component::class.java)
                .equalTo("id", mapId)
                .findFirst()

            // showComponent runs inside the first flatMap, so the component appears before the
            // maps request starts. If that request fails, the component stays on screen.
            component?.let {
                val subscription = this
                    .createComponentSingle(it)
                    .flatMap { component ->
                        // populate map
                        val mapToolbarView = view as MapDetailToolbarView
                        mapToolbarView.showComponent(component)
                        // fetch EventMaps
                        eventInteractor.getMaps(
                            realm,
                            mapId
                        )
                    }
                    .flatMap { maps ->
                        val copyList = RealmInteractorImpl.copyListFromRealm(realm, maps)
                        Single.just(copyList)
                    }
                    .subscribeWith(object : WorkerDisposableSingleObserver<ArrayList<Map>>(view, false) {
                        override fun onSuccess(maps: ArrayList<Map>) {
                            super.onSuccess(maps)
                            Logger.debug(tag, "onSuccess() called with: maps = [$maps]")
                            val mapToolbarView = this@MapDetailToolbarPresenterImpl.view as MapDetailToolbarView
                            mapToolbarView.showMaps(maps)
                        }
                    })

                // Registering the subscription lets the presenter's disposables dispose of it
                // together with the others.
                addDisposable(subscription)

            } ?: view.showErrorState(ResourceHelper.getString(R.string.no_data))
        } catch (e: Exception) {
            // Any exception from the query or from building the chain is only logged, and the view
            // is given no error state.
            Logger.errorWithThrowable(tag, "executeMapComponent: ", e)
        }
    }

    /**
     * Copies the managed component out of Realm when subscribed. If the copy is null, the Single
     * fails and no maps are fetched.
     */
    private fun createComponentSingle(component: Component): Single<Component> {
        return Single.create { emitter ->
            RealmInteractorImpl.copyObjectFromRealm(realm, component)?.let { copy ->
                emitter.onSuccess(copy)
            } ?: emitter.onError(Throwable("Component is null"))
        }
    }
}
