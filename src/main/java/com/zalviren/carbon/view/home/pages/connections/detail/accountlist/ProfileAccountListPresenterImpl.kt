/*
 * Loads a profile's accounts from a Realm instance held for as long as the view is attached, hands
 * the view sorted detached copies, and reloads whenever the stored results change. attachView
 * opens the Realm that executeProfileAccountList queries, and detachView drops the change
 * listeners before closing it. A RemoveChangeListenerEvent posted on the event bus also drops the
 * listeners without closing the Realm.
 */
package com.zalviren.carbon.view.home.pages.connections.detail.accountlist

import com.zalviren.carbon.model.entity.Account
import com.zalviren.carbon.model.event.RemoveChangeListenerEvent
import com.zalviren.carbon.provider.helper.AccountHelper
import com.zalviren.carbon.provider.manager.realm.RealmInteractorImpl
import com.zalviren.carbon.provider.network.interactor.account.AccountInteractor
import com.google.common.eventbus.Subscribe
import com.drarerex.frame.provider.helper.Logger
import com.drarerex.frame.provider.widget.WorkerDisposableSingleObserver
import com.drarerex.frame.view.fragment.list.BaseListFragmentPresenterImpl
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.realm.Realm
import io.realm.RealmChangeListener
import io.realm.RealmResults

class ProfileAccountListPresenterImpl(private val accountInteractor: AccountInteractor) :
    BaseListFragmentPresenterImpl<Account, ProfileAccountListView>(),
    ProfileAccountListPresenter {

    /**
     * Opened in attachView, so executeProfileAccountList must not run before attachView has been
     * called.
     */
    private lateinit var realm: Realm
    private var accounts: RealmResults<Account>? = null

    override fun attachView(view: ProfileAccountListView, compositeDisposable: CompositeDisposable) {
        realm = Realm.getDefaultInstance()
        super.attachView(view, compositeDisposable)
    }

    override fun detachView(unregister: Boolean) {
        RealmInteractorImpl.removeResultsChangeListeners(accounts)
        // Listeners are removed first, while the Realm is still open.
        RealmInteractorImpl.closeRealmInstance2(realm)
        super.detachView(unregister)
    }

    override fun executeProfileAccountList(profileId: Long) {
        // Clearing the previous results' listeners first keeps repeated or listener-triggered
        // loads from stacking extra listeners.
        RealmInteractorImpl.removeResultsChangeListeners(accounts)
        val single = accountInteractor.getAccountsByProfileId(realm, profileId)
            .flatMap { result ->
                accounts = result
                // Reload the list whenever the stored accounts change
                accounts?.addChangeListener(RealmChangeListener<RealmResults<Account>> { executeProfileAccountList(profileId) })
                // The view gets a copy detached from Realm, so the sorting below does not touch
                // stored objects.
                Single.just(RealmInteractorImpl.copyListFromRealm(realm, result))
            }
            .subscribeWith(object : WorkerDisposableSingleObserver<ArrayList<Account>>(view, true) {
                override fun onSuccess(list: ArrayList<Account>) {
                    super.onSuccess(list)

                    // Sorts in ascending order by the type code of each account's type ID; e.g.
                    // codes 3, 1, 2 come out as 1, 2, 3.
                    list.sortWith(Comparator { left, right ->
                        AccountHelper.getTypeCode(left.typeId)
                            .compareTo(AccountHelper.getTypeCode(right.typeId))
                    })

                    this@ProfileAccountListPresenterImpl.view.setItems(list)
                }
            })
        addDisposable(single)
    }

    @Subscribe
    @Synchronized
    protected fun handleRemoveChangeListenerEvent(removeChangeListenerEvent: RemoveChangeListenerEvent) {
        Logger.debug(
            tag,
            "handleRemoveChangeListenerEvent() called with: removeChangeListenerEvent = [$removeChangeListenerEvent]"
        )
        RealmInteractorImpl.removeResultsChangeListeners(accounts)
    }
}
