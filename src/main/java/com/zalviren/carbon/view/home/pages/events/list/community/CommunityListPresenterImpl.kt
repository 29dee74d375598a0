/*
 * Loads community events from Realm, copies them out, orders them with EventHelper and fills the
 * view through FillEventListSingleObserver. The first query's RealmResults is kept and given a
 * change listener, and each Realm change starts a delayed reload. Loading starts in attachView.
 * The listener is removed on detachView or when a RemoveChangeListenerEvent arrives on the event
 * bus, and because that sets results back to null, the next fetch registers a new listener.
 */
package com.zalviren.carbon.view.home.pages.events.list.community

import com.zalviren.carbon.model.entity.Event
import com.zalviren.carbon.model.event.RemoveChangeListenerEvent
import com.zalviren.carbon.provider.helper.EventHelper
import com.zalviren.carbon.provider.manager.realm.RealmInteractorImpl
import com.zalviren.carbon.provider.network.interactor.event.EventInteractor
import com.zalviren.carbon.view.home.pages.events.list.EventListPresenterImpl
import com.google.common.eventbus.Subscribe
import com.drarerex.frame.provider.helper.Logger
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.realm.RealmChangeListener
import io.realm.RealmResults
import java.util.concurrent.TimeUnit

class CommunityListPresenterImpl(eventInteractor: EventInteractor) : EventListPresenterImpl<CommunityListView>(eventInteractor), CommunityListPresenter {
    @Synchronized
    private fun observeResults(results: RealmResults<Event?>) {
        // Only the first results set gets watched. Later fetches pass in new RealmResults, which
        // are ignored while one is held, so a reload doesn't add a second listener.
        if (this.results == null) {
            this.results = results
            this.results!!.addChangeListener(RealmChangeListener<RealmResults<Event?>> { this.reloadEvents() })
        }
    }

    @Synchronized
    private fun reloadEvents() {
        // Clears earlier list operations before adding a new one, so only the newest delayed
        // reload is tracked in that group.
        clearListOperationsDisposable()
        // wait briefly after a Realm change before reloading the list
        val disposable = Completable.timer(750, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread())
                .andThen(fetchCommunityListTask())
                .subscribeWith(object : FillEventListSingleObserver() {
                    // The empty override skips whatever the base observer does at start, so a
                    // background reload doesn't trigger it.
                    override fun onStart() {
                        // intentionally empty
                    }
                })
        addListOperationsDisposable(disposable)
    }

    private fun loadEvents() {
        addDisposable(fetchCommunityListTask().subscribeWith(FillEventListSingleObserver()))
    }

    /**
     * Observation is registered as a side effect of every fetch, including reloads, and
     * observeResults ignores it while results is already set.
     */
    private fun fetchCommunityListTask(): Single<ArrayList<Event>> {
        return eventInteractor.getEventsFromRealm(realm)
                .flatMap { eventRealmResults ->
                    observeResults(eventRealmResults)
                    Single.just(RealmInteractorImpl.copyListFromRealm(realm, eventRealmResults))
                }
                .flatMap { events -> EventHelper.orderCommunityList(events) }
    }

    /**
     * Synchronized with observeResults so the field isn't cleared while a listener is being
     * attached.
     */
    @Synchronized
    private fun releaseResults() {
        RealmInteractorImpl.removeResultsChangeListeners(results)
        results = null
    }

    /**
     * Releases the listener before the base detach, so Realm changes stop scheduling reloads once
     * the view goes away.
     */
    override fun detachView(retain: Boolean) {
        releaseResults()
        super.detachView(retain)
    }

    @Subscribe
    @Synchronized
    internal fun handleRemoveChangeListenerEvent(removeChangeListenerEvent: RemoveChangeListenerEvent) {
        Logger.debug(tag, "handleRemoveChangeListenerEvent() called with: removeChangeListenerEvent = [$removeChangeListenerEvent]")
        releaseResults()
    }

    override fun attachView(view: CommunityListView?, disposable: CompositeDisposable?) {
        super.attachView(view, disposable)
        loadEvents()
    }

    /**
     * Watched results; null means no change listener is currently registered.
     */
    private var results: RealmResults<Event?>? = null
}
