/*
 * Loads, caches and changes a user's connections through a remote ConnectionService and a local
 * Realm cache. Each list flow (sent, received, accepted) goes through the same steps: it fetches
 * every page from the list's endpoint and builds Connection objects, deleting the cached rows of
 * that kind in a transaction. It then runs the helper's update pass and optionally sorts the
 * result. If that last stage fails with an offline error, the cached Realm rows are returned
 * instead. Single-connection calls (bookmark, note, add, get, remove) map the returned document
 * and pass it through ConnectionHelper.updateConnection. When realtime listeners are enabled,
 * changes under the user's node trigger full list refreshes or single-connection reloads.
 */
package com.zalviren.carbon.provider.network.interactor.connection;

import androidx.annotation.NonNull;

import com.zalviren.carbon.model.entity.Connection;
import com.zalviren.carbon.model.entity.User;
import com.zalviren.carbon.model.entity.jsonapi.ConnectionJsonApi;
import com.zalviren.carbon.model.entity.realtime.RealTime;
import com.zalviren.carbon.model.event.UpdateConnectionEvent;
import com.zalviren.carbon.model.request.AddConnectionRequest;
import com.zalviren.carbon.model.request.BaseBookmarkRequest;
import com.zalviren.carbon.model.request.BaseNoteRequest;
import com.zalviren.carbon.model.request.ExportConnectionRequest;
import com.zalviren.carbon.model.response.CarbonArrayDocument;
import com.zalviren.carbon.model.response.CarbonBaseDocumentResponse;
import com.zalviren.carbon.model.response.CarbonObjectDocument;
import com.zalviren.carbon.provider.helper.ChatHelper;
import com.zalviren.carbon.provider.helper.ConnectionHelper;
import com.zalviren.carbon.provider.manager.realm.RealmInteractorImpl;
import com.zalviren.carbon.provider.manager.realtimedatabase.RealTimeManager;
import com.zalviren.carbon.provider.manager.session.SessionManager;
import com.zalviren.carbon.provider.network.helper.MoshiHelper;
import com.zalviren.carbon.provider.network.interactor.meeting.MeetingInteractor;
import com.zalviren.carbon.provider.network.service.ConnectionService;
import com.google.firebase.database.DatabaseReference;
import com.drarerex.frame.provider.helper.Logger;
import com.drarerex.frame.provider.manager.OfflineErrorManager;
import com.drarerex.frame.provider.utils.ListUtils;
import com.drarerex.frame.provider.widget.FrameCompletableObserver;
import com.drarerex.frame.provider.widget.OnAsyncGetter;
import com.drarerex.frame.view.base.BasePresenterImpl;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Completable;
import io.reactivex.rxjava3.core.CompletableSource;
import io.reactivex.rxjava3.core.Single;
import io.reactivex.rxjava3.core.SingleEmitter;
import io.reactivex.rxjava3.core.SingleSource;
import io.realm.OrderedRealmCollectionSnapshot;
import io.realm.Realm;
import io.realm.RealmQuery;
import io.realm.RealmResults;
import io.realm.Sort;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class ConnectionInteractorImpl implements ConnectionInteractor {

    protected static final String TAG = "ConnectionInteractorImpl";

    private final Single<ConnectionService> connectionService;
    private final MeetingInteractor meetingInteractor;

    public ConnectionInteractorImpl(Single<ConnectionService> connectionService, MeetingInteractor meetingInteractor, RealTimeManager realTimeManager) {
        this(connectionService, meetingInteractor, realTimeManager, false);
    }

    /**
     * When addListeners is true, this reads the current session user during construction, so a
     * user must already be logged in; the two-argument-less constructor above passes false and
     * skips this.
     */
    public ConnectionInteractorImpl(Single<ConnectionService> connectionService, MeetingInteractor meetingInteractor, RealTimeManager realTimeManager, boolean addListeners) {
        Logger.debug(TAG, "ConnectionInteractorImpl() called with: connectionServiceSingle = [" + connectionService + "], realTimeManager = [" + realTimeManager + "], addChangeListeners = [" + addListeners + "]");
        this.connectionService = connectionService;
        this.meetingInteractor = meetingInteractor;
        if (addListeners) {
            initValueChangeListeners(realTimeManager.getDatabaseReference().child("v4").child("user_dependent"));
        }
    }

    // Real time
    private void initValueChangeListeners(DatabaseReference databaseReference) {
        Logger.debug(TAG, "initValueChangeListeners() called with: databaseReference = [" + databaseReference + "]");
        long userId = getCurrentUser().getId();
        databaseReference = databaseReference.child(String.valueOf(userId)).child("connection");
        RealTimeManager.setUserBoardToLocal(databaseReference, ChatHelper.getServerTimeSeconds() + 1, userId);
        RealTimeManager.subscribeToUpdates(databaseReference, Connection.class, RealTime.class, realTimeListener(), connectionUpdater(), userId, false, false)
                .subscribe(new FrameCompletableObserver());
    }

    /**
     * Refreshes all three cached lists in a fixed sequence: sent (via getSuggestedConnections),
     * then received unsorted (getLatestConnections), then accepted sorted (getRecentConnections).
     * Each later fetch starts only after the earlier one succeeds, so one failure stops the rest;
     * the list values themselves are discarded.
     */
    private OnAsyncGetter<Completable, RealTime> realTimeListener() {
        return new OnAsyncGetter<Completable, RealTime>() {
            @Override
            public Completable validate(RealTime realTime) {
                return getSuggestedConnections()
                        .flatMap(connectionList -> getLatestConnections())
                        .flatMap(connectionList -> getRecentConnections())
                        .ignoreElement();
            }
        };
    }

    private synchronized User getCurrentUser() {
        return SessionManager.getCurrentUser();
    }

    /**
     * Reloads the single connection whose user id is carried by the realtime event; the result is
     * dropped, and offline errors fall back to the cache inside getConnectionByUserId.
     */
    private OnAsyncGetter<Completable, RealTime> connectionUpdater() {
        return new OnAsyncGetter<Completable, RealTime>() {
            @Override
            public Completable validate(RealTime realTime) {
                return getConnectionByUserId(realTime.getId())
                        .ignoreElement();
            }
        };
    }

    /**
     * Runs the helper's update pass over a raw list with the flag pattern true, true, true, false;
     * fetchConnections calls it on a background callable so any exception becomes an error signal.
     */
    private static List<Connection> filterConnections(List connections) throws Exception {
        return ConnectionHelper.updateConnections(connections, true, true, true, false);
    }

    // When offline, serve the cached list of the given type instead
    private SingleSource<? extends List<Connection>> fallbackToRealm(String listType, Throwable throwable) throws Throwable {
        if (OfflineErrorManager.isOfflineError(throwable)) return RealmInteractorImpl.fetchListAsync(realmResultsGetter(listType));
        else return Single.error(throwable);
    }

    /**
     * Chooses the Realm query for a list type: "accepted" gives accepted rows where the user is
     * either side, "sent" gives pending rows the user sourced, and "received" or any other string
     * gives pending rows targeting the user.
     */
    private OnAsyncGetter<Single<RealmResults<Connection>>, Realm> realmResultsGetter(String listType) {
        return new OnAsyncGetter<Single<RealmResults<Connection>>, Realm>() {
            @Override
            public Single<RealmResults<Connection>> validate(Realm realm) {
                switch (listType) {
                    case "accepted":
                        return getConnectionResults(realm);
                    case "received":
                        return getRealmConnections(realm);
                    case "sent":
                        return getPendingSentResults(realm);
                    default:
                        return getRealmConnections(realm);
                }
            }
        };
    }

    /**
     * Runs synchronously on a fresh default Realm and closes it when done. For every cached
     * connection involving userId, it clears the friend and pending flags, updates attendees, then
     * cascade-deletes it.
     */
    private synchronized void clearConnectionsForUser(long userId) {
        Logger.debug(TAG, "deleteConnectionList() called with: userId = [" + userId + "]");
        try (Realm realmTransaction = Realm.getDefaultInstance()) {
            realmTransaction.executeTransaction(realm1 -> {
                Logger.debug(TAG, "execute() called with: realmTransaction = [" + realm1 + "]");
                RealmResults<Connection> connections = ConnectionHelper.findConnectionsByParticipant(realm1, userId);

                if (ListUtils.isNotEmpty(connections)) {

                    // A snapshot is iterated because deleting objects would change the live
                    // RealmResults while looping and make indices skip entries.
                    OrderedRealmCollectionSnapshot<Connection> snapshot = connections.createSnapshot();
                    for (int i = 0, size = snapshot.size(); i < size; i++) {
                        Connection connection = snapshot.get(i);

                        // first overwrite the values and update them
                        if (connection != null) {
                            connection.setFriend(false);
                            connection.setPending(false);
                            ConnectionHelper.updateAttendees(realm1, connection);
                            RealmInteractorImpl.deleteModelCascade(realm1, connection);
                        }
                    }
                }
            });
        }
    }

    /**
     * Emits pending connections targeting the current user, newest id first; the user is read when
     * the Single is subscribed, not when it is created.
     */
    @Override
    public Single<RealmResults<Connection>> getRealmConnections(Realm realm) {
        return Single.create(
                emitter -> queryPendingReceived(realm, emitter));
    }

    /**
     * Despite the name, this loads the "sent" (outgoing) list; connections are built without
     * meeting data. updateInternalData only decides whether fetchConnections sorts the result.
     */
    @Override
    public Single<List<Connection>> getConnections(boolean updateInternalData) {
        return fetchConnectionList("sent")
                .flatMap(jsonApis -> Single.just(ConnectionHelper.buildConnections(jsonApis, null)))
                .flatMap(this::saveSent)
                .flatMap(connections -> fetchSent(updateInternalData, connections));
    }

    /**
     * Emits every cached connection where the current user is source or target, newest connectedAt
     * first; unlike the pending queries, the user is captured when this method is called.
     */
    @Override
    public Single<RealmResults<Connection>> getCachedConnections(Realm realm) {
        User currentUser = getCurrentUser();
        return Single.create(
                emitter -> queryAllConnections(realm, currentUser, emitter));
    }

    /**
     * Loads the "received" (incoming) list; newConnection is passed on as the sort flag for the
     * final stage.
     */
    @Override
    public Single<List<Connection>> getPendingConnections(boolean newConnection) {
        return fetchConnectionList("received")
                .flatMap(jsonApis -> Single.just(ConnectionHelper.buildConnections(jsonApis, null)))
                .flatMap(this::saveReceived)
                .flatMap(connections -> fetchReceived(newConnection, connections));
    }

    /**
     * Sends a bookmark request carrying the pin flag for connection id, maps the returned document
     * to a Connection and prepares it with the same flags as a fetched connection.
     */
    @Override
    public Single<Connection> getConnectionById(long id, boolean pin) {
        return Single.fromCallable(() -> new BaseBookmarkRequest(pin))
                .flatMap(baseBookmarkRequest -> bookmarkConnection(id, baseBookmarkRequest))
                .flatMap(jsonApiObjectDocument -> mapDocumentToConnection(id, jsonApiObjectDocument))
                .flatMap(this::prepareConnection);
    }

    /**
     * A document that maps to null becomes a NullPointerException error naming the id, so
     * downstream steps never receive null.
     */
    private Single<Connection> mapDocumentToConnection(long id, CarbonObjectDocument<ConnectionJsonApi> document) {
        return Single.create(emitter -> {
            Connection connection = Connection.fromConnectionJsonApi(document.get());
            if (connection == null)
                emitter.onError(new NullPointerException("couldn't map connection by id: " + id));
            else emitter.onSuccess(connection);
        });
    }

    private Single<Connection> prepareConnection(Connection connection) {
        return Single.just(ConnectionHelper.updateConnection(connection, false, false, true, true));
    }

    private Single<CarbonObjectDocument<ConnectionJsonApi>> bookmarkConnection(long id, BaseBookmarkRequest baseBookmarkRequest) throws Throwable {
        return connectionService.flatMap((connectionService1 -> connectionService1.bookmarkConnection(id, baseBookmarkRequest).singleOrError()));
    }

    /**
     * Loads the "accepted" list, which unlike the pending lists is merged with the user's meetings
     * before caching; newConnection controls sorting.
     */
    @Override
    public Single<List<Connection>> getAcceptedConnections(boolean newConnection) {
        return fetchConnectionList("accepted")
                .flatMap(this::combineWithMeetings)
                .flatMap(this::saveAccepted)
                .flatMap(connectionsZip -> fetchAccepted(newConnection, connectionsZip));
    }

    /**
     * The meetings request runs first; if it fails, the accepted list fails too, because
     * buildConnections is only reached after it succeeds.
     */
    private Single<ArrayList<Connection>> combineWithMeetings(List<ConnectionJsonApi> jsonApis) throws Throwable {
        return meetingInteractor.getMeetings()
                .flatMap(meetings -> Single.just(ConnectionHelper.buildConnections(jsonApis, meetings)));
    }

    private void queryAllConnections(Realm realm, User currentUser, SingleEmitter<RealmResults<Connection>> emitter) throws Throwable {
        emitter.onSuccess(realm.where(Connection.class)
                .equalTo("targetId", currentUser.getId()).or()
                .equalTo("sourceId", currentUser.getId())
                .sort("connectedAt", Sort.DESCENDING)
                .findAll());
    }

    public Single<RealmResults<Connection>> getPendingSentResults(Realm realm) {
        return Single.create(
                emitter -> queryPendingSent(realm, emitter));
    }

    /**
     * Pending rows the current user started: status "pending" and sourceId equal to the user,
     * sorted by id descending.
     */
    private void queryPendingSent(Realm realm, SingleEmitter<RealmResults<Connection>> emitter) throws Throwable {
        User currentUser = getCurrentUser();
        emitter.onSuccess(realm.where(Connection.class)
                .equalTo("status", "pending")
                .equalTo("sourceId", currentUser.getId())
                .sort("id", Sort.DESCENDING)
                .findAll());
    }

    /**
     * Mirror of the sent query with targetId instead of sourceId, giving pending requests the user
     * has received.
     */
    private void queryPendingReceived(Realm realm, SingleEmitter<RealmResults<Connection>> emitter) throws Throwable {
        User currentUser = getCurrentUser();
        emitter.onSuccess(realm.where(Connection.class)
                .equalTo("status", "pending")
                .equalTo("targetId", currentUser.getId())
                .sort("id", Sort.DESCENDING)
                .findAll());
    }

    /**
     * beginGroup/endGroup keep the OR limited to the two participant conditions, so the filter
     * reads (target or source is user) and status is "accepted". Without the group the status
     * condition would bind only to the sourceId branch. The query is emitted unexecuted;
     * getConnectionResults calls findAll.
     */
    private void queryAcceptedConnections(Realm realm, SingleEmitter<RealmQuery<Connection>> emitter) throws Throwable {
        User currentUser = getCurrentUser();
        emitter.onSuccess(realm.where(Connection.class)
                .beginGroup()
                .equalTo("targetId", currentUser.getId())
                .or()
                .equalTo("sourceId", currentUser.getId())
                .endGroup()
                .equalTo("status", "accepted")
                .sort("connectedAt", Sort.DESCENDING));
    }

    /**
     * Wraps data in an ExportConnectionRequest, posts it through exportConnections and completes
     * once a single response arrives, discarding the response body.
     */
    @Override
    public Completable deleteConnection(String data) {
        return Single.just(new ExportConnectionRequest(data)).flatMap(baseRequest -> exportConnectionRequest(baseRequest))
                .ignoreElement();
    }

    private SingleSource exportConnectionRequest(ExportConnectionRequest baseRequest) throws Throwable {
        return connectionService.flatMap((connectionService1 -> connectionService1.exportConnections(baseRequest).singleOrError()));
    }

    /**
     * Same mapping as mapDocumentToConnection, so a null mapping fails with the id in the message.
     */
    private Single<Connection> mapDocumentResult(long userId, CarbonObjectDocument<ConnectionJsonApi> document) throws Throwable {
        return mapDocumentToConnection(userId, document);
    }

    private Single<CarbonObjectDocument<ConnectionJsonApi>> sendAddConnection(AddConnectionRequest request) throws Throwable {
        return connectionService.flatMap(connectionService1 -> connectionService1.addConnection(request).singleOrError());
    }

    /**
     * Sends an add request for id, then updates the mapped connection with all four flags true. It
     * then waits 500 ms on the Android main thread, so subscribers receive the connection there
     * rather than on the network thread.
     */
    @Override
    public Single<Connection> createConnection(long id) {
        return Single.fromCallable(() -> new AddConnectionRequest(id))
                .flatMap(jsonApiResult -> sendAddConnection(jsonApiResult))
                .flatMap(document -> mapDocumentResult(id, document))
                .flatMap(ConnectionInteractorImpl::prepareAcceptedConnection)
                .flatMap(ConnectionInteractorImpl::delayConnection);
    }

    /**
     * Differs from prepareConnection only in the first two flags, which are true here;
     * createConnection uses it for newly added connections.
     */
    private static Single<Connection> prepareAcceptedConnection(Connection connection) throws Throwable {
        return Single.just(ConnectionHelper.updateConnection(connection, true, true, true, true));
    }

    private static SingleSource delayConnection(Connection connection) throws Throwable {
        return Completable.timer(500, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread()).andThen(Single.just(connection));
    }

    /**
     * Despite the name, this posts a note (comment) for userId and returns the updated connection
     * prepared with the fetched-connection flags.
     */
    @Override
    public Single<Connection> updateConnection(long userId, String comment) {
        return Single.fromCallable(() -> new BaseNoteRequest(comment))
                .flatMap(request -> addNote(userId, request))
                .flatMap(document -> mapDocumentResult(userId, document))
                .flatMap(this::prepareConnection);
    }

    private Single<CarbonObjectDocument<ConnectionJsonApi>> addNote(long id, BaseNoteRequest request) throws Throwable {
        return connectionService.flatMap(connectionService1 -> connectionService1.addConnectionNote(id, request).singleOrError());
    }

    /**
     * The endpoint is resolved inside fromCallable, so it is computed at subscription. MoshiHelper
     * then fetches the paginated list, calling connectionListFetcher for each page URL and
     * collecting the items.
     */
    private Single<List<ConnectionJsonApi>> fetchConnectionList(@NonNull String type) {
        return Single.fromCallable(() -> endpointForType(type))
                .flatMap(url -> MoshiHelper.getInstance().fetchPaginatedList(url, connectionListFetcher()));
    }

    private Single<CarbonArrayDocument<ConnectionJsonApi>> fetchConnectionDocument(String url) {
        return connectionService.flatMap(connectionService1 -> connectionService1.getConnectionsByUrl(url).singleOrError());
    }

    /**
     * Adapter that lets the pagination helper request any page URL through the lazily provided
     * ConnectionService.
     */
    private OnAsyncGetter<Single<CarbonArrayDocument<ConnectionJsonApi>>, String> connectionListFetcher() {
        return new OnAsyncGetter<Single<CarbonArrayDocument<ConnectionJsonApi>>, String>() {
            @Override
            public Single<CarbonArrayDocument<ConnectionJsonApi>> validate(String url) {
                return fetchConnectionDocument(url);
            }
        };
    }

    /**
     * Same as getPendingConnections(false): incoming requests, not sorted.
     */
    @Override
    public Single<List<Connection>> getLatestConnections() {
        return getPendingConnections(false);
    }

    /**
     * Same as getAcceptedConnections(true): accepted connections, sorted by the helper.
     */
    @Override
    public Single<List<Connection>> getRecentConnections() {
        return getAcceptedConnections(true);
    }

    /**
     * Maps list types to relative API paths; an unknown type yields an empty string, which is
     * still passed to the paginated fetch.
     */
    private String endpointForType(String type) {
        switch (type) {
            case "accepted":
                return "v1/connections";
            case "received":
                return "v1/connections/incoming";
            case "sent":
                return "v1/connections/outgoing";
            default:
                return "";
        }
    }

    /**
     * Queries the cached pending-received rows in the given Realm, deletes them, then passes the
     * freshly built list through unchanged.
     */
    private SingleSource<ArrayList<Connection>> savePendingReceived(ArrayList jsonApis, Realm realm) throws Throwable {
        return getRealmConnections(realm).flatMap(connectionList -> saveReceivedResults(realm, jsonApis, connectionList));
    }

    /**
     * The deletion runs as a synchronous transaction on the Realm opened by saveReceived; the
     * return value is the input list, not anything read from Realm.
     */
    private SingleSource<ArrayList<Connection>> saveReceivedResults(Realm realm, ArrayList jsonApis, RealmResults<Connection> connectionRealmResults) throws Throwable {
        realm.executeTransaction(realm1 -> copyReceivedResults(connectionRealmResults, realm1));
        return Single.just(jsonApis);
    }

    private static void copyReceivedResults(RealmResults<Connection> connectionRealmResults, Realm realm1) {
        RealmInteractorImpl.deleteListCascade(realm1, connectionRealmResults);
    }

    /**
     * Opens a Realm asynchronously so the cache wipe for received connections happens before the
     * list reaches fetchReceived.
     */
    private Single<ArrayList<Connection>> saveReceived(ArrayList jsonApis) throws Throwable {
        return RealmInteractorImpl.openRealmAsync().flatMap((realm -> savePendingReceived(jsonApis, realm)));
    }

    private SingleSource<List<Connection>> fetchReceived(boolean sort, ArrayList jsonApis) throws Throwable {
        return fetchConnections("received", jsonApis, sort);
    }

    /**
     * Same wipe-then-pass-through pattern as the received flow, but for pending rows the current
     * user sent.
     */
    private SingleSource<ArrayList<Connection>> saveSentInRealm(ArrayList jsonApis, Realm realm) throws Throwable {
        return getPendingSentResults(realm).flatMap(connectionList -> saveSentResults(realm, jsonApis, connectionList));
    }

    private SingleSource<ArrayList<Connection>> saveSentResults(Realm realm, ArrayList jsonApis, RealmResults<Connection> connectionRealmResults) throws Throwable {
        realm.executeTransaction(realm1 -> copySentResults(connectionRealmResults, realm1));
        return Single.just(jsonApis);
    }

    private static void copySentResults(RealmResults<Connection> connectionRealmResults, Realm realm1) {
        RealmInteractorImpl.deleteListCascade(realm1, connectionRealmResults);
    }

    /**
     * Opens a Realm and clears cached sent requests before getConnections filters and returns the
     * new list.
     */
    private Single<ArrayList<Connection>> saveSent(ArrayList jsonApis) throws Throwable {
        return RealmInteractorImpl.openRealmAsync().flatMap(realm -> saveSentInRealm(jsonApis, realm));
    }

    private SingleSource<List<Connection>> fetchSent(boolean sort, ArrayList jsonApis) throws Throwable {
        return fetchConnections("sent", jsonApis, sort);
    }

    /**
     * Deletes within one transaction, so the accepted rows, exchanges and meetings are removed
     * together or not at all.
     */
    private SingleSource<ArrayList<Connection>> saveAcceptedResults(Realm realm, ArrayList jsonApis, RealmResults<Connection> connectionRealmResults) throws Throwable {
        realm.executeTransaction(realm1 -> copyAcceptedResults(connectionRealmResults, realm1));
        return Single.just(jsonApis);
    }

    /**
     * Besides the accepted connections, every cached exchange and meeting is deleted, not only
     * those tied to the removed rows.
     */
    private static void copyAcceptedResults(RealmResults<Connection> connectionRealmResults, Realm realm1) {
        RealmInteractorImpl.deleteListCascade(realm1, connectionRealmResults);
        RealmInteractorImpl.deleteListCascade(realm1, ConnectionHelper.findAllExchanges(realm1));
        RealmInteractorImpl.deleteListCascade(realm1, ConnectionHelper.findAllMeetings(realm1));
    }

    /**
     * Uses the grouped accepted query, so only accepted rows involving the current user are wiped
     * before the cascade also clears exchanges and meetings.
     */
    private SingleSource<ArrayList<Connection>> saveAcceptedInRealm(ArrayList jsonApis, Realm realm) throws Throwable {
        return getConnectionResults(realm).flatMap(connectionList -> saveAcceptedResults(realm, jsonApis, connectionList));
    }

    private Single<ArrayList<Connection>> saveAccepted(ArrayList jsonApis) throws Throwable {
        return RealmInteractorImpl.openRealmAsync().flatMap(realm -> saveAcceptedInRealm(jsonApis, realm));
    }

    private SingleSource<List<Connection>> fetchAccepted(boolean sort, ArrayList jsonApis) throws Throwable {
        return fetchConnections("accepted", jsonApis, sort);
    }

    /**
     * Filtering and optional sorting run lazily. Any offline error from them is replaced by the
     * cached rows for type; errors raised earlier in the caller's chain, such as the page fetch,
     * happen before this Single exists and are not caught here.
     */
    private Single<List<Connection>> fetchConnections(String type, List jsonApis, boolean sort) {
        return Single.fromCallable(() -> filterConnections(jsonApis))
                .flatMap(connections -> unwrapConnections(sort, connections))
                .onErrorResumeNext(throwable -> fallbackToRealm(type, throwable));
    }

    /**
     * When sort is false the list passes through unchanged; otherwise the helper's asynchronous
     * sort decides the order.
     */
    private static SingleSource<List<Connection>> unwrapConnections(boolean sort, List<Connection> connections) throws Throwable {
        return sort ? ConnectionHelper.sortConnectionListAsync(connections) : Single.just(connections);
    }

    /**
     * Returns the sent (outgoing) list, unsorted.
     */
    @Override
    public Single<List<Connection>> getSuggestedConnections() {
        return getConnections(false);
    }

    /**
     * Builds the accepted query and then runs findAll, so callers get live results for accepted
     * connections involving the current user.
     */
    @Override
    public Single<RealmResults<Connection>> getConnectionResults(Realm realm) {
        return queryAcceptedRealm(realm).flatMap(ConnectionInteractorImpl::findAllResults);
    }

    private static SingleSource findAllResults(RealmQuery<Connection> query) throws Throwable {
        return Single.just(query.findAll());
    }

    private Single<RealmQuery<Connection>> queryAcceptedRealm(Realm realm) {
        return Single.create(
                emitter -> queryAcceptedConnections(realm, emitter));
    }

    /**
     * The cached connection is looked up before the delete request, so the removal event can carry
     * it. The network call returns a deferred single response, and local cleanup runs only when
     * that response arrives.
     */
    private CompletableSource removeConnectionRemote(long userId, ConnectionService cs) throws Throwable {
        try (Realm realm = Realm.getDefaultInstance()) {
            Connection connection = ConnectionHelper.findConnectionByUserId(realm, userId);
            return cs.deleteConnection(userId)
                    .singleOrError()
                    .flatMapCompletable((jsonApiResult) -> onConnectionRemoved(userId, connection, jsonApiResult));
        }
    }

    /**
     * Fetches one connection for userId and prepares it. On an offline error it serves the cached
     * copy if one exists; otherwise the original error propagates.
     */
    @Override
    public Single<Connection> getConnectionByUserId(long userId) {
        return connectionService.flatMap(cs -> cs.getConnection(userId).singleOrError())
                .flatMap(document -> mapDocumentForGet(userId, document))
                .flatMap(ConnectionInteractorImpl::prepareFetchedConnection)
                .onErrorResumeNext(throwable -> loadConnectionOffline(userId, throwable));
    }

    /**
     * Same flags as prepareConnection: first two false, last two true.
     */
    private static Single<Connection> prepareFetchedConnection(Connection connection) throws Throwable {
        return Single.just(ConnectionHelper.updateConnection(connection, false, false, true, true));
    }

    private Single<Connection> mapDocumentForGet(long userId, CarbonObjectDocument<ConnectionJsonApi> document) throws Throwable {
        return mapDocumentToConnection(userId, document);
    }

    /**
     * Falls back only when both conditions hold: the error counts as offline and Realm has a
     * connection for userId. A cache miss re-emits the original throwable rather than an empty
     * result.
     */
    private static SingleSource loadConnectionOffline(long userId, Throwable throwable) throws Throwable {
        if (OfflineErrorManager.isOfflineError(throwable)) {
            try (Realm realm = Realm.getDefaultInstance()) {
                Connection cachedConnection = ConnectionHelper.findConnectionByUserId(realm, userId);
                if (cachedConnection != null) {
                    return Single.just(cachedConnection);
                }
            }
        }
        return Single.error(throwable);
    }

    /**
     * Cleanup order: cached rows are cleared first. The pre-fetched connection is then flagged as
     * neither friend nor pending and posted on the event bus with true, so listeners can update
     * their views. A null lookup skips the event.
     */
    private CompletableSource onConnectionRemoved(long userId, Connection connection, CarbonBaseDocumentResponse response) throws Throwable {
        clearConnectionsForUser(userId);

        if (connection != null) {
            connection.setFriend(false);
            connection.setPending(false);

            BasePresenterImpl.getEventBus().post(new UpdateConnectionEvent(connection, true));
        }

        return Completable.complete();
    }

    /**
     * Completes after the remote delete and local cleanup, followed by a 500 ms timer on the
     * Android main thread, so completion is delivered on that thread.
     */
    @Override
    public Completable removeConnection(long userId) {
        Logger.debug(TAG, "removeConnection() called with: userId = [" + userId + "]");
        return connectionService
                .flatMapCompletable(cs -> removeConnectionRemote(userId, cs))
                .andThen(Completable.timer(500, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread()));
    }
}
