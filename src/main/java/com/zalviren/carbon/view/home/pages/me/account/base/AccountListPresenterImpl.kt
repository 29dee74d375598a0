/*
 * Loads accounts from Realm through AccountInteractor, sorts them by type code and hands them to
 * the view. It also keeps a change listener on the loaded RealmResults, so later changes reload
 * the list after a 750 ms delay. attachView opens the default Realm and then fetches. detachView
 * removes the listener and closes Realm, so realm is usable only between those two calls. The
 * listener state in results is changed under @Synchronized, and a RemoveChangeListenerEvent also
 * removes it. Both the first load and each refresh end in UpdateAccountListSingleObserver, which
 * sets the items, or an empty list on error.
 */
package com.zalviren.carbon.view.home.pages.me.account.base

import com.zalviren.carbon.model.entity.Account
import com.zalviren.carbon.model.event.RemoveChangeListenerEvent
import com.zalviren.carbon.provider.helper.AccountHelper
import com.zalviren.carbon.provider.manager.realm.RealmInteractorImpl
import com.zalviren.carbon.provider.network.interactor.account.AccountInteractor
import com.google.common.eventbus.Subscribe
import com.drarerex.frame.provider.helper.Logger
import com.drarerex.frame.provider.utils.exception.OnPurposeException
import com.drarerex.frame.provider.widget.WorkerDisposableSingleObserver
import com.drarerex.frame.view.fragment.list.BaseListFragmentPresenterImpl
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.realm.Realm
import io.realm.RealmChangeListener
import io.realm.RealmResults
import java.util.concurrent.TimeUnit

open class AccountListPresenterImpl(private val accountInteractor: AccountInteractor) : BaseListFragmentPresenterImpl<Account, AccountListView>(), AccountListPresenter {

    /**
     * Holds the RealmResults that carry the change listener. Null means no listener is attached.
     */
    private var results: RealmResults<Account>? = null
    protected lateinit var realm: Realm

    protected fun getInteractor() = accountInteractor

    /**
     * Attaches only when no results are held, so repeat calls keep the first listener. If null is
     * passed, the field stays null and a later call can still attach.
     */
    @Synchronized
    private fun attachChangeListener(results: RealmResults<Account>?) {
        if (this.results == null) {
            this.results = results
            this.results?.addChangeListener(RealmChangeListener { changedResults ->
                onResultsChanged(changedResults)
            })
            Logger.debug(tag, "fetchAccountList: changeListener added")
        }
    }

    private fun onResultsChanged(results: RealmResults<Account>?) {
        Logger.debug(tag, "onChange() called with: accounts = [$results]")
        refreshAccountList(results!!)
    }

    @Synchronized
    private fun detachChangeListener() {
        // Clearing the field after removing the listeners lets a later fetch attach again.
        RealmInteractorImpl.removeResultsChangeListeners(results)
        results = null
    }

    /**
     * Sorts a new ArrayList, so the list passed in keeps its order. For example, type codes 3, 1,
     * 2 come out as 1, 2, 3.
     */
    private fun executeAccountList(accountList: List<Account>): Single<ArrayList<Account>> {
        Logger.debug(tag, "executeAccountList() called with: accountList = [$accountList]")
        return Single.just(ArrayList(accountList)).map { accounts ->
            // Order the accounts by the code of their type
            accounts.sortWith { first, second ->
                AccountHelper.getTypeCode(first.typeId).compareTo(AccountHelper.getTypeCode(second.typeId))
            }
            accounts
        }
    }

    private fun fetchAccountList() {
        Logger.debug(tag, "fetchAccountList() called")
        // The copy is read from the results field, not from the map argument. If a listener was
        // already attached, that field still holds the earlier results.
        val disposable = accountInteractor.getAccounts(realm)
                .map { accounts ->
                    attachChangeListener(accounts)
                    RealmInteractorImpl.copyListFromRealm(realm, results)
                }
                .flatMap { executeAccountList(it) }
                .subscribeWith(UpdateAccountListSingleObserver())
        // Tracking this disposable lets refreshAccountList cancel a load that is still pending.
        addListOperationsDisposable(disposable)
    }

    @Synchronized
    private fun refreshAccountList(results: RealmResults<Account>) {
        // Each change cancels the refresh that is still waiting, so a burst of changes delivers
        // only the last one. Two changes 300 ms apart give one update 750 ms after the second
        // change.
        clearListOperationsDisposable()

        // The copy is taken when the change arrives, not when the timer ends.
        val accounts = RealmInteractorImpl.copyListFromRealm(realm, results)

        val disposable = Completable.timer(750, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread())
                .andThen(executeAccountList(accounts))
                .subscribeWith(object : UpdateAccountListSingleObserver() {
                    // The empty onStart replaces the base observer's start handling for these
                    // delayed refreshes.
                    override fun onStart() {

                    }
                })
        addListOperationsDisposable(disposable)
    }

    override fun attachView(view: AccountListView, compositeDisposable: CompositeDisposable) {
        // Realm must be open before super.attachView and fetchAccountList, because the fetch reads
        // from it.
        realm = Realm.getDefaultInstance()

        super.attachView(view, compositeDisposable)
        fetchAccountList()
    }

    override fun detachView(force: Boolean) {
        // The listener is removed while the Realm instance is still open, before it is closed.
        detachChangeListener()

        RealmInteractorImpl.closeRealmInstance2(realm)
        super.detachView(force)
    }

    @Subscribe
    @Synchronized
    protected fun handleRemoveChangeListenerEvent(removeChangeListenerEvent: RemoveChangeListenerEvent) {
        Logger.debug(tag, "handleRemoveChangeListenerEvent() called with: removeChangeListenerEvent = [$removeChangeListenerEvent]")
        detachChangeListener()
    }

    /**
     * Passes the presenter's view and the flags true and false to the base observer when it is
     * created.
     */
    private open inner class UpdateAccountListSingleObserver : WorkerDisposableSingleObserver<ArrayList<Account>>(view, true, false) {

        override fun onSuccess(accounts: ArrayList<Account>) {
            super.onSuccess(accounts)
            Logger.debug(tag, "onSuccess() called with: accounts = [$accounts]")
            this@AccountListPresenterImpl.view.setItems(accounts)
        }

        override fun onError(e: Throwable) {
            super.onError(e)
            // On any error the list is cleared. Only an OnPurposeException also shows its message
            // to the user.
            this@AccountListPresenterImpl.view.setItems(arrayListOf())
            if (e is OnPurposeException) {
                this@AccountListPresenterImpl.view.showMessage(e.message)
            }
        }
    }
}
