/*
 * Loads the connections shown in the member list. It opens a Realm asynchronously, queries
 * connections, copies them from that realm and drops any whose id is already among the view's
 * addedParticipants. It then hands the rest to the view on the main thread. The work starts in
 * onListReady and is registered through addDisposable.
 */
package com.zalviren.carbon.view.home.pages.chatkit.message.addmemberlist.list

import com.zalviren.carbon.model.entity.Connection
import com.zalviren.carbon.provider.manager.realm.RealmInteractorImpl
import com.zalviren.carbon.provider.network.interactor.connection.ConnectionInteractor
import com.drarerex.frame.provider.utils.ListUtils
import com.drarerex.frame.provider.widget.WorkerDisposableSingleObserver
import com.drarerex.frame.view.fragment.list.BaseListFragmentPresenterImpl
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.schedulers.Schedulers

class AddMemberListPresenterImpl(
    private val connectionInteractor: ConnectionInteractor
) : BaseListFragmentPresenterImpl<Connection, AddMemberListView>(), AddMemberListPresenter {
    override fun onListReady() {
        super.onListReady()

        // subscribeOn(Schedulers.newThread()) runs the whole chain on a new thread; observeOn
        // moves only the result delivery to the main thread.
        addDisposable(
            RealmInteractorImpl.openRealmAsync().flatMap { realm ->
                connectionInteractor.getConnectionResults(realm)
                    .flatMap { Single.just(RealmInteractorImpl.copyListFromRealm(realm, it)) }
            }.flatMap { data ->
                val prevParticipants = view.addedParticipants
                // Filtering runs only when both lists are non-empty; otherwise the data passes
                // through unchanged. Ids are compared as strings, e.g. connection id 7 is removed
                // when addedParticipants holds "7".
                if (ListUtils.isNotEmpty(data) && ListUtils.isNotEmpty(prevParticipants)) {
                    return@flatMap Observable.just(data).flatMapIterable { it }
                        .filter { !prevParticipants.contains(it.id.toString()) }.toList()
                        .map { ArrayList(it) }
                }
                return@flatMap Single.just(data)
            }.subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(
                    object : WorkerDisposableSingleObserver<ArrayList<Connection>>(view, true) {
                        override fun onSuccess(value: ArrayList<Connection>) {
                            super.onSuccess(value)
                            // The base onSuccess runs first; then the filtered list replaces the
                            // view's items.
                            this@AddMemberListPresenterImpl.view.setItems(value)
                        }
                    })
        )
    }

    override fun attachView(view: AddMemberListView, compositeDisposable: CompositeDisposable) {
        super.attachView(view, compositeDisposable)
    }
}
