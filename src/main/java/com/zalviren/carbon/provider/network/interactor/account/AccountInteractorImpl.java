/*
 * Carries out each account change as one RxJava stream that makes a remote call, writes to Realm
 * and then updates the session's current profile, in that order. Each request is sent only after
 * the injected AccountService Single emits a service. The current profile comes from
 * SessionManager. Its account list is edited, the profile goes back through setProfileAsync, and
 * then it is saved to Realm. Reads query Realm by profile id, and take the id from the current
 * profile when none is given. If any step fails, the stream ends with that error and the later
 * steps do not run.
 */
package com.zalviren.carbon.provider.network.interactor.account;

import com.zalviren.carbon.model.entity.Account;
import com.zalviren.carbon.model.entity.Profile;
import com.zalviren.carbon.model.entity.jsonapi.AccountJsonApi;
import com.zalviren.carbon.model.request.BaseAccountRequest;
import com.zalviren.carbon.model.response.CarbonBaseDocumentResponse;
import com.zalviren.carbon.model.response.CarbonObjectDocument;
import com.zalviren.carbon.provider.helper.AccountHelper;
import com.zalviren.carbon.provider.manager.realm.RealmInteractor;
import com.zalviren.carbon.provider.manager.session.SessionManager;
import com.zalviren.carbon.provider.network.service.AccountService;

import io.reactivex.rxjava3.core.Completable;
import io.reactivex.rxjava3.core.CompletableSource;
import io.reactivex.rxjava3.core.Single;
import io.reactivex.rxjava3.core.SingleSource;
import io.realm.Realm;
import io.realm.RealmResults;

import java.util.ArrayList;

import org.apache.commons.beanutils.BeanUtils;

public class AccountInteractorImpl implements AccountInteractor {

    private final SessionManager sessionManager;
    private final RealmInteractor realmInteractor;
    /**
     * Each operation flatMaps off this Single to get the service before it sends its request.
     */
    private final Single<AccountService> accountService;

    public AccountInteractorImpl(SessionManager sessionManager,
                                 RealmInteractor realmInteractor,
                                 Single<AccountService> accountService) {
        this.sessionManager = sessionManager;
        this.realmInteractor = realmInteractor;
        this.accountService = accountService;
    }

    /**
     * Reads the profile through SessionManager's static accessor. The result may be null, and the
     * profile-editing helpers below check for that.
     */
    private synchronized Profile getCurrentProfile() {
        return SessionManager.getCurrentProfile();
    }

    /**
     * fromCallable defers the read until subscription. A null profile makes this Single fail with
     * a NullPointerException, because RxJava 3 rejects null values.
     */
    private synchronized Single<Profile> getCurrentProfileSingle() {
        return Single.fromCallable(this::getCurrentProfile);
    }

    private static SingleSource<CarbonObjectDocument<AccountJsonApi>> createAccountRequest(BaseAccountRequest body,
                                                     AccountService accountService1) throws Throwable {
        // singleOrError narrows the service result to a Single that fails if the source ends with
        // no item or emits more than one.
        return accountService1.createAccount(body)
                .singleOrError();
    }

    /**
     * Appends the created account to the current profile's list, stores the profile in the session
     * and in Realm, and then emits that same account. When there is no current profile, the stream
     * fails instead.
     */
    private SingleSource<Account> addAccountToProfile(Account account) throws Throwable {
        Profile profile = getCurrentProfile();
        if (profile != null) {
            ArrayList<Account> accounts = profile.getAccounts();
            accounts.add(account);
            profile.setAccounts(accounts);
            // saveProfile receives the value that setProfileAsync emits. The account is emitted
            // only after that save completes.
            return sessionManager.setProfileAsync(profile)
                    .flatMapCompletable(realmInteractor::saveProfile)
                    .andThen(Single.just(account));
        }
        return Single.error(new NullPointerException("profile is null"));
    }

    private static SingleSource<CarbonBaseDocumentResponse> deleteAccountRequest(Account account,
                                                                                 AccountService accountService1) throws Throwable {
        return accountService1.deleteAccount(account.getId())
                .singleOrError();
    }

    // Deletes the stored account by id and emits a detached copy of it
    private SingleSource<Account> saveAccountToRealm(Account account,
                                                     CarbonBaseDocumentResponse carbonBaseDocumentResponse1) throws Throwable {
        // BeanUtils copies the bean properties into a new Account before the stored record is
        // deleted. That copy, not the argument, flows on to removeAccountFromProfile.
        Account outputAccount = new Account();
        BeanUtils.copyProperties(outputAccount, account);
        return realmInteractor.deleteById(outputAccount.getId())
                .andThen(Single.just(outputAccount));
    }

