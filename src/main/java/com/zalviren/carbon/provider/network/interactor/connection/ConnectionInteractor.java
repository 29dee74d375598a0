/*
 * Declares connection operations for RxJava callers. These are list fetches by kind (accepted,
 * pending, recent, latest, suggested and all), lookups by connection id or user id, and creation,
 * status update and removal.
 */
package com.zalviren.carbon.provider.network.interactor.connection;

import com.zalviren.carbon.model.entity.Connection;

import io.reactivex.rxjava3.core.Completable;
import io.reactivex.rxjava3.core.Single;
import io.realm.Realm;
import io.realm.RealmResults;

import java.util.List;

public interface ConnectionInteractor {

    Single<List<Connection>> getAcceptedConnections(boolean load);

    /**
     * This and the other methods taking a Realm return RealmResults bound to that instance, so the
     * results must be read on its thread while it is open.
     */
    Single<RealmResults<Connection>> getCachedConnections(Realm realm);

    Completable deleteConnection(String connectionId);

    Single<Connection> getConnectionById(long id, boolean refresh);

    Single<List<Connection>> getConnections(boolean forceUpdate);

    Single<RealmResults<Connection>> getConnectionResults(Realm realm);

    Single<Connection> getConnectionByUserId(long userId);

    Single<List<Connection>> getLatestConnections();

    Single<List<Connection>> getPendingConnections(boolean load);

    Single<List<Connection>> getRecentConnections();

    Single<List<Connection>> getSuggestedConnections();

    Single<RealmResults<Connection>> getRealmConnections(Realm realm);

    /**
     * Removal here is keyed by a numeric id, while deleteConnection takes a string id.
     */
    Completable removeConnection(long id);

    Single<Connection> createConnection(long id);

    Single<Connection> updateConnection(long id, String status);
}
