/*
 * Loads an event's search history from a Realm opened in attachView and closed in detachView, and
 * hands the view a list made by copyListFromRealm. The first results of a load get a change
 * listener, and each later change schedules a reload after 750 ms, with newer changes cancelling
 * the pending one. Deletion runs in an async Realm transaction while the view shows a loading
 * state, then reloads. An event bus message can remove the change listener before detach.
 */
package com.zalviren.carbon.view.home.pages.events.landing.search.history

import com.zalviren.carbon.model.entity.SearchHistory
import com.zalviren.carbon.model.event.RemoveChangeListenerEvent
import com.zalviren.carbon.provider.helper.SearchHistoryHelper
import com.zalviren.carbon.provider.manager.realm.RealmInteractorImpl
import com.google.common.eventbus.Subscribe
import com.drarerex.frame.provider.helper.Logger
import com.drarerex.frame.provider.widget.WorkerDisposableSingleObserver
import com.drarerex.frame.view.fragment.list.BaseListFragmentPresenterImpl

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.CompletableEmitter
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.observers.DisposableCompletableObserver
import io.realm.Realm
import io.realm.RealmResults

import java.util.concurrent.TimeUnit

class GlobalSearchHistoryPresenterImpl : BaseListFragmentPresenterImpl<SearchHistory,
        GlobalSearchHistoryView>(), GlobalSearchHistoryPresenter {

    private var eventId: Long = -1

    private lateinit var realm: Realm
    private var searchHistories: RealmResults<SearchHistory>? = null

    override fun attachView(view: GlobalSearchHistoryView, compositeDisposable: CompositeDisposable) {
        // Opened before super.attachView so the field is set whenever a view is attached; calling
        // loadHistories on a presenter that was never attached throws for the uninitialized
        // lateinit field.
        realm = Realm.getDefaultInstance()
        super.attachView(view, compositeDisposable)
    }

    override fun detachView(retain: Boolean) {
        // Listeners are removed before the Realm closes, because the results belong to that
        // instance.
        RealmInteractorImpl.removeResultsChangeListeners(searchHistories)
        RealmInteractorImpl.closeRealmInstance2(realm)
        super.detachView(retain)
    }

    @Subscribe
    @Synchronized
    protected fun handleRemoveChangeListenerEvent(removeChangeListenerEvent: RemoveChangeListenerEvent) {
        Logger.debug(tag, "handleRemoveChangeListenerEvent() called with: " + "removeChangeListenerEvent = [" + removeChangeListenerEvent + "]")
        // searchHistories keeps its reference, so onResultsChanged will not register a listener
        // again on later loads.
        RealmInteractorImpl.removeResultsChangeListeners(searchHistories)
    }

    override fun loadHistories(eventId: Long) {
        this.eventId = eventId
        // Single.just runs the query at once on the calling thread, not on subscription; the
        // flatMap then registers the listener and copies the results.
        addDisposable(Single.just(SearchHistoryHelper.getSearchHistoryForEvent(realm, eventId))
                .flatMap { searchHistories ->
                    onResultsChanged(searchHistories)
                    Single.just(RealmInteractorImpl.copyListFromRealm(realm, searchHistories))
                }
                .subscribeWith(object : WorkerDisposableSingleObserver<ArrayList<SearchHistory>>(view, true) {
                    override fun onSuccess(searchHistories: ArrayList<SearchHistory>) {
                        super.onSuccess(searchHistories)
                        this@GlobalSearchHistoryPresenterImpl.view.setItems(searchHistories)
                    }
                }))
    }

    private fun onResultsChanged(searchHistories: RealmResults<SearchHistory>?) {
        // Only the first non-null results are stored and observed, so later loads reuse that
        // listener. A null result leaves the field empty, and a later load tries again.
        if (this.searchHistories == null) {
            this.searchHistories = searchHistories
            this.searchHistories?.addChangeListener { searchHistoryRealmResults -> onRealmChanged(searchHistoryRealmResults) }
        }
    }

    private fun onRealmChanged(searchHistories: RealmResults<SearchHistory>?) {
        scheduleReload()
    }

    // Reloads the list shortly after the stored history has changed
    private fun scheduleReload() {
        // Cancelling the pending reload first collapses bursts: changes at 0 ms and 500 ms give a
        // single reload at 1250 ms.
        clearListOperationsDisposable()
        addListOperationsDisposable(Completable.timer(750, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread())
                .andThen(Completable.create { emitter -> reloadAndComplete(emitter) })
                .subscribeWith(object : DisposableCompletableObserver() {
                    override fun onComplete() {
                        Logger.debug(tag, "onComplete() called")
                    }

                    override fun onError(e: Throwable) {
                        Logger.errorWithThrowable(tag, "onError: ", e)
                    }
                }))
    }

    private fun reloadAndComplete(emitter: CompletableEmitter) {
        // Completes as soon as the load is subscribed; the load itself is tracked by its own
        // addDisposable.
        loadHistories(eventId = eventId)
        emitter.onComplete()
    }

    override fun deleteHistory(searchHistory: SearchHistory) {
        // onStart shows loading before the transaction starts; a failure only restores the
        // content, while success also reloads the list.
        addDisposable(Completable.create { emitter -> executeDeleteAsync(searchHistory, emitter) }
                .subscribeWith(object : DisposableCompletableObserver() {
                    override fun onStart() {
                        super.onStart()
                        view.showLoadingState()
                    }

                    override fun onComplete() {
                        view.showContent()
                        loadHistories(eventId = eventId)
                    }

                    override fun onError(e: Throwable) {
                        view.showContent()
                    }
                }))
    }

    private fun executeDeleteAsync(searchHistory: SearchHistory, emitter: CompletableEmitter) {
        // Realm runs the first lambda on a background thread with its own Realm instance and posts
        // the success or error callback back to the calling thread.
        realm.executeTransactionAsync(
                { realm -> deleteInTransaction(searchHistory, realm) },
                { onDeleteSuccess(emitter) },
                { error -> onDeleteError(emitter, error) }
        )
    }

    private fun deleteInTransaction(searchHistory: SearchHistory, realm: Realm) {
        // Uses the transaction's realm parameter, not the field, and matches by query text and the
        // presenter's current eventId; if nothing matches, nothing is deleted and success still
        // fires.
        realm.where(SearchHistory::class.java)
                .equalTo("query", searchHistory.query)
                .equalTo("eventId", eventId)
                .findFirst()
                ?.let {
                    RealmInteractorImpl.deleteModelCascade(realm, it)
                }
    }

    private fun onDeleteSuccess(emitter: CompletableEmitter) {
        // Skips emitting once the subscriber has been disposed.
        if (!emitter.isDisposed) {
            emitter.onComplete()
        }
    }

    private fun onDeleteError(emitter: CompletableEmitter, error: Throwable) {
        if (!emitter.isDisposed) {
            emitter.onError(error)
        }
    }
}
