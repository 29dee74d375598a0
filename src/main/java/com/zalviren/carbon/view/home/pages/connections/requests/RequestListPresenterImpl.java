/*
 * Loads connection requests from the local Realm database and gives the view lists copied out of
 * Realm. attachView opens a Realm instance that the queries, copies and lookups here use, and
 * detachView removes listeners and closes it, so other calls belong between those two. onListReady
 * does the first load and registers a change listener on the live results. Each change, and each
 * update event that touches a listed item, reloads after a 750 ms timer. refresh fetches the
 * latest connections from the network and then reloads from Realm with the loading state.
 */
package com.zalviren.carbon.view.home.pages.connections.requests;

import androidx.annotation.NonNull;

import com.zalviren.carbon.R;
import com.zalviren.carbon.model.entity.Connection;
import com.zalviren.carbon.model.event.RemoveChangeListenerEvent;
import com.zalviren.carbon.model.event.UpdateConnectionEvent;
import com.zalviren.carbon.provider.helper.AttendeeHelper;
import com.zalviren.carbon.provider.helper.ConnectionHelper;
import com.zalviren.carbon.provider.manager.realm.RealmInteractorImpl;
import com.zalviren.carbon.provider.network.interactor.connection.ConnectionInteractor;
import com.zalviren.carbon.provider.network.interactor.event.EventInteractor;
import com.google.common.eventbus.Subscribe;
import com.drarerex.frame.provider.helper.Logger;
import com.drarerex.frame.provider.widget.WorkerDisposableCompletableObserver;
import com.drarerex.frame.provider.widget.WorkerDisposableSingleObserver;
import com.drarerex.frame.view.base.BasePresenterImpl;
import com.drarerex.frame.view.fragment.list.BaseListFragmentPresenterImpl;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Completable;
import io.reactivex.rxjava3.core.Single;
import io.reactivex.rxjava3.core.SingleSource;
import io.reactivex.rxjava3.disposables.CompositeDisposable;
import io.realm.Realm;
import io.realm.RealmChangeListener;
import io.realm.RealmResults;

import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

public class RequestListPresenterImpl extends BaseListFragmentPresenterImpl<Connection, RequestListView> implements RequestListPresenter {

    private final ConnectionInteractor connectionInteractor;

    /**
     * The live query result cached by cacheResults and the only object the change listener is
     * attached to; null until the first fetch resolves.
     */
    private RealmResults<Connection> results;
    /**
     * Opened in attachView and closed in detachView; the Realm calls in this class use this
     * instance.
     */
    private Realm realm;

    public RequestListPresenterImpl(ConnectionInteractor connectionInteractor, EventInteractor interactor) {
        this.connectionInteractor = connectionInteractor;
    }

    /**
     * Reloads the list whenever Realm reports a change to the cached results.
     */
    private final RealmChangeListener<RealmResults<Connection>> changeListener = new RealmChangeListener<RealmResults<Connection>>() {
        @Override
        public void onChange(@NonNull RealmResults<Connection> connections) {
            Logger.debug(tag, "onChange() called with: connections = [" + connections + "]");
            reload();
        }
    };

    private void addRealmListener() {
        // Guards the period before the first fetch has set results.
        if (results != null) {
            results.addChangeListener(changeListener);
        }
    }

    private synchronized void reload() {
        loadConnections(false);
    }

    private synchronized void loadConnections(boolean showLoading) {
        // The earlier list operation is cleared first, so a new call replaces one still waiting on
        // its timer. For example, three Realm changes within 750 ms end in a single setItems.
        clearListOperationsDisposable();
        // The timer runs on the main thread, then the connections are re-queried and copied into a
        // plain ArrayList before reaching the view.
        addListOperationsDisposable(Completable.timer(750L, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread())
                .andThen(connectionInteractor.getRealmConnections(realm))
                .flatMap(this::copyResults)
                .subscribeWith(new WorkerDisposableSingleObserver<ArrayList<Connection>>(view, true, true) {
                    @Override
                    protected void onStart() {
                        // The base onStart is skipped when showLoading is false; reload passes
                        // false for background changes, while refresh passes true.
                        if (showLoading) {
                            super.onStart();
                        }
                    }

                    @Override
                    public void onSuccess(ArrayList<Connection> items) {
                        super.onSuccess(items);
                        RequestListPresenterImpl.this.view.setItems(items);
                    }
                }));
    }

    private Single<ArrayList<Connection>> fetchIncomingConnections() {
        Logger.debug(tag, "fetchIncomingConnections() called");
        // Removes listeners from any earlier results before a new query replaces them, so an old
        // result set cannot keep triggering reloads.
        closeResults();
        return connectionInteractor.getRealmConnections(realm)
                .flatMap(this::cacheResults)
                .flatMap(this::copyFetchedResults);
    }

