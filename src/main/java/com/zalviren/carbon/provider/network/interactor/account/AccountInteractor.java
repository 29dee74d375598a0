/*
 * Declares account operations as RxJava streams: deletion only completes or fails, creation and
 * update emit the resulting account, and lookups return live Realm query results read through a
 * Realm the caller supplies.
 */
package com.zalviren.carbon.provider.network.interactor.account;

import com.zalviren.carbon.model.entity.Account;

import io.reactivex.rxjava3.core.Completable;
import io.reactivex.rxjava3.core.Single;
import io.realm.Realm;
import io.realm.RealmResults;

public interface AccountInteractor {

    Completable deleteAccount(Account account);

    Single<RealmResults<Account>> getAccounts(Realm realm);

    Single<RealmResults<Account>> getAccountsByProfileId(Realm realm, long profileId);

    Single<Account> createAccount(Account account);

    Single<Account> updateAccount(Account account);
}