    /**
     * Drops the account from the current profile's list, matching by Account.equals through
     * ArrayList.remove, and then saves the profile. With no current profile it completes without
     * doing anything.
     */
    private CompletableSource removeAccountFromProfile(Account account) throws Throwable {
        Profile profile = getCurrentProfile();
        if (profile != null) {
            ArrayList<Account> accounts = profile.getAccounts();
            accounts.remove(account);
            profile.setAccounts(accounts);
            return sessionManager.setProfileAsync(profile)
                    .flatMapCompletable(realmInteractor::saveProfile);
        }
        return Completable.complete();
    }

    @Override
    public Completable deleteAccount(Account account) {
        // The server delete runs first, then the Realm delete, then the profile update. A failed
        // request leaves both the Realm record and the profile untouched.
        return accountService
                .flatMap(accountService1 -> deleteAccountRequest(account, accountService1))
                .flatMap(carbonBaseDocumentResponse -> saveAccountToRealm(account, carbonBaseDocumentResponse))
                .flatMapCompletable(this::removeAccountFromProfile);
    }

    private SingleSource<RealmResults<Account>> getAccountsForProfile(Realm realm,
                                                                      Profile profile) throws Throwable {
        return getAccountsByProfileId(realm, profile.getId());
    }

    @Override
    public Single<RealmResults<Account>> getAccounts(Realm realm) {
        return getCurrentProfileSingle()
                .flatMap(profile1 -> getAccountsForProfile(realm, profile1));
    }

    /**
     * Matches the profileId field exactly and returns every hit. No matches gives an empty
     * RealmResults, not an error.
     */
    private static RealmResults queryAccountsByProfileId(Realm realm,
                                                         long profileId) throws Exception {
        return realm.where(Account.class)
                .equalTo("profileId", profileId)
                .findAll();
    }

    @Override
    public Single<RealmResults<Account>> getAccountsByProfileId(Realm realm, long profileId) {
        // fromCallable runs the query on the subscribing thread. That thread must be one where the
        // passed Realm may be used, because Realm instances are confined to the thread that opened
        // them.
        return Single.fromCallable(() -> queryAccountsByProfileId(realm, profileId));
    }

    private SingleSource<Account> updateAccountInRealm(Account account) throws Throwable {
        // The argument, which is the server's account, is what gets saved to Realm. The value
        // emitted afterwards is a BeanUtils copy of it.
        Account outputAccount = new Account();
        BeanUtils.copyProperties(outputAccount, account);
        return realmInteractor.saveAccount(account)
                .andThen(Single.just(outputAccount));
    }

    /**
     * Swaps the account sent to the server for the one the server returned. ArrayList.remove drops
     * the first equal element and add appends, so the updated account ends up at the tail of the
     * list. With no current profile, the new account is emitted without any profile change.
     */
    private SingleSource<Account> replaceAccountInProfile(Account oldAccount,
                                                          Account newAccount) throws Throwable {
        Profile profile = getCurrentProfile();
        if (profile != null) {
            ArrayList<Account> accounts = profile.getAccounts();
            accounts.remove(oldAccount);
            accounts.add(newAccount);
            profile.setAccounts(accounts);
            return sessionManager.setProfileAsync(profile)
                    .flatMapCompletable(realmInteractor::saveProfile)
                    .andThen(Single.just(newAccount));
        }
        return Single.just(newAccount);
    }

    @Override
    public Single<Account> createAccount(Account account) {
        // Only detail and typeId are sent to the server. No other field of the given account goes
        // into the request.
        BaseAccountRequest body = new BaseAccountRequest();
        body.setDetail(account.getDetail());
        body.setTypeId(account.getTypeId());

        // The account parsed from the server's response, not the argument, is added to the profile
        // and emitted.
        return accountService
                .flatMap(accountService1 -> createAccountRequest(body, accountService1))
                .flatMap(AccountHelper.INSTANCE::getAccountFromResponse)
                .flatMap(this::addAccountToProfile);
    }

    private static SingleSource<CarbonObjectDocument<AccountJsonApi>> updateAccountRequest(Account account,
                                                     AccountService accountService1) throws Throwable {
        // Sends the whole account as the request body, addressed by its id.
        return accountService1.updateAccount(account.getId(), account)
                .singleOrError();
    }

    @Override
    public Single<Account> updateAccount(Account account) {
        // The caller's account and the stored copy of the server's reply both reach
        // replaceAccountInProfile, so the old entry can be found and replaced.
        return accountService
                .flatMap(accountService1 -> updateAccountRequest(account, accountService1))
                .flatMap(AccountHelper.INSTANCE::getAccountFromResponse)
                .flatMap(this::updateAccountInRealm)
                .flatMap(account1 -> replaceAccountInProfile(account, account1));
    }
}
