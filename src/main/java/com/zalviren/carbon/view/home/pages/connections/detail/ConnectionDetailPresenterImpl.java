/*
 * Presents one connection on a detail screen. loadConnection fetches the connection through the
 * interactor, then opens a live Realm query on that connection's id and adds a change listener to
 * it. Each change schedules a reload from a fresh Realm 500 ms later, and the result goes to the
 * view. The Realm is opened in attachView and closed in detachView, which also removes the
 * listener, so attachView must run before loadConnection. Chat actions are posted as
 * OpenChatForParticipantIdEvent on the event bus. Incoming RemoveChangeListenerEvent and
 * UpdateConnectionEvent either stop the listener or close the screen. The other actions hand off
 * to ConnectionInteractor.
 */
package com.zalviren.carbon.view.home.pages.connections.detail;

import com.zalviren.carbon.R;
import com.zalviren.carbon.model.entity.Connection;
import com.zalviren.carbon.model.entity.Event;
import com.zalviren.carbon.model.event.OpenChatForParticipantIdEvent;
import com.zalviren.carbon.model.event.RemoveChangeListenerEvent;
import com.zalviren.carbon.model.event.UpdateConnectionEvent;
import com.zalviren.carbon.provider.helper.ConnectionHelper;
import com.zalviren.carbon.provider.helper.EventHelper;
import com.zalviren.carbon.provider.manager.realm.RealmInteractorImpl;
import com.zalviren.carbon.provider.network.interactor.connection.ConnectionInteractor;
import com.zalviren.carbon.provider.network.interactor.event.EventInteractor;
import com.google.common.eventbus.Subscribe;
import com.drarerex.frame.provider.helper.Logger;
import com.drarerex.frame.provider.helper.ResourceHelper;
import com.drarerex.frame.provider.widget.FrameSingleObserver;
import com.drarerex.frame.provider.widget.WorkerDisposableCompletableObserver;
import com.drarerex.frame.provider.widget.WorkerDisposableSingleObserver;
import com.drarerex.frame.view.fragment.toolbar.BaseToolbarFragmentPresenterImpl;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Completable;
import io.reactivex.rxjava3.core.Single;
import io.reactivex.rxjava3.core.SingleEmitter;
import io.reactivex.rxjava3.core.SingleSource;
import io.reactivex.rxjava3.disposables.CompositeDisposable;
import io.realm.Realm;
import io.realm.RealmResults;

import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

