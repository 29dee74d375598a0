/*
 * Drives the connections list by reading connections and the user's events from a Realm and
 * pushing the friends among them to the view. The Realm is opened in attachView and closed in
 * detachView. createConnectionsSingle is the shared pipeline: onListReady runs it once, and
 * loadConnections reruns it after a 750 ms delay, cancelling any pending run. Realm change
 * listeners on the cached connection results and on the user's events trigger those reloads, and
 * so do bus events. refresh fetches remote data first and then reloads. Listener bindings are
 * guarded by the presenter's monitor and are dropped together by removeChangeListeners.
 */
package com.zalviren.carbon.view.home.pages.connections.main;

import com.zalviren.carbon.R;
import com.zalviren.carbon.model.entity.Connection;
import com.zalviren.carbon.model.entity.Event;
import com.zalviren.carbon.model.event.OpenConnectionRequestListEvent;
import com.zalviren.carbon.model.event.RemoveChangeListenerEvent;
import com.zalviren.carbon.model.event.UpdateConnectionEvent;
import com.zalviren.carbon.model.event.UpdateConnectionListEvent;
import com.zalviren.carbon.model.realm.RealmMyEvents;
import com.zalviren.carbon.provider.helper.AttendeeHelper;
import com.zalviren.carbon.provider.helper.ConnectionHelper;
import com.zalviren.carbon.provider.manager.realm.RealmInteractorImpl;
import com.zalviren.carbon.provider.network.interactor.connection.ConnectionInteractor;
import com.zalviren.carbon.provider.network.interactor.event.EventInteractor;
import com.zalviren.carbon.provider.network.interactor.meeting.MeetingInteractor;
import com.google.common.eventbus.Subscribe;
import com.drarerex.frame.provider.helper.Logger;
import com.drarerex.frame.provider.utils.ListUtils;
import com.drarerex.frame.provider.widget.WorkerDisposableCompletableObserver;
import com.drarerex.frame.provider.widget.WorkerDisposableSingleObserver;
import com.drarerex.frame.view.base.BasePresenterImpl;
import com.drarerex.frame.view.fragment.list.BaseListFragmentPresenterImpl;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Completable;
import io.reactivex.rxjava3.core.CompletableSource;
import io.reactivex.rxjava3.core.Single;
import io.reactivex.rxjava3.disposables.CompositeDisposable;
import io.realm.Realm;
import io.realm.RealmChangeListener;
import io.realm.RealmObject;
import io.realm.RealmResults;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class ConnectionsPresenterImpl
        extends BaseListFragmentPresenterImpl<Connection, ConnectionsView>
        implements ConnectionsPresenter {

    private final ConnectionInteractor connectionInteractor;
    private final EventInteractor eventInteractor;
    private final MeetingInteractor meetingInteractor;
    /**
     * Created once per presenter, so each bind registers the same instance; any change it reports
     * schedules a debounced reload.
     */
    private final RealmChangeListener<RealmResults<Connection>> connectionsListener = realmResults -> onConnectionsChanged(realmResults);
    private final RealmChangeListener<RealmMyEvents> eventsListener = obj -> onMyEventsChanged(obj);
    /**
     * Opened in attachView and closed in detachView, and every interactor and helper query here
     * uses it, so it is null before attachView.
     */
    private Realm realm;
    /**
     * Live results and events object that carry the listeners; null means not yet bound, which
     * lets the bind methods register only once and lets removeChangeListeners reset them.
     */
    private RealmResults<Connection> connectionResults;
    private RealmMyEvents myEvents;

    public ConnectionsPresenterImpl(
            ConnectionInteractor connectionInteractor,
            EventInteractor eventInteractor,
            MeetingInteractor meetingInteractor
    ) {
        this.connectionInteractor = connectionInteractor;
        this.eventInteractor = eventInteractor;
        this.meetingInteractor = meetingInteractor;
    }

    /**
     * Only the first results set seen since the last removeChangeListeners gets the listener.
     * Later pipeline runs pass new results that are copied but not watched, so listeners never
     * stack.
     */
    private synchronized void bindConnectionResults(RealmResults<Connection> results) {
        if (connectionResults == null) {
            connectionResults = results;
            connectionResults.addChangeListener(connectionsListener);
        }
    }

    /**
     * Same rule as bindConnectionResults: only the first events object since the last reset is
     * watched.
     */
    private synchronized void bindMyEvents(RealmMyEvents realmEventsMy) {
        if (myEvents == null) {
            myEvents = realmEventsMy;
            RealmObject.addChangeListener(myEvents, eventsListener);
        }
    }

    /**
     * Entry point for listeners and bus events: a reload that skips the first-load start
     * behaviour.
     */
    private synchronized void reloadConnections() {
        loadConnections(false);
    }

    /**
     * Clearing the list-operation disposables first cancels any pending timer or query, so a burst
     * of changes within 750 ms collapses into one pipeline run. For example, changes at 0, 200 and
     * 500 ms yield one run at about 1250 ms.
     */
    private synchronized void loadConnections(boolean firstLoad) {
        clearListOperationsDisposable();
        addListOperationsDisposable(
                Completable.timer(750L, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread())
                        .andThen(createConnectionsSingle())
                        .subscribeWith(new WorkerDisposableSingleObserver<ArrayList<Connection>>(view, true) {
                            // The base observer's onStart runs only when firstLoad is true, which
                            // is the case after refresh; change-driven reloads skip it.
                            @Override
                            protected void onStart() {
                                if (firstLoad) {
                                    super.onStart();
                                }
                            }

                            @Override
                            public void onSuccess(ArrayList<Connection> connections) {
                                super.onSuccess(connections);
                                ConnectionsPresenterImpl.this.view.setItems(connections);
                            }
                        }));
    }

    /**
     * Reads the stored connections, copies them off Realm and hands the full list to the view. It
     * then reads the cached connections as live results, binds the listener to them, copies them
     * and keeps those where isFriend is true. Finally it attaches the user's events and delivers
     * on the main thread. The view's full list and the friends list therefore come from two
     * different queries.
     */
    private Single<ArrayList<Connection>> createConnectionsSingle() {
        return connectionInteractor
                .getRealmConnections(realm)
                .flatMap(connections -> Single.just(RealmInteractorImpl.copyListFromRealm(realm, connections)))
                .flatMap(oldList -> onConnectionsFetched(oldList))
                .flatMap(connections -> bindAndCopyConnections(connections))
                .toObservable()
                .flatMapIterable(list -> list)
                .filter(connection -> connection.isFriend())
                .toList()
                .map(ArrayList::new)
                .flatMap(connections -> loadEventsFor(connections))
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * The unfiltered copy reaches the view before the cached query is issued, so the view gets all
     * connections even when the later friend filter leaves nothing.
     */
    private Single<RealmResults<Connection>> onConnectionsFetched(ArrayList<Connection> connections) {
        view.setAllConnections(connections);
        return connectionInteractor.getCachedConnections(realm);
    }

    /**
     * Binds the live results before copying; only the copy flows on, so later filtering works on
     * unmanaged objects.
     */
    private Single<ArrayList<Connection>> bindAndCopyConnections(RealmResults<Connection> connections) {
        bindConnectionResults(connections);
        return Single.just(RealmInteractorImpl.copyListFromRealm(realm, connections));
    }

    /**
     * Gives the view the latest connections, then continues with a fetch of recent connections
     * whose value is discarded; only its completion or error matters to refresh.
     */
    private CompletableSource onRefreshed(List<Connection> resultOrError) {
        view.setAllConnections(new ArrayList<>(resultOrError));
        return connectionInteractor.getRecentConnections().ignoreElement();
    }

    /**
     * Realm listener target: logs the change and schedules the debounced reload.
     */
    private void onMyEventsChanged(RealmMyEvents realmEventsMy) {
        Logger.debug(tag, "onChange() called with: realmEventsMy = ["
                + realmEventsMy
                + "]"
        );
        reloadConnections();
    }

    private void onConnectionsChanged(RealmResults<Connection> connections) {
        Logger.debug(tag, "onChange() called with: connections = ["
                + connections
                + "]"
        );
        reloadConnections();
    }

    /**
     * With no friends, the view gets an empty events list and the input passes through. Otherwise
     * the first stored events object is bound, its successfully loaded events are copied and
     * shown, and the same connections are returned unchanged.
     */
    private Single<ArrayList<Connection>> loadEventsFor(ArrayList<Connection> connections) {
        if (ListUtils.isNotEmpty(connections)) {
            return eventInteractor
                    .getMyEvents(realm)
                    .flatMap(
                            realmEventsMy -> {
                                ArrayList<Event> events = new ArrayList<>();
                                // Only index 0 of the events results is used. An empty result
                                // leaves events empty, and the view still receives showEvents.
                                if (ListUtils.isNotEmpty(realmEventsMy)) {
                                    RealmMyEvents realmMyEvents = realmEventsMy.get(0);
                                    if (realmMyEvents != null) {
                                        bindMyEvents(realmMyEvents);
                                        List<Event> list = RealmInteractorImpl.copyListFromRealm(realm, realmMyEvents.getEvents());
                                        if (ListUtils.isNotEmpty(list)) {
                                            for (int i = 0, size = list.size(); i < size; i ++) {
                                                Event event = list.get(i);
                                                // Events not flagged as successfully loaded are
                                                // dropped; for example, three events with one
                                                // unloaded show two.
                                                if (event.isSuccessfullyLoaded()) {
                                                    events.add(event);
                                                }
                                            }
                                        }
                                    }
                                }
                                view.showEvents(events);
                                return Single.just(connections);
                            }
                    );
        } else {
            view.showEvents(new ArrayList<>());
        }
        return Single.just(connections);
    }

    /**
     * Drops both listeners and clears the fields so the next pipeline run binds afresh; it is also
     * reached from RemoveChangeListenerEvent.
     */
    private synchronized void removeChangeListeners() {
        RealmInteractorImpl.removeResultsChangeListeners(connectionResults);
        connectionResults = null;
        RealmInteractorImpl.removeModelChangeListeners(myEvents);
        myEvents = null;
    }

    /**
     * Listeners are removed before the realm is closed because they hang off objects of that
     * realm; the base detach runs last.
     */
    @Override
    public void detachView(boolean finishing) {
        removeChangeListeners();
        RealmInteractorImpl.closeRealmInstance2(realm);
        super.detachView(finishing);
    }

    /**
     * Runs the initial load at once, without the 750 ms timer. It uses the general disposables
     * rather than the list-operation ones, so loadConnections does not cancel it.
     */
    @Override
    public void onListReady() {
        super.onListReady();
        addDisposable(createConnectionsSingle()
                .subscribeWith(new WorkerDisposableSingleObserver<ArrayList<Connection>>(view, true) {
                    @Override
                    public void onSuccess(ArrayList<Connection> connections) {
                        super.onSuccess(connections);
                        ConnectionsPresenterImpl.this.view.setItems(connections);
                    }
                }));
    }

    /**
     * Hands the given text to the interactor's deleteConnection call and shows the invitation-sent
     * dialog only when that call completes; failures go to the base observer.
     */
    @Override
    public void sendInvitation(String emailOrName) {
        addDisposable(
                connectionInteractor.deleteConnection(emailOrName)
                        .subscribeWith(new WorkerDisposableCompletableObserver(view, true) {
                            @Override
                            public void onComplete() {
                                super.onComplete();
                                ConnectionsPresenterImpl.this.view.showDialogRes(R.string.invitation_sent);
                            }
                        })
        );
    }

    /**
     * If Realm holds a connection for this user, the removal is sent to the server and counted as
     * done. Otherwise the attendee helper is asked to notify profile attendees on the bus, and a
     * false result from it triggers the not-removed snackbar. The snackbar never shows on the
     * remote path, even if that request fails later.
     */
    @Override
    public void removeConnection(long userId) {
        Logger.debug(tag, "removeConnection() called with: userId = ["
                + userId
                + "]"
        );
        boolean updated;
        if (ConnectionHelper.findConnectionByUserId(realm, userId) != null) {
            updated = true;
            addDisposable(connectionInteractor.removeConnection(userId)
                    .subscribeWith(new WorkerDisposableCompletableObserver(view, true)
                    )
            );
        } else {
            updated = AttendeeHelper.notifyProfileAttendeesUpdated(realm, BasePresenterImpl.eventBus, userId);
        }
        if (!updated) {
            view.showSnackbarRes(R.string.error_connection_not_removed);
        }
    }

    /**
     * Opens the presenter's realm ahead of the base attach; detachView closes it.
     */
    @Override
    public void attachView(
            ConnectionsView view,
            CompositeDisposable listOperationsDisposable
    ) {
        realm = Realm.getDefaultInstance();
        super.attachView(view, listOperationsDisposable);
    }

    /**
     * Any connection-list update on the bus schedules the debounced reload.
     */
    @Subscribe
    public synchronized void handle(UpdateConnectionListEvent updateConnectionListEvent) {
        Logger.debug(tag, "handle() called with: updateConnectionListEvent = ["
                + updateConnectionListEvent
                + "]"
        );
        reloadConnections();
    }

    @Subscribe
    protected synchronized void handleOpenConnectionRequestListEvent(OpenConnectionRequestListEvent openConnectionRequestListEvent) {
        Logger.debug(tag, "handleOpenConnectionRequestListEvent() called with: openConnectionRequestListEvent = ["
                + openConnectionRequestListEvent
                + "]"
        );
        view.openConnectionRequests();
    }

    /**
     * Lets other code detach the Realm listeners without detaching the view; the next pipeline run
     * binds them again.
     */
    @Subscribe
    public synchronized void handleRemoveChangeListenerEvent(RemoveChangeListenerEvent removeChangeListenerEvent) {
        Logger.debug(tag, "handleRemoveChangeListenerEvent() called with: removeChangeListenerEvent = ["
                + removeChangeListenerEvent
                + "]"
        );
        removeChangeListeners();
    }

    /**
     * Only the attendee notification runs here; no reload is triggered directly. When the event
     * carries a connection, that connection's user must be non-null.
     */
    @Subscribe
    protected synchronized void handleUpdateConnectionEvent(UpdateConnectionEvent updateConnectionEvent) {
        Logger.debug(tag, "handleUpdateConnectionEvent() called with: updateConnectionEvent = ["
                + updateConnectionEvent
                + "]"
        );
        Connection connection = updateConnectionEvent.getObject();
        if (connection != null) {
            long userId = connection.getUser().getId();
            AttendeeHelper.notifyProfileAttendeesUpdated(realm, BasePresenterImpl.eventBus, userId);
        }
    }

    /**
     * Fetches suggested connections and drops the value, then fetches the latest connections and
     * hands them to the view through onRefreshed, which also fetches recent connections. After
     * that it runs loadConnections with firstLoad true. Any failure along the chain stops it
     * before the reload.
     */
    @Override
    public void refresh() {
        super.refresh();
        addDisposable(
                connectionInteractor
                        .getSuggestedConnections()
                        .ignoreElement()
                        .andThen(connectionInteractor.getLatestConnections())
                        .flatMapCompletable(connections -> onRefreshed(connections))
                        .subscribeWith(new WorkerDisposableCompletableObserver(view, true) {
                            @Override
                            public void onComplete() {
                                super.onComplete();
                                loadConnections(true);
                            }
                        })
        );
    }
}
