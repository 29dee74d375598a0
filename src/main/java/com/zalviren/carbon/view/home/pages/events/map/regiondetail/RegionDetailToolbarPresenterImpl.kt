/*
 * Loads a region for the detail toolbar screen and hands its linked sessions and items to the
 * view. loadRegion chains three steps in order: a local existence check, a remote region fetch,
 * then the session and item lists. Each list is fetched on the IO scheduler and delivered on the
 * main thread. Any failure in the chain shows an error and closes the screen.
 */
package com.zalviren.carbon.view.home.pages.events.map.regiondetail

import com.zalviren.carbon.R
import com.zalviren.carbon.model.entity.Region
import com.zalviren.carbon.provider.helper.ListItemHelper
import com.zalviren.carbon.provider.helper.SessionHelper
import com.zalviren.carbon.provider.manager.realm.RealmInteractorImpl
import com.zalviren.carbon.provider.network.interactor.event.EventInteractor
import com.drarerex.frame.provider.utils.ListUtils
import com.drarerex.frame.provider.widget.WorkerDisposableCompletableObserver
import com.drarerex.frame.view.fragment.toolbar.BaseToolbarFragmentPresenterImpl
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.schedulers.Schedulers

class RegionDetailToolbarPresenterImpl(
    private val eventInteractor: EventInteractor
) :
    BaseToolbarFragmentPresenterImpl<RegionDetailToolbarView>(), RegionDetailToolbarPresenter {

    /**
     * Fetches items by the region's item ids. If that result is empty, it uses a copy of the
     * region's own itemList instead. It then calls view.showItems on the main thread; nothing runs
     * until prepareTasks subscribes.
     */
    private fun prepareItemListTask(eventId: Long, region: Region): Completable {
        return ListItemHelper.fetchItemList(eventInteractor, eventId, region.itemIds)
            .subscribeOn(Schedulers.io())
            .flatMap { items ->
                if (ListUtils.isNotEmpty(items)) {
                    return@flatMap Single.just(items)
                }
                // Fall back to the items stored on the region itself
                return@flatMap Single.just(ArrayList(region.itemList))
            }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .flatMapCompletable { items ->
                Completable.fromAction { view.showItems(items) }
            }
    }

    /**
     * Works the same way as prepareItemListTask, but for sessions: linked sessions by id, falling
     * back to region.sessionList, shown through view.showSessions.
     */
    private fun prepareSessionListTask(eventId: Long, region: Region): Completable {
        return SessionHelper.getLinkedSessionList(eventInteractor, eventId, region.sessionIds)
            .subscribeOn(Schedulers.io())
            .flatMap { sessions ->
                if (ListUtils.isNotEmpty(sessions)) {
                    return@flatMap Single.just(sessions)
                }
                // Fall back to the sessions stored on the region itself
                return@flatMap Single.just(ArrayList(region.sessionList))
            }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .flatMapCompletable { sessions ->
                Completable.fromAction { view.showSessions(sessions) }
            }

    }

    /**
     * Emits the region returned by eventInteractor.fetchRegion. The Realm copy only gates the
     * fetch and is then discarded. If no local record exists, the chain ends with a
     * NullPointerException, which loadRegion's observer handles.
     */
    private fun fetchRegionTask(eventId: Long, regionId: Long): Single<Region> {
        // The region must exist locally before it is fetched from the event interactor
        return RealmInteractorImpl.openRealmAsync()
            .flatMap { realm ->
                val region = RealmInteractorImpl.findCopyById(realm, Region::class.java, regionId)
                if (null != region) Single.just(region) else {
                    Single.error(NullPointerException("region couldn't fetch by id $regionId"))
                }
            }
            .flatMap { eventInteractor.fetchRegion(eventId, regionId) }
    }

    /**
     * Sessions complete before items start, so a session error skips the item step entirely.
     */
    private fun prepareTasks(eventId: Long, region: Region): Completable {
        return prepareSessionListTask(eventId, region)
            .andThen(prepareItemListTask(eventId, region))
    }

    override fun loadRegion(eventId: Long, regionId: Long) {
        val completable = fetchRegionTask(eventId, regionId)
            .flatMapCompletable { region -> prepareTasks(eventId, region) }

        addDisposable(completable.subscribeWith(object :
            WorkerDisposableCompletableObserver(view, true) {
            // On any error, after the base handling, the user sees the error message and
            // onBackPressed leaves the screen.
            override fun onError(e: Throwable) {
                super.onError(e)
                view.showErrorRes(R.string.E3)
                this@RegionDetailToolbarPresenterImpl.view.onBackPressed()
            }
        }))
    }

}