public class ConnectionDetailPresenterImpl extends BaseToolbarFragmentPresenterImpl<ConnectionDetailView>
        implements ConnectionDetailPresenter {

    private final ConnectionInteractor connectionInteractor;
    private final EventInteractor eventInteractor;
    /**
     * Opened in attachView and closed in detachView; queryConnectionById reads from it, so it must
     * be set before any load reaches that step.
     */
    private Realm realm;
    /**
     * Live query whose change listener triggers reloads. Its listeners are removed before each new
     * load, on RemoveChangeListenerEvent, and on detach.
     */
    private RealmResults<Connection> connectionResults;
    private long connectionId;
    /**
     * Id of the connection returned by the last successful load, taken from connection.getId()
     * rather than the value passed to loadConnection. handleUpdateConnectionEvent compares
     * removals against it.
     */
    private long shownConnectionId;

    public ConnectionDetailPresenterImpl(ConnectionInteractor connectionInteractor,
                                         EventInteractor eventInteractor) {
        this.connectionInteractor = connectionInteractor;
        this.eventInteractor = eventInteractor;
    }

    @Override
    public void attachView(ConnectionDetailView presenterView, CompositeDisposable cd) {
        // Each attach opens a new default Realm instance, and closeRealmInstance2 in detachView
        // balances it.
        realm = Realm.getDefaultInstance();
        super.attachView(presenterView, cd);
    }

    @Override
    public synchronized void loadConnection(long connectionId) {
        // The value passed in is looked up with getConnectionByUserId. The Realm query that
        // follows uses the returned connection's own id instead.
        Logger.debug(tag, "executeConnection() called with: connectionId = [" + connectionId + "]");
        this.connectionId = connectionId;

        // Clears the listener of any earlier load so that repeated calls do not stack several
        // reload triggers on old results.
        RealmInteractorImpl.removeResultsChangeListeners(connectionResults);

        addDisposable(connectionInteractor.getConnectionByUserId(connectionId)
                .flatMap(connection -> observeConnection(connectionId, connection))
                .subscribeWith(new WorkerDisposableSingleObserver<Connection>(view, true) {
                    @Override
                    public void onSuccess(Connection connection) {
                        super.onSuccess(connection);
                        ConnectionDetailPresenterImpl.this.view.showConnection(connection);
                    }

                    @Override
                    public void onError(Throwable error) {
                        super.onError(error);
                        // Any failure in the chain, whether from the interactor or the Realm
                        // query, ends here with the connection_load_error message.
                        view.showMessage(ResourceHelper.getString(R.string.connection_load_error));
                    }
                }));
    }

    private SingleSource<Connection> observeConnection(long connectionId, Connection connection)
            throws Throwable {
        // Queries by connection.getId(), while connectionId is passed through only so that the
        // change listener reloads by the same key the caller used.
        return queryConnectionResults(connection.getId())
                .flatMap(connectionResults -> onConnectionResultsReady(connectionId, connection,
                        connectionResults));
    }

    private Single<RealmResults<Connection>> queryConnectionResults(long connectionId) {
        // Single.create defers the Realm query until the chain subscribes, which happens after the
        // interactor has emitted.
        return Single.create(emitter -> queryConnectionById(connectionId, emitter));
    }

    private void queryConnectionById(long connectionId,
                                     SingleEmitter<RealmResults<Connection>> emitter)
            throws Throwable {
        // findAll returns live results that Realm keeps current and reports through change
        // listeners, which is why they are kept in a field.
        emitter.onSuccess(realm.where(Connection.class)
                .equalTo("id", connectionId)
                .findAll());
    }

    private SingleSource<Connection> onConnectionResultsReady(long connectionId,
                                                              Connection connection, RealmResults<Connection> connections) throws Throwable {
        this.connectionResults = connections;
        this.shownConnectionId = connection.getId();
        // The listener captures the caller's connectionId, so each reload runs
        // findConnectionByUserId with that same value.
        connectionResults.addChangeListener(results -> onConnectionsChanged(connectionId, results));
        return Single.just(connection);
    }

    private void onConnectionsChanged(long connectionId, RealmResults<Connection> connections) {
        Logger.debug(tag, "onChange() called with: connections = [" + connections + "]");
        scheduleConnectionLoad(connectionId);
    }

    // Reloads the connection from the local database shortly after a change, dropping any pending reload.
    private synchronized void scheduleConnectionLoad(long connectionId) {
        // Cancelling the earlier timer turns a burst of changes into one reload that runs 500 ms
        // after the last change. For example, changes at 0, 200 and 400 ms give a single load at
        // about 900 ms.
        clearPendingDisposables();

        // The timer fires on the main thread, and andThen subscribes the fetch there, so the
        // lookup and showConnection both run on the main thread.
        addPendingDisposable(Completable.timer(500, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread())
                .andThen(Single.<Connection>create(emitter -> fetchLocalConnection(connectionId, emitter)))
                .subscribeWith(new FrameSingleObserver<Connection>() {
                    @Override
                    public void onSuccess(Connection connection) {
                        super.onSuccess(connection);
                        view.showConnection(connection);
                    }
                }));
    }

    private static void fetchLocalConnection(long connectionId,
                                             SingleEmitter<Connection> emitter)
            throws Throwable {
        // Uses its own Realm in try-with-resources, separate from the presenter's field, so that
        // this instance is closed as soon as the lookup ends.
        try (Realm realm = Realm.getDefaultInstance()) {
            Connection connection = ConnectionHelper.findConnectionByUserId(realm, connectionId);
            if (connection != null) {
                emitter.onSuccess(connection);
                return;
            }
        }
        // Reached only when no connection matches. onSuccess is then never called, so the view
        // keeps whatever it last showed.
        emitter.onError(new NullPointerException(
                "Couldn't fetch connection from local by id: " + connectionId));
    }

    @Override
    public void requestMeeting2(long participantId) {
        Logger.debug(tag,
                "requestMeeting() called with: connectionId = [" + participantId + "]");
        // This method and its two neighbours only log and post an event. Opening the chat, and
        // acting on the action string, is left to the event's subscribers.
        eventBus.post(new OpenChatForParticipantIdEvent(participantId,
                "PROPOSE_MEETING"));
    }

    @Override
    public void sendVideoChatRequest2(long participantId) {
        Logger.debug(tag,
                "sendVideoChatRequest() called with: connectionId = [" + participantId + "]");
        eventBus.post(new OpenChatForParticipantIdEvent(participantId,
                "REQUEST_VIDEO_CHAT"));
    }

    @Override
    public void messageConnection2(long participantId) {
        Logger.debug(tag,
                "messageConnection() called with: connectionId = [" + participantId + "]");
        // Without an action string, the event asks only for the chat with that participant to
        // open.
        eventBus.post(new OpenChatForParticipantIdEvent(participantId));
    }

    @Subscribe
    protected synchronized void handleRemoveChangeListenerEvent(
            RemoveChangeListenerEvent removeChangeListenerEvent) {
        Logger.debug(tag,
                "handleRemoveChangeListenerEvent() called with: removeChangeListenerEvent = ["
                        + removeChangeListenerEvent + "]");
        // Stops live reloads without closing the Realm. They resume only when loadConnection runs
        // again.
        RealmInteractorImpl.removeResultsChangeListeners(connectionResults);
    }

    @Subscribe
    protected synchronized void handleUpdateConnectionEvent(UpdateConnectionEvent event) {
        // Updates that are not removals are ignored here.
        if (event.isRemoved()) {
            Connection connection = event.getObject();
            // Only a removal whose id matches the connection last loaded by loadConnection closes the
            // screen. Removals with a null object are ignored.
            if ((connection != null) && (connection.getId() == shownConnectionId)) {
                view.pressActivityBack();
            }
        }
    }

    @Override
    public void updateConnectionNote(long connectionId, String note) {
        // Nothing is shown on success beyond what the shared observer does. The subscription joins
        // the presenter's disposables.
        addDisposable(connectionInteractor.updateConnection(connectionId, note)
                .subscribeWith(new WorkerDisposableSingleObserver<>(view, true)));
    }

    @Override
    public void showEvents(Connection connection) {
        // Copies the connection's shared events, then splits them with
        // EventHelper.isCommunityEvent. Community events go to showTogetherEventsWithMeeting and
        // the rest go to showTogetherEvents. For example, three events of which one is a community
        // event give lists of 1 and 2. Both view methods are called even when a list is empty.
        addDisposable(Single.fromCallable(() -> fetchEventsTogether(connection))
                .subscribeWith(new WorkerDisposableSingleObserver<ArrayList<Event>>(view, true) {
                    @Override
                    public void onSuccess(ArrayList<Event> events) {
                        super.onSuccess(events);
                        ArrayList<Event> undergoingCalEvents = new ArrayList<>();
                        ArrayList<Event> undergoingGuildsAndConfsEvents = new ArrayList<>();
                        for (Event e : events) {
                            if (EventHelper.isCommunityEvent(e)) {
                                undergoingGuildsAndConfsEvents.add(e);
                            } else {
                                undergoingCalEvents.add(e);
                            }
                        }

                        ConnectionDetailPresenterImpl.this.view.showTogetherEventsWithMeeting(undergoingGuildsAndConfsEvents);
                        ConnectionDetailPresenterImpl.this.view.showTogetherEvents(undergoingCalEvents);
                    }
                }));
    }

    private static ArrayList<Event> fetchEventsTogether(Connection connection) throws Exception {
        // Copies the elements into a new ArrayList, so the split loop works on a snapshot taken
        // when the Single runs.
        return new ArrayList<>(connection.getEventsTogether());
    }

    @Override
    public void detachView(boolean viewRebind) {
        // The listener comes off before the Realm closes, and the base detach runs last.
        RealmInteractorImpl.removeResultsChangeListeners(connectionResults);
        RealmInteractorImpl.closeRealmInstance2(realm);
        super.detachView(viewRebind);
    }

    @Override
    public void setConnectionFlag(long id, boolean flag) {
        // Passes both id and flag to connectionInteractor.getConnectionById. Only the shared
        // observer handles the result.
        addDisposable(connectionInteractor.getConnectionById(id, flag)
                .subscribeWith(new WorkerDisposableSingleObserver<>(view, true)));
    }

    @Override
    public void removeConnection(long connectionId) {
        addDisposable(connectionInteractor.removeConnection(connectionId)
                .subscribeWith(new WorkerDisposableCompletableObserver(view, true) {
                    @Override
                    public void onComplete() {
                        super.onComplete();

                        // After the interactor completes, the screen closes through a back press.
                        ConnectionDetailPresenterImpl.this.view.pressActivityBack();
                    }
                }));
    }
}
