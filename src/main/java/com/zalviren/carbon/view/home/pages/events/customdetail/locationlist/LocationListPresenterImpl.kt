/*
 * Implements the region list presenter, holding a Realm instance while a view is attached and
 * using it to look up a region's map. Results come back through a MapHelper callback that either
 * opens the map detail on the view or shows an error.
 */
package com.zalviren.carbon.view.home.pages.events.customdetail.locationlist

import androidx.compose.runtime.internal.StabilityInferred

import com.zalviren.carbon.R
import com.zalviren.carbon.model.entity.Map
import com.zalviren.carbon.model.entity.Region
import com.zalviren.carbon.provider.helper.MapHelper
import com.zalviren.carbon.provider.manager.realm.RealmInteractorImpl
import com.drarerex.frame.view.fragment.list.BaseListFragmentPresenterImpl

import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.realm.Realm

@StabilityInferred(parameters = 0)
class LocationListPresenterImpl : BaseListFragmentPresenterImpl<Region, LocationListView>(), LocationListPresenter {

    /**
     * Opened in attachView. Calling showRegionMap or detachView before attachView throws, because
     * the lateinit property is still unset.
     */
    private lateinit var realm: Realm

    /**
     * The Realm is closed before super.detachView runs, the reverse of the order used in
     * attachView.
     */
    override fun detachView(isChangingConfigurations: Boolean) {
        RealmInteractorImpl.closeRealmInstance2(realm)
        super.detachView(isChangingConfigurations)
    }

    override fun attachView(
        baseView: LocationListView,
        compositeDisposable: CompositeDisposable
    ) {
        realm = Realm.getDefaultInstance()
        super.attachView(baseView, compositeDisposable)
    }

    override fun showRegionMap(eventId: Long, region: Region) {
        MapHelper.findMapForEvent(realm, eventId, region, object: MapHelper.MapHelperCallback {
            override fun onMapFound(mapId: Long, region: Region, map: Map, regionId: Long, timezone: String) {
                view.showMapDetail(mapId, region, map, regionId, timezone)
            }
            override fun onError() {
                // A lookup failure reported by MapHelper shows the map_load_error message instead
                // of navigating.
                view.showErrorRes(R.string.map_load_error)
            }
        })
    }

}
