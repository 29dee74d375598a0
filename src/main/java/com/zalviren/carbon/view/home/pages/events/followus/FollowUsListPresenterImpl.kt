/*
 * Loads an event's social accounts from Realm and keeps the list current. attachView opens Realm
 * and detachView closes it, so loads must run between them. A load looks up the Component by
 * eventId, which may show the no-data text, then gets RealmResults from EventInteractor. It puts a
 * change listener on the first results only, then hands the view a list produced by
 * copyListFromRealm. Each change restarts a 750 ms timer before a reload. The listener is removed
 * on detach or on a RemoveChangeListenerEvent, and synchronized methods guard accountResults and
 * the list-operations disposable.
 */
package com.zalviren.carbon.view.home.pages.events.followus

import com.zalviren.carbon.model.entity.Component
import com.zalviren.carbon.model.entity.SocialAccount
import com.zalviren.carbon.model.event.RemoveChangeListenerEvent
import com.zalviren.carbon.provider.manager.realm.RealmInteractorImpl
import com.zalviren.carbon.provider.network.interactor.event.EventInteractor
import com.google.common.eventbus.Subscribe
import com.drarerex.frame.provider.helper.Logger
import com.drarerex.frame.provider.widget.WorkerDisposableSingleObserver
import com.drarerex.frame.view.fragment.list.BaseListFragmentPresenterImpl
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.CompletableEmitter
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.disposables.Disposable
import io.realm.Realm
import io.realm.RealmChangeListener
import io.realm.RealmResults
import java.util.ArrayList
import java.util.concurrent.TimeUnit

class FollowUsListPresenterImpl(private val eventInteractor: EventInteractor) :
    BaseListFragmentPresenterImpl<SocialAccount, FollowUsListView>(), FollowUsListPresenter {
    /**
     * Opened before super.attachView so it exists for any work the base class starts there.
     */
    private var realm: Realm? = null
    private var eventId: Long = -1
    private var accountResults: RealmResults<SocialAccount>? = null

    override fun attachView(view: FollowUsListView, compositeDisposable: CompositeDisposable) {
        realm = Realm.getDefaultInstance()
        super.attachView(view, compositeDisposable)
    }

    @Synchronized
    private fun scheduleLoad() {
        clearListOperationsDisposable()
        addListOperationsDisposable(
            Completable.timer(
                750,
                TimeUnit.MILLISECONDS,
                AndroidSchedulers.mainThread()
            )
                .andThen(buildLoadSingle())
                .subscribeWith(FollowUsListObserver())
        )
    }

    /**
     * Stored before subscribing because buildLoadSingle reads eventId when its steps run. This
     * load goes through addDisposable, not the list-operations slot, so scheduleLoad does not
     * cancel it.
     */
    override fun loadForEvent(eventId: Long) {
        this.eventId = eventId
        val disposable: Disposable = buildLoadSingle()
            .subscribeWith(FollowUsListObserver())
        addDisposable(disposable)
    }

    private fun buildLoadSingle(): Single<ArrayList<SocialAccount>> {
        return Completable.create { emitter -> loadComponent(emitter) }
            .andThen(eventInteractor.getSocialAccounts(realm, eventId))
            .flatMap { socialAccounts ->
                attachResults(socialAccounts)
                // The view gets the copied ArrayList, while the live RealmResults stay held here
                // only for change tracking.
                Single.just(RealmInteractorImpl.copyListFromRealm(realm, socialAccounts))
            }
    }

    @Synchronized
    private fun attachResults(results: RealmResults<SocialAccount>?) {
        // The first load attaches; later loads, including reloads started by the listener, skip
        // this until releaseResults sets the field back to null.
        if (accountResults == null) {
            // Reload the list whenever the observed results change.
            accountResults = results
            accountResults!!.addChangeListener(createResultsListener())
        }
    }

    private fun loadComponent(emitter: CompletableEmitter) {
        // The event id doubles as the Component id. When no component is found, the no-data text
        // is left as it was, and the emitter completes either way, so the account fetch still
        // runs.
        val component: Component? = RealmInteractorImpl.findCopyById(realm, Component::class.java, eventId)
        if (component != null) {
            view.showNoDataText(component)
        }
        emitter.onComplete()
    }

    private fun createResultsListener(): RealmChangeListener<RealmResults<SocialAccount>> {
        return RealmChangeListener { scheduleLoad() }
    }

    /**
     * Removes the listener before closing the Realm, then lets the base class detach.
     */
    override fun detachView(isConfigurationChange: Boolean) {
        releaseResults()
        RealmInteractorImpl.closeRealmInstance2(realm)
        super.detachView(isConfigurationChange)
    }

    @Synchronized
    private fun releaseResults() {
        RealmInteractorImpl.removeResultsChangeListeners(accountResults)
        accountResults = null
    }

    /**
     * When Guava's EventBus delivers this event, the listener is dropped. The next load then
     * attaches fresh results.
     */
    @Subscribe
    @Synchronized
    internal fun handleRemoveChangeListenerEvent(removeChangeListenerEvent: RemoveChangeListenerEvent) {
        Logger.debug(tag, "handleRemoveChangeListenerEvent() called with: removeChangeListenerEvent = [$removeChangeListenerEvent]")

        // Reset the listener when requested.
        releaseResults()
    }

    /**
     * Reports to the outer presenter's view: success fills the list with setItems, and failure
     * shows the empty-state error.
     */
    private inner class FollowUsListObserver :
        WorkerDisposableSingleObserver<ArrayList<SocialAccount>>(view, true) {
        override fun onSuccess(socialAccounts: ArrayList<SocialAccount>) {
            super.onSuccess(socialAccounts)

            // Populate the adapter.
            this@FollowUsListPresenterImpl.view.setItems(socialAccounts)
        }

        override fun onError(e: Throwable) {
            super.onError(e)

            // Display an empty-state error.
            this@FollowUsListPresenterImpl.view.showEmptyError()
        }
    }
}
