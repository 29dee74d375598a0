/*
 * Shows the announcements of one event and keeps the list current while the view is attached.
 * attachView opens a Realm that every query and copy uses, and detachView closes it again.
 * loadByComponentId queries announcements for the given id, copies them out of Realm for the view,
 * and registers a change listener on the live results. Each later change schedules a delayed
 * reload through refreshAnnouncements. The listener is dropped on detach or when a
 * RemoveChangeListenerEvent arrives on the event bus.
 */
package com.zalviren.carbon.view.home.pages.events.announcements

import com.zalviren.carbon.model.entity.Announcement
import com.zalviren.carbon.model.event.RemoveChangeListenerEvent
import com.zalviren.carbon.provider.manager.realm.RealmInteractorImpl
import com.zalviren.carbon.provider.network.interactor.event.EventInteractor
import com.google.common.eventbus.Subscribe
import com.drarerex.frame.provider.helper.Logger
import com.drarerex.frame.provider.widget.WorkerDisposableSingleObserver
import com.drarerex.frame.view.fragment.list.BaseListFragmentPresenterImpl
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.functions.Function
import io.realm.Realm
import io.realm.RealmResults
import java.util.concurrent.TimeUnit

class AnnouncementListPresenterImpl(private val eventInteractor: EventInteractor) :
    BaseListFragmentPresenterImpl<Announcement, AnnouncementListView>(),
    AnnouncementListPresenter {

    private lateinit var realm: Realm

    private var announcementResults: RealmResults<Announcement>? = null

    /**
     * Stays -1 until loadByComponentId runs, and refreshAnnouncements reuses it for every reload.
     */
    private var eventId = -1L

    /**
     * Only the first non-null result set gets a listener, because later calls are ignored until
     * releaseResults clears the field. Repeated loads therefore never stack listeners. The method
     * shares the presenter's lock with refreshAnnouncements, releaseResults and
     * handleRemoveChangeListenerEvent.
     */
    @Synchronized
    private fun observeResults(results: RealmResults<Announcement>?) {
        if (announcementResults == null) {
            announcementResults = results
            results?.addChangeListener { _: RealmResults<Announcement> ->
                Logger.debug(
                    tag,
                    "addChangeListener() called with: inputEventRealmResults = [$results]"
                )
                refreshAnnouncements()
            }
        }
    }

    /**
     * Clearing the pending list operation first acts as a debounce. If several Realm changes
     * arrive within 750 ms, each one cancels the previous timer, so only the last change triggers
     * the query and the setItems call.
     */
    @Synchronized
    private fun refreshAnnouncements() {
        clearListOperationsDisposable()
        // Reloads the list after a short delay on the main thread
        addListOperationsDisposable(
            Completable.timer(750L, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread())
                .andThen(eventInteractor.getAnnouncements(realm, eventId))
                .flatMap(Function { realmAnnouncementResults: RealmResults<Announcement> ->
                    Single.just(
                        RealmInteractorImpl.copyListFromRealm(
                            realm,
                            realmAnnouncementResults
                        )
                    )
                })
                .subscribeWith(object : WorkerDisposableSingleObserver<ArrayList<Announcement>>(
                    view,
                    true
                ) {
                    // Replaced with a no-op, so background reloads skip whatever the base observer
                    // does on start, unlike the initial load.
                    override fun onStart() {}
                    override fun onSuccess(itemList: ArrayList<Announcement>) {
                        super.onSuccess(itemList)
                        this@AnnouncementListPresenterImpl.view.setItems(itemList)
                    }
                })
        )
    }

    /**
     * Nulling the field lets a later loadByComponentId register a listener again.
     */
    @Synchronized
    private fun releaseResults() {
        RealmInteractorImpl.removeResultsChangeListeners(announcementResults)
        announcementResults = null
    }

    /**
     * The listener is removed before the Realm is closed, and both happen before the base class
     * detaches the view, so no change callback runs against a closed Realm.
     */
    override fun detachView(force: Boolean) {
        releaseResults()
        RealmInteractorImpl.closeRealmInstance2(realm)
        super.detachView(force)
    }

    override fun attachView(
        view: AnnouncementListView,
        compositeDisposable: CompositeDisposable
    ) {
        // Opened before the base attach so the Realm is ready for the first loadByComponentId.
        realm = Realm.getDefaultInstance()
        super.attachView(view, compositeDisposable)
    }

    /**
     * The first flatMap only hooks the live results for change tracking and passes them on
     * unchanged. The second flatMap copies them into an ArrayList that the view receives. On
     * failure the view shows its empty error state instead of items.
     */
    override fun loadByComponentId(componentId: Long) {
        eventId = componentId
        addDisposable(
            eventInteractor.getAnnouncements(realm, componentId)
                .flatMap(Function { realmAnnouncementResults: RealmResults<Announcement> ->
                    observeResults(realmAnnouncementResults)
                    Single.just(realmAnnouncementResults)
                })
                .flatMap(Function { realmAnnouncementResults: RealmResults<Announcement> ->
                    Single.just(
                        RealmInteractorImpl.copyListFromRealm(
                            realm,
                            realmAnnouncementResults
                        )
                    )
                })
                .subscribeWith(object : WorkerDisposableSingleObserver<ArrayList<Announcement>>(
                    view,
                    true
                ) {
                    override fun onSuccess(
                        announcements: ArrayList<Announcement>
                    ) {
                        super.onSuccess(announcements)
                        this@AnnouncementListPresenterImpl.view.setItems(announcements)
                    }

                    override fun onError(e: Throwable) {
                        super.onError(e)
                        this@AnnouncementListPresenterImpl.view.showEmptyError()
                    }
                })
        )
    }

    /**
     * Delivered through a Guava EventBus subscription. It stops change tracking without detaching
     * the view or closing the Realm.
     */
    @Subscribe
    @Synchronized
    protected fun handleRemoveChangeListenerEvent(
        removeChangeListenerEvent: RemoveChangeListenerEvent
    ) {
        Logger.debug(
            tag,
            "handleRemoveChangeListenerEvent() called with: removeChangeListenerEvent = [$removeChangeListenerEvent]"
        )
        releaseResults()
    }
}