    /**
     * Copies the live results out of Realm, so the view holds plain objects instead of the live
     * query.
     */
    private SingleSource<ArrayList<Connection>> copyResults(RealmResults<Connection> results) throws Throwable {
        return Single.just(RealmInteractorImpl.copyListFromRealm(realm, results));
    }

    /**
     * Side step in the fetch chain that stores the live results and attaches the change listener
     * before passing them on unchanged.
     */
    private SingleSource<RealmResults<Connection>> cacheResults(RealmResults<Connection> results) throws Throwable {
        this.results = results;
        addRealmListener();
        return Single.just(results);
    }

    private SingleSource<ArrayList<Connection>> copyFetchedResults(RealmResults<Connection> results) throws Throwable {
        return Single.just(RealmInteractorImpl.copyListFromRealm(realm, results));
    }


    private void closeResults() {
        RealmInteractorImpl.removeResultsChangeListeners(results);
    }

    @Override
    public void detachView(boolean stopOkHttp) {
        // Listeners are removed before the Realm instance is closed, and both happen before the
        // base detach.
        RealmInteractorImpl.removeResultsChangeListeners(results);
        RealmInteractorImpl.closeRealmInstance2(realm);
        super.detachView(stopOkHttp);
    }

    @Override
    public void onListReady() {
        super.onListReady();
        // Initial load; unlike loadConnections, it goes through fetchIncomingConnections, so it is
        // the path that sets results and attaches the change listener.
        addDisposable(fetchIncomingConnections().subscribeWith(new WorkerDisposableSingleObserver<ArrayList<Connection>>(view, true, false) {
            @Override
            public void onSuccess(ArrayList<Connection> items) {
                super.onSuccess(items);
                RequestListPresenterImpl.this.view.setItems(items);
            }
        }));
    }

    @Override
    public void attachView(RequestListView view, CompositeDisposable disposables) {
        // Opened before the base attach runs, so any work started during attach finds the Realm
        // instance already set.
        realm = Realm.getDefaultInstance();
        super.attachView(view, disposables);

    }

    @Override
    public void removeConnection(long userId) {
        Logger.debug(tag, "removeConnection() called with: userId = [" + userId + "]");
        // check if it's already removed
        boolean found = false;
        if (ConnectionHelper.findConnectionByUserId(realm, userId) != null) {
            found = true;
            addDisposable(connectionInteractor.removeConnection(userId)
                    .subscribeWith(new WorkerDisposableCompletableObserver(view, true)));
        } else if (AttendeeHelper.notifyProfileAttendeesUpdated(realm, BasePresenterImpl.eventBus, userId)) {
            found = true;
        }
        if (!found) {
            view.showErrorRes(R.string.connection_not_found);
        }
    }

    @Override
    public void addConnection(long userId) {
        Logger.debug(tag, "addConnection() called with: userId = [" + userId + "]");
        // The created connection is not read here; any list change reaches the view through the
        // Realm listener or an update event.
        addDisposable(connectionInteractor.createConnection(userId)
                .subscribeWith(new WorkerDisposableSingleObserver<>(view, true)));
    }

    @Subscribe
    protected synchronized void handleRemoveChangeListenerEvent(RemoveChangeListenerEvent removeChangeListenerEvent) {
        Logger.debug(tag, "handleRemoveChangeListenerEvent() called with: removeChangeListenerEvent = [" + removeChangeListenerEvent + "]");
        // After this event, Realm changes no longer trigger reloads until a later
        // fetchIncomingConnections attaches the listener again.
        RealmInteractorImpl.removeResultsChangeListeners(results);
    }

    @Subscribe
    protected synchronized void handleUpdateConnectionEvent(UpdateConnectionEvent updateConnectionEvent) {
        Logger.debug(tag, "handleUpdateConnectionEvent() called with: updateConnectionEvent = [" + updateConnectionEvent + "]");

        Connection object = updateConnectionEvent.getObject();
        if (object != null) {
            long userId = object.getUser().getId();
            boolean removed = updateConnectionEvent.isRemoved();
            // An item leaves the list once it is accepted or removed. For example, pending=false
            // with removed=false gives true, while pending=true with removed=false gives false, so
            // the item is updated in place.
            boolean shouldRemove = !object.isPending() || removed;

            // update attendee
            AttendeeHelper.notifyProfileAttendeesUpdated(realm, BasePresenterImpl.eventBus, userId);

            // Reloads only when the view actually held the item, so events for connections not in
            // this list cause no query.
            if (view.updateItem(object, shouldRemove)) {
                reload();
            }
        }

    }

    @Override
    public void refresh() {
        super.refresh();
        // The fetched value is dropped by ignoreElement, and the list is then read back from Realm
        // instead of from this result.
        addDisposable(connectionInteractor.getLatestConnections()
                .ignoreElement()
                .subscribeWith(new WorkerDisposableCompletableObserver(view, true) {
                    @Override
                    public void onComplete() {
                        super.onComplete();
                        loadConnections(true);
                    }
                }));
    }

}
