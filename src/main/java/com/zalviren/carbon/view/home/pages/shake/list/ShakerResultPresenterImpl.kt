/*
 * Holds a Realm instance from attachView until detachView and uses it to read the local connection
 * for a user before acting. executeShakerUser turns that connection into friend, pending and
 * source flags and hands them back to the view. removeConnection and addConnection run network
 * calls whose disposables go to the base presenter through addDisposable. Event bus handlers
 * remove list rows when a connection updates and forward change-listener removal to the view.
 */
package com.zalviren.carbon.view.home.pages.shake.list

import com.zalviren.carbon.R
import com.zalviren.carbon.model.base.ShakerResultItem
import com.zalviren.carbon.model.entity.Profile
import com.zalviren.carbon.model.entity.ShakerUser
import com.zalviren.carbon.model.event.OpenMePageWithEditEvent
import com.zalviren.carbon.model.event.RemoveChangeListenerEvent
import com.zalviren.carbon.model.event.UpdateConnectionEvent
import com.zalviren.carbon.provider.helper.AttendeeHelper
import com.zalviren.carbon.provider.helper.ConnectionHelper
import com.zalviren.carbon.provider.manager.realm.RealmInteractorImpl
import com.zalviren.carbon.provider.network.interactor.connection.ConnectionInteractor
import com.zalviren.carbon.view.home.HomeActivity
import com.google.common.eventbus.Subscribe
import com.drarerex.frame.provider.helper.Logger
import com.drarerex.frame.provider.widget.WorkerDisposableCompletableObserver
import com.drarerex.frame.provider.widget.WorkerDisposableSingleObserver
import com.drarerex.frame.view.fragment.list.BaseListFragmentPresenterImpl
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.realm.Realm
import java.util.concurrent.TimeUnit

class ShakerResultPresenterImpl(private val connectionInteractor: ConnectionInteractor) : BaseListFragmentPresenterImpl<ShakerResultItem, ShakerResultView>(), ShakerResultPresenter {
    /**
     * Valid only between attachView and detachView; every method that reads it must run in that
     * window, and reading it before the first attach throws.
     */
    private lateinit var realm: Realm

    override fun detachView(keepState: Boolean) {
        // Each attach opens a fresh instance, so each detach must close it to keep opens and
        // closes balanced.
        RealmInteractorImpl.closeRealmInstance2(realm)

        super.detachView(keepState)
    }

    override fun attachView(view: ShakerResultView, compositeDisposable: CompositeDisposable) {
        realm = Realm.getDefaultInstance()

        super.attachView(view, compositeDisposable)
    }

    override fun removeConnection(userId: Long) {
        Logger.debug(tag, "removeConnection() called with: userId = [$userId]")
        var result = false

        val connection = ConnectionHelper.findConnectionByUserId(realm, userId)
        // With a local connection, the removal goes to the server and counts as handled once
        // subscribed, whatever the call's outcome. Without one, the attendee helper's return value
        // decides whether the general error shows.
        if (connection != null) {
            val disposable = connectionInteractor.removeConnection(userId)
                    .subscribeWith(WorkerDisposableCompletableObserver(view, true))
            addDisposable(disposable)
            result = true
        } else {
            val worker = eventBus
            result = AttendeeHelper.notifyProfileAttendeesUpdated(realm, worker, userId)
        }

        if (!result) view.showSnackbarRes(R.string.error_general)
    }

    override fun addConnection(userId: Long) {
        Logger.debug(tag, "addConnection() called with: userId = [$userId]")
        val disposable = connectionInteractor.createConnection(userId)
                .subscribeWith(WorkerDisposableSingleObserver(view, true))

        addDisposable(disposable)
    }

    override fun openMePageWithEdit() {
        val activity = view.baseActivity2
        if (activity is HomeActivity) {
            eventBus.post(OpenMePageWithEditEvent())
        } else {
            // Outside HomeActivity the event is posted only after openHome and a 750 ms timer on
            // the main thread, so the post follows the start of the home screen.
            Completable.create { emitter ->
                view.openHome()
                emitter.onComplete()
            }
                    .andThen(Completable.timer(750, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread()))
                    .andThen(Completable.create { emitter ->
                        eventBus.post(OpenMePageWithEditEvent())
                        emitter.onComplete()
                    })
                    .subscribe(WorkerDisposableCompletableObserver(view, true))
        }
    }

    /**
     * Guava EventBus calls this for each posted RemoveChangeListenerEvent while this presenter is
     * registered; it is synchronized with the other handler on this presenter.
     */
    @Subscribe
    @Synchronized
    protected fun handleRemoveChangeListenerEvent(removeChangeListenerEvent: RemoveChangeListenerEvent) {
        Logger.debug(tag, "handleRemoveChangeListenerEvent() called with: removeChangeListenerEvent = [$removeChangeListenerEvent]")
        view.onRemoveChangeListener()
    }

    @Subscribe
    @Synchronized
    protected fun handleUpdateConnectionEvent(updateConnectionEvent: UpdateConnectionEvent) {
        Logger.debug(tag, "handleUpdateConnectionEvent() called with: updateConnectionEvent = [$updateConnectionEvent]")
        val connection = updateConnectionEvent.`object`
        // An event without a connection is ignored; otherwise the matching row is removed by
        // turning the connection's profile into a ShakerUser.
        if (connection != null) {
            view.removeItem(ShakerUser.Companion.fromProfile(connection.getProfile()))
        }
    }

    override fun executeShakerUser(shakerUser: ShakerUser, isDetail: Boolean) {
        Logger.debug(tag, "executeShakerUser() called with: shakerUser = [$shakerUser], isDetail = [$isDetail]")
        // The flags stay false when no local connection exists, which leads handleProfileAction to
        // addConnection unless the profile is one's own.
        var isFriend = false
        var isPending = false
        var isSourceMyself = false

        val connection = ConnectionHelper.findConnectionByUserId(realm, shakerUser.id)
        if (connection != null) {
            isFriend = connection.isFriend
            isPending = connection.isPending
            isSourceMyself = connection.isSourceMyself
        }

        // isDetail true comes from a row tap and opens the user. False comes from the second
        // adapter listener and performs the add or remove action at once.
        if (isDetail) {
            view.showShakerUser(shakerUser, isFriend, isPending, isSourceMyself)
        } else {
            view.handleProfileAction(Profile.Companion.fromShakerUser(shakerUser), isFriend, isPending, isSourceMyself)
        }
    }
}
