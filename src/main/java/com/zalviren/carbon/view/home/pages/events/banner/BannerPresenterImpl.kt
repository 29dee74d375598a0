/*
 * Loads an event's banners from Realm, sorts them, and hands them to the view, then keeps them
 * current through a Realm change listener. loadBanners runs the first query and registers the
 * listener; each change calls refreshBanners, which waits 750 ms on the main thread and runs the
 * query again. Both paths share buildUpdateTask and createObserver. attachView must run before
 * loadBanners because it opens the Realm every query uses, and detachView removes the listener and
 * closes that Realm.
 */
package com.zalviren.carbon.view.home.pages.events.banner

import androidx.compose.runtime.internal.StabilityInferred
import com.zalviren.carbon.model.entity.Banner
import com.zalviren.carbon.model.event.BannerStateEvent
import com.zalviren.carbon.model.event.RemoveChangeListenerEvent
import com.zalviren.carbon.provider.manager.realm.RealmInteractorImpl
import com.zalviren.carbon.provider.network.interactor.event.EventInteractor
import com.google.common.eventbus.Subscribe
import com.drarerex.frame.provider.helper.Logger
import com.drarerex.frame.provider.widget.FrameSingleObserver
import com.drarerex.frame.view.base.BasePresenterImpl
import com.drarerex.frame.view.fragment.list.BaseListFragmentPresenterImpl
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.realm.Realm
import io.realm.RealmResults
import java.util.concurrent.TimeUnit

@StabilityInferred(parameters = 0b0000)
class BannerPresenterImpl(private val eventInteractor: EventInteractor) :
    BaseListFragmentPresenterImpl<Banner, BannerView>(),
    BannerPresenter {

    /**
     * Opened in attachView; since it is lateinit, any query before attachView throws.
     */
    private lateinit var realm: Realm
    /**
     * Holds the results that carry the change listener; non-null means a listener is registered.
     */
    private var bannerResults: RealmResults<Banner>? = null
    /**
     * Stays -1 until loadBanners stores the event id that refreshBanners queries again.
     */
    private var eventId: Long = -1

    @Synchronized
    private fun setRealmResults(results: RealmResults<Banner>?) {
        // Only the first results get a listener; later calls are ignored until releaseRealmResults
        // clears the field, so listeners do not pile up.
        if (bannerResults == null) {
            bannerResults = results
            results?.addChangeListener { _ -> onBannersChanged(results) }
        }
    }

    private fun onBannersChanged(inputEventRealmResults: RealmResults<Banner>) {
        Logger.debug(tag, "addChangeListener() called with: inputEventRealmResults = [$inputEventRealmResults]")
        refreshBanners()
    }

    /**
     * The list is built when this method is called, not when the Single is subscribed, because
     * Single.just takes an already computed value.
     */
    private fun queryBanners(results: RealmResults<Banner>): Single<ArrayList<Banner>> {
        return Single.just(RealmInteractorImpl.copyListFromRealm(realm, results))
    }

    @Synchronized
    private fun refreshBanners() {
        // Earlier list work is cleared before the new delayed refresh is added, and the 750 ms
        // timer runs on the main thread before the query repeats.
        clearListOperationsDisposable()
        val ss = Completable.timer(750, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread())
        addListOperationsDisposable(ss
            .andThen(eventInteractor.getBanners(realm, eventId))
            .flatMap { set -> buildUpdateTask(set) }
            .subscribeWith(createObserver()))
    }

    private fun createObserver(): FrameSingleObserver<BannerUpdateHolder> {
        return object : FrameSingleObserver<BannerUpdateHolder>() {
            override fun onSuccess(holder: BannerUpdateHolder) {
                super.onSuccess(holder)
                // State 0 was already posted on the event bus by BannerStateHandler, so only the
                // items are set; any other state is posted here after the view is updated.
                if (holder.bannerState == 0) {
                    view.setItems(holder.banners)
                    return
                }
                view.setItems(holder.banners)
                BasePresenterImpl.getEventBus().post(BannerStateEvent(holder.bannerState))
            }
        }
    }

    /**
     * Order matters: copy out of Realm, sort and tag with state in BannerSortTask, then
     * BannerStateHandler; fromCallable defers reading the results until subscription.
     */
    private fun buildUpdateTask(results: RealmResults<Banner>): Single<BannerUpdateHolder> {
        return Single.fromCallable { results }
            .flatMap { set -> queryBanners(set) }
            .flatMap { banners -> BannerSortTask.apply(banners) }
            .flatMap { holder -> BannerStateHandler.apply(holder) }
    }

    @Synchronized
    private fun releaseRealmResults() {
        // The listener is removed before the reference is dropped, so a later setRealmResults can
        // register a fresh one.
        RealmInteractorImpl.removeResultsChangeListeners(bannerResults)
        bannerResults = null
    }

    override fun detachView(detaching: Boolean) {
        // The listener is released before the Realm is closed, and both happen before the base
        // detach.
        releaseRealmResults()
        RealmInteractorImpl.closeRealmInstance2(realm)
        super.detachView(detaching)
    }

    override fun attachView(view: BannerView, compositeDisposable: CompositeDisposable) {
        // A new default Realm is opened on every attach, matched by the close in detachView.
        realm = Realm.getDefaultInstance()
        super.attachView(view, compositeDisposable)
    }

    override fun loadBanners(eventId: Long) {
        this.eventId = eventId
        // The first results register the change listener and then go through the same update
        // pipeline that refreshes use.
        addListOperationsDisposable(eventInteractor.getBanners(realm, eventId).flatMap { realmBannerList ->
            setRealmResults(realmBannerList)
            Single.just(realmBannerList)
        }.flatMap { realmBannerList -> buildUpdateTask(realmBannerList) }
            .subscribeWith(createObserver()))
    }

    /**
     * Event-bus handler that drops the change listener but keeps the Realm open; synchronized like
     * setRealmResults and releaseRealmResults, which share bannerResults.
     */
    @Subscribe
    @Synchronized
    protected fun handleRemoveChangeListenerEvent(removeChangeListenerEvent: RemoveChangeListenerEvent) {
        Logger.debug(
            tag,
            "handleRemoveChangeListenerEvent() called with: removeChangeListenerEvent = [$removeChangeListenerEvent]"
        )
        releaseRealmResults()
    }
}
